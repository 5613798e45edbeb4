package com.zoho.za.commons.utils.properties;

import com.zoho.za.commons.utils.FileUtils;
import com.zoho.za.dae.utils.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.transaction.file.ResourceManagerException;

public class PropertiesHandler {

    private static final Logger LOGGER = Logger.getLogger(PropertiesHandler.class.getName());

    /**
     * 
     * @param filePath
     *            file path to the property file.
     * @param properties
     *            object: Properties
     * @return true if the updation was successful.
     */
    public static final boolean updateProperties(String filePath, Properties properties) {
        return updateProperties(Paths.get(filePath), properties);
    }

    /**
     * 
     * @param filePath
     *            file path to the property file.
     * @param property
     *            property key to update the value.
     * @param value
     *            value to be updated.
     * @return true if the updation was successful.
     */
    public static final boolean updateProperties(String filePath, String property, String value) {
        return updateProperties(Paths.get(filePath), property, value);
    }

    /**
     * 
     * @param filePath
     *            absolute path to the property file.
     * @param properties
     *            values to be updated in the property file.
     * @return true if the updation was successful.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static final boolean updateProperties(Path filePath, Properties properties) {
        // Properties is a Map<Object,Object>; the raw cast passes it on unchanged.
        try {
            FileUtils.updatePropFile(filePath, (Map) properties, null);
            return true;
        } catch (IOException ioException) {
            LOGGER.log(Level.WARNING, ioException.getMessage());
        } catch (ResourceManagerException resourceException) {
            LOGGER.log(Level.WARNING, resourceException.getMessage());
        }
        return false;
    }

    /**
     * 
     * @param filePath
     *            absolute path to the property file.
     * @param property
     *            property key to update the value.
     * @param value
     *            value to be updated.
     * @return true if the updation was successful.
     */
    public static final boolean updateProperties(Path filePath, String property, String value) {
        // A one-entry map carrying only the given key.
        Map<String, Object> keyValuesToUpdate = new HashMap<>();
        try {
            keyValuesToUpdate.put(property, value);
            FileUtils.updatePropFile(filePath, keyValuesToUpdate, null);
            return true;
        } catch (IOException ioException) {
            LOGGER.log(Level.WARNING, ioException.getMessage());
        } catch (ResourceManagerException resourceException) {
            LOGGER.log(Level.WARNING, resourceException.getMessage());
        }
        return false;
    }

    /**
     * 
     * @param filePath
     *            file path to the property file.
     * @param propertyName
     *            property key to read the value.
     * @return property value
     */
    public static final String getPropertyValue(String filePath, String propertyName) {
        // Stays "" only when the file cannot be opened or read; a readable file that lacks the key
        // yields null from getProperty.
        String value = "";
        Properties prop = new Properties();
        // The lock must be shared, because the file is opened "r" and an exclusive lock on a
        // read-only channel throws NonWritableChannelException. The lock is released when this
        // handle closes, after the inner stream.
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            // shared lock while reading
            file.getChannel().lock(0, Long.MAX_VALUE, true);
            // The contents are read through a second stream while the first handle keeps the lock
            // held.
            try (InputStream input = Files.newInputStream(Paths.get(filePath))) {
                prop.load(input);
                value = prop.getProperty(propertyName);

            }
        } catch (FileNotFoundException notfoundexcetion) {
            LOGGER.log(Level.WARNING, "Error", notfoundexcetion);
        } catch (IOException ioexcetion) {
            LOGGER.log(Level.WARNING, "Error", ioexcetion);
        }

        return value;
    }

    /**
     * 
     * @param filePath
     *            file path to the property file.
     * @return the loaded properties
     */
    public static final Properties getProperties(String filePath) {
        Properties prop = new Properties();
        // Locks the same way as getPropertyValue. Any failure is logged and an empty Properties is
        // returned, so a missing file and an empty one look alike to callers.
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            // shared lock while reading
            file.getChannel().lock(0, Long.MAX_VALUE, true);
            try (InputStream input = Files.newInputStream(Paths.get(filePath))) {
                prop.load(input);

            }
        } catch (FileNotFoundException notfoundexcetion) {
            LOGGER.log(Level.WARNING, "Error", notfoundexcetion);
        } catch (IOException ioexcetion) {
            LOGGER.log(Level.WARNING, "Error", ioexcetion);
        }

        return prop;
    }
    /**
     * 
     * @param prop
     *            Properties object.
     
     * @return properties keys
     */

    public static Set<Object> getAllKeys(Properties prop) {
        // keySet is a live view backed by prop, so removing a key from it removes the property.
        return prop.keySet();
    }
    /**
     * 
     * @param startswith
     *           prefix to search for in property values
     
     * @return Properties whose values start with the prefix
     */
    public static Map<String, String> getPropertyMapStartsWith(String startswith) {
        Map<String, String> map = new HashMap<>();
        Properties properties = PropertiesHandler.getProperties(Utils.propertiesFilePath);
        Set<Object> keys = PropertiesHandler.getAllKeys(properties);
        
        for (Object key : keys) {
            // Keys and values loaded from a file are always Strings, so this cast and the
            // startsWith call below hold. If the file is unreadable, the map comes back empty.
            String propertyKey = (String) key;
            String value = properties.getProperty(propertyKey);
            // The prefix is matched against values, not keys.
            if (value.startsWith(startswith)) {
                map.put(propertyKey,value);
            }
        }
        return map;   
        
    }
}
