/*
 * JUnit tests of PropertiesHandler, each writing a fresh app.properties into a per-test temporary
 * directory, calling one handler method on its path and checking the returned value or map. They
 * pin down how missing files and missing keys differ, that updates keep untouched keys, and that
 * the prefix search reads the shared static Utils.propertiesFilePath instead of a path argument.
 */
package com.zoho.za.commons.utils.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zoho.za.dae.utils.Utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesHandlerTest {

    @TempDir
    Path dir;

    /**
     * Overwrites app.properties with the given text and returns its path as a String, the form
     * most handler methods take.
     */
    private String write(String content) throws IOException {
        return Files.writeString(dir.resolve("app.properties"), content).toString();
    }

    @Test
    void getPropertyValueReadsKeyOrGivesNullOrEmpty() throws IOException {
        String file = write("host=localhost\nport=8080\n");
        assertEquals("8080", PropertiesHandler.getPropertyValue(file, "port"));
        assertNull(PropertiesHandler.getPropertyValue(file, "user"));
        // A file that does not exist yields the empty string, while an absent key in an existing
        // file yields null.
        assertEquals("", PropertiesHandler.getPropertyValue(dir.resolve("none").toString(), "port"));
    }

    @Test
    void getPropertiesLoadsEveryEntryOrNoneForMissingFile() throws IOException {
        String file = write("host=localhost\nport=8080\n");
        assertEquals(Map.of("host", "localhost", "port", "8080"), PropertiesHandler.getProperties(file));
        assertTrue(PropertiesHandler.getProperties(dir.resolve("none").toString()).isEmpty());
    }

    @Test
    void updatePropertiesChangesGivenKeysAndKeepsOthers() throws IOException {
        String file = write("host=localhost\nport=8080\nuser=admin\n");
        Properties update = new Properties();
        update.setProperty("host", "example.org");
        update.setProperty("port", "9090");
        assertTrue(PropertiesHandler.updateProperties(file, update));
        assertEquals(Map.of("host", "example.org", "port", "9090", "user", "admin"),
                PropertiesHandler.getProperties(file));

        // The Path overload sets a single key; user goes from admin to root and is read back
        // through the String API.
        assertTrue(PropertiesHandler.updateProperties(Path.of(file), "user", "root"));
        assertEquals("root", PropertiesHandler.getPropertyValue(file, "user"));
    }

    @Test
    void updatePropertiesOfMissingFileFailsWithoutCreatingIt() {
        Path missing = dir.resolve("none.properties");
        assertFalse(PropertiesHandler.updateProperties(missing, "host", "localhost"));
        // A failed update must not leave a new file behind.
        assertFalse(Files.exists(missing));
    }

    @Test
    void getPropertyMapStartsWithMatchesValuesNotKeys() throws IOException {
        // The static path outlives this test; of the three entries, only the two whose values
        // start with jdbc are returned, not jdbc.user.
        Utils.propertiesFilePath = write("url=jdbc:h2:mem\nbackup=jdbc:pg\njdbc.user=admin\n");
        assertEquals(Map.of("url", "jdbc:h2:mem", "backup", "jdbc:pg"),
                PropertiesHandler.getPropertyMapStartsWith("jdbc"));
    }
}
