package com.zoho.za.dae.utils;

public class Utils {

    /**
     * Path to the property file that PropertiesHandler.getPropertyMapStartsWith searches; a caller
     * points it at its own file.
     */
    public static String propertiesFilePath = "conf/app.properties";
}
