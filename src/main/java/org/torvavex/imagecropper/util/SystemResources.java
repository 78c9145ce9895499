/*
 * Locates and maintains the per-user settings folder under the home directory and the files kept
 * there: user properties, a temp folder and two search histories. On first run, user properties
 * are built by copying the bundled default properties resource into the settings folder; they are
 * then loaded with those defaults behind them. Failures in property handling are reported through
 * Swing message dialogs rather than thrown, and a failure to read the bundled defaults ends the
 * program. The query and path histories share one scheme: a newline-separated file read into a
 * Vector, updated most-recent-first and capped at twenty entries.
 */
package org.torvavex.imagecropper.util;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.torvavex.util.FileUtils;
import org.torvavex.util.SystemProperties;

public class SystemResources {

    private SystemResources() {
    }

    public static String getUserHomeDirectory() {
        return System.getProperty("user.home");
    }

    /**
     * With a home of "/home/u" and separator "/" this yields "/home/u/.jimagecropper/", ending in
     * a separator so callers can append a file name directly.
     */
    public static String getUserSettingsHomeDirectory() {
        StringBuffer sb = new StringBuffer();
        sb.append(getUserHomeDirectory());
        sb.append(System.getProperty("file.separator"));
        sb.append(".jimagecropper");
        sb.append(System.getProperty("file.separator"));

        return sb.toString();
    }
    
