/*
 * Prints what each PropertiesHandler call returns for one file, writing the value before reading
 * so the later reads can show it.
 */
import com.zoho.za.commons.utils.properties.PropertiesHandler;
import com.zoho.za.dae.utils.Utils;

import java.util.Properties;

/**
 * Runs each job of PropertiesHandler once on a properties file.
 * Arguments: file path, key, value, prefix.
 */
public class PropertiesExample {

    public static void main(String[] args) {
        String file = args[0];
        String key = args[1];
        System.out.println("updateProperties: " + PropertiesHandler.updateProperties(file, key, args[2]));
        System.out.println("getPropertyValue: " + PropertiesHandler.getPropertyValue(file, key));
        Properties properties = PropertiesHandler.getProperties(file);
        System.out.println("getProperties: " + properties);
        System.out.println("getAllKeys: " + PropertiesHandler.getAllKeys(properties));
        // The prefix search takes no file argument and reads this shared static path, so the path
        // must point at the same file first.
        Utils.propertiesFilePath = file;
        System.out.println("getPropertyMapStartsWith: " + PropertiesHandler.getPropertyMapStartsWith(args[3]));
    }
}
