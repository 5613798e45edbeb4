package com.zoho.za.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.commons.transaction.file.FileResourceManager;
import org.apache.commons.transaction.file.ResourceManagerException;
import org.apache.commons.transaction.util.Jdk14Logger;

public class FileUtils {

    private static final Logger LOGGER = Logger.getLogger(FileUtils.class.getName());

    /**
     * 
     * @param filePath
     *            path to an existing property file.
     * @param keyValuesToUpdate
     *            keys and the values to set; a key the file lacks is added.
     * @param comments
     *            header comment written to the file, or null for none.
     * @throws IOException
     *             if the file or the work directory cannot be read or written.
     * @throws ResourceManagerException
     *             if the transaction fails; the file is then left as it was.
     */
    public static void updatePropFile(Path filePath, Map<String, Object> keyValuesToUpdate, String comments)
            throws IOException, ResourceManagerException {
        Path absolutePath = filePath.toAbsolutePath();
        String resourceId = absolutePath.getFileName().toString();
        Path workDir = Files.createTempDirectory("propfile-tx");
        FileResourceManager manager = new FileResourceManager(absolutePath.getParent().toString(),
                workDir.toString(), false, new Jdk14Logger(LOGGER));
        try {
            manager.start();
            String txId = manager.generatedUniqueTxId();
            manager.startTransaction(txId);
            try {
                Properties prop = new Properties();
                try (InputStream input = manager.readResource(txId, resourceId)) {
                    prop.load(input);
                }
                prop.putAll(keyValuesToUpdate);
                try (OutputStream output = manager.writeResource(txId, resourceId)) {
                    prop.store(output, comments);
                }
                manager.commitTransaction(txId);
            } catch (Exception exception) {
                manager.rollbackTransaction(txId);
                throw exception;
            }
        } finally {
            manager.stop(FileResourceManager.SHUTDOWN_MODE_NORMAL);
            Files.delete(workDir);
        }
    }
}