    /**
     * An IOException while storing is shown in a dialog and not rethrown, so callers cannot tell
     * whether the save succeeded.
     */
    public static void saveUserProperties(Properties properties) {
        try {
            FileUtils.storeProperties(getUserSettingsFilePath(), properties,
                "JObexFTP user defined properties");
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null,
                    "Error saving user defined properties", "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
    
    public static String getUserSettingsFilePath() {
        return getUserSettingsHomeDirectory()
        + System.getProperty("file.separator") + "user.properties";
    }
    
    /**
     * Builds the folder path as the settings directory plus "temp" and creates only that last
     * level if it is missing.
     */
    public static String getTempDirectoryPath() {
        String path = SystemResources.getUserSettingsHomeDirectory() + "temp";
        File file = new File(path);
        
        if (!file.exists())
            file.mkdir();

        return path;
    }

    public static String getDefaultPropertiesResourcePath() {
        return "org/torvavex/imagecropper/default.properties";
    }

    /**
     * On IOException it prints the trace, shows a dialog and exits with status 0, so a read
     * failure never hands null back to a caller.
     */
    public static Properties getDefaultProperties() {

        Properties properties = null;

        try {
            String path = getDefaultPropertiesResourcePath();

            properties = FileUtils.loadPropertiesResource(path);

        } catch (IOException e) {

            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    "Error opening default system properties", "Error",
                    JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }

        return properties;
    }

    /**
     * Acts only when the user settings file is absent, leaving an existing file untouched, and
     * copies the defaults only after the settings directory is confirmed.
     */
    public static void buildUserProperties() {
        try {
            File userSettingsFile = new File(getUserSettingsFilePath());
            if(!userSettingsFile.exists()) {
                if (createUserSettingsHomeDirectory()) {
                    FileUtils.copyResource(getDefaultPropertiesResourcePath(), 
                        userSettingsFile.getAbsolutePath());
                } else
                    JOptionPane.showMessageDialog(null,
                            "Error creating user application home directory",
                            "Error", JOptionPane.ERROR_MESSAGE);
            }
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null,
                    "Error creating user application home directory:\n" +
                    e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The user's toolbar file sits inside the settings directory, while the default toolbar
     * location comes from the system properties.
     */
    public static String getToolbarUserPath() {
        return getUserSettingsHomeDirectory() + "toolbars.xml";
    }

    public static String getToolbarResourcePath() {
        return SystemProperties.getProperty("system", "toolbars.defaults");
    }
    
    /**
     * Loads the defaults first and creates the user file from the bundled resource when it is
     * missing, then loads the user file with the defaults passed alongside. Returns null, after
     * telling the user, when the directory cannot be made or reading fails.
     */
    public static Properties getUserProperties() {

        try {
            Properties defaults = getDefaultProperties();
    
            File userSettingsFile = new File(getUserSettingsFilePath());
            if(!userSettingsFile.exists()) {
                
                if (!createUserSettingsHomeDirectory()) {
                    JOptionPane.showMessageDialog(null,
                            "Error creating user application home directory",
                            "Error", JOptionPane.ERROR_MESSAGE);
                    return null;
                }
                
                FileUtils.copyResource(getDefaultPropertiesResourcePath(),
                        userSettingsFile.getAbsolutePath());
            }
            
            return FileUtils.loadProperties(userSettingsFile, defaults);

        } catch (IOException e) {

            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    "Error opening user system properties", "Error",
                    JOptionPane.ERROR_MESSAGE);

        }

        return null;
    }

    /**
     * mkdir makes only the last path level. True when that level is made or already a directory,
     * false when it cannot be created.
     */
    private static boolean createUserSettingsHomeDirectory() {
        File userSettingsHomeDir = new File(getUserSettingsHomeDirectory());

        return userSettingsHomeDir.mkdir() || userSettingsHomeDir.isDirectory();
    }
    
    /**
     * Moves an existing equal entry to the front instead of adding a duplicate; otherwise it drops
     * the last entry when twenty or more are held and inserts the new value at the front. With
     * twenty entries, index 19 is removed and the new value brings the count back to twenty. The
     * finally block saves the list on every path, including the early return.
     */
    public static void addSearchQuery(String value) {
        Vector<String> history = getSearchQueryHistory();

        try {
            int n = history.size();
            for (int i = 0; i < n; i++) {
                String query = history.get(i);

                if (query.equals(value)) {
                    history.remove(i);
                    history.add(0, query);
                    return;
                }

            }

            int size = history.size();
            if (size >= 20)
                history.remove(size - 1);

            history.add(0, value);

        } finally {

            saveSearchQueryHistory(history);
        }
    }

    /**
     * Joins entries with newlines and no trailing newline, so entries a, b, c are written as a,
     * newline, b, newline, c. Write errors are ignored, and the method is synchronized on the
     * class so two saves never run at once.
     */
    public static synchronized void saveSearchQueryHistory(Vector<String> history) {
        StringBuffer sb = new StringBuffer();
        int n = history.size();

        for (int i = 0; i < n; i++) {
            sb.append(history.get(i));
            if (i < n - 1)
                sb.append("\n");
        }

        try {
            FileUtils.writeFile(getSearchQueryHistoryPath(), sb.toString(),
                    Boolean.FALSE);

        } catch (IOException e) {
            /* swallow */
        }
    }

    /**
     * Returns an empty Vector when the file is missing or unreadable. String.split drops trailing
     * empty strings, so a trailing newline adds no entry, but an empty file yields one
     * empty-string entry.
     */
    public static Vector<String> getSearchQueryHistory() {
        String path = SystemResources.getSearchQueryHistoryPath();
        File file = new File(path);

        if (file.exists()) {
            try {
                String history = FileUtils.loadFile(file);
                String[] values = history.split("\n");
                Vector<String> _history = new Vector<String>(values.length);
                for (int i = 0; i < values.length; i++)
                    _history.add(values[i]);

                return _history;

            } catch (IOException e) {
                // swallow
                return new Vector<String>(0);

            }
        }

        return new Vector<String>(0);

    }

    public static String getSearchQueryHistoryPath() {
        return SystemResources.getUserSettingsHomeDirectory()
                + System.getProperty("file.separator") + "search.history";
    }
    
    /**
     * Uses the same move-to-front rule and twenty-entry cap as addSearchQuery, applied to the path
     * history file.
     */
    public static void addSearchPath(String value) {
        Vector<String> history = getSearchPathHistory();

        try {
            int n = history.size();
            for (int i = 0; i < n; i++) {
                String query = history.get(i);

                if (query.equals(value)) {
                    history.remove(i);
                    history.add(0, query);
                    return;
                }

            }

            int size = history.size();
            if (size >= 20)
                history.remove(size - 1);

            history.add(0, value);

        } finally {

            saveSearchPathHistory(history);
        }
    }

    /**
     * Uses the same newline-joined format and class lock as the query history save, written to the
     * path history file.
     */
    public static synchronized void saveSearchPathHistory(Vector<String> history) {
        StringBuffer sb = new StringBuffer();
        int n = history.size();

        for (int i = 0; i < n; i++) {
            sb.append(history.get(i));
            if (i < n - 1)
                sb.append("\n");
        }

        try {
            FileUtils.writeFile(getSearchPathHistoryPath(), sb.toString(),
                    Boolean.FALSE);

        } catch (IOException e) {
            /* swallow */
        }
    }

    /**
     * Reads the path history with the same splitting and empty-on-failure rules as
     * getSearchQueryHistory.
     */
    public static Vector<String> getSearchPathHistory() {
        String path = SystemResources.getSearchPathHistoryPath();
        File file = new File(path);

        if (file.exists()) {
            try {
                String history = FileUtils.loadFile(file);
                String[] values = history.split("\n");
                Vector<String> _history = new Vector<String>(values.length);
                for (int i = 0; i < values.length; i++)
                    _history.add(values[i]);

                return _history;

            } catch (IOException e) {
                // swallow
                return new Vector<String>(0);

            }
        }

        return new Vector<String>(0);

    }

    public static String getSearchPathHistoryPath() {
        return SystemResources.getUserSettingsHomeDirectory()
                + System.getProperty("file.separator") + "path.history";
    }
    
}
