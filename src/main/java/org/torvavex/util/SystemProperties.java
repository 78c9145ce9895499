/*
 * A static registry that maps a name to a loaded Properties object. Loads go through FileUtils,
 * and a later load under the same name replaces the earlier set.
 */
package org.torvavex.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Named sets of properties shared across the application, such as "system", "defaults" and
 * "user". A set that fails to load is reported on standard error and stays unset.
 */
public class SystemProperties {

    private static final Map<String, Properties> propertySets =
        new HashMap<String, Properties>();

    private SystemProperties() {
    }

    public static void loadPropertiesResource(String name, String classpathResource) {
        try {
            // put runs only after a successful load, so a failed load leaves any earlier set under
            // this name in place.
            propertySets.put(name, FileUtils.loadPropertiesResource(classpathResource));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadProperties(String name, String filePath, Properties defaults) {
        try {
            propertySets.put(name, FileUtils.loadProperties(new File(filePath), defaults));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Properties getProperties(String name) {
        return propertySets.get(name);
    }

    public static String getProperty(String name, String key) {
        // The named set must already be loaded: getProperties returns null for an unknown name,
        // and this call then throws NullPointerException.
        return getProperties(name).getProperty(key);
    }

}
