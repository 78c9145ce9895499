/*
 * Static helpers over java.nio.file and Properties. Streams are opened in try-with-resources so
 * they close on every path. A missing class-path resource becomes a FileNotFoundException, so it
 * fails the same way a missing file does.
 */
package org.torvavex.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Properties;

/**
 * File and class-path resource helpers. Every failure is thrown as an IOException.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies a file, replacing the target if it exists.
     */
    public static void copyFile(String from, String to) throws IOException {
        Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void storeProperties(String path, Properties properties, String comment)
            throws IOException {
        // With no open options, the file is created if absent and truncated if present.
        try (OutputStream out = Files.newOutputStream(Paths.get(path))) {
            properties.store(out, comment);
        }
    }

    public static Properties loadPropertiesResource(String path) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = openResource(path)) {
            properties.load(in);
        }
        return properties;
    }

    /**
     * Writes a class-path resource out to the given file path.
     */
    public static void copyResource(String resource, String path) throws IOException {
        try (InputStream in = openResource(resource)) {
            // REPLACE_EXISTING overwrites any file at the target; without it the copy would throw
            // FileAlreadyExistsException.
            Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Reads a properties file; keys it lacks fall back on the defaults.
     */
    public static Properties loadProperties(File file, Properties defaults) throws IOException {
        // The defaults are not copied in: getProperty falls back on them at each lookup, while get
        // and keySet see only the file's own keys.
        Properties properties = new Properties(defaults);
        try (InputStream in = Files.newInputStream(file.toPath())) {
            properties.load(in);
        }
        return properties;
    }

    /**
     * Writes the text as UTF-8, added to the end of the file when append is true, else replacing
     * it.
     */
    public static void writeFile(String path, String text, Boolean append) throws IOException {
        // The Boolean is unboxed, so a null append throws NullPointerException. CREATE makes a
        // missing file, and TRUNCATE_EXISTING empties an existing one before writing.
        Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
    }

    public static String loadFile(File file) throws IOException {
        // Reads the whole file into memory and decodes it as UTF-8, replacing malformed bytes.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static InputStream openResource(String resource) throws IOException {
        // getResourceAsStream gives null for a missing resource; throwing here keeps callers from
        // passing null on to load or copy.
        InputStream in = FileUtils.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new FileNotFoundException("Resource not found: " + resource);
        }
        return in;
    }

}
