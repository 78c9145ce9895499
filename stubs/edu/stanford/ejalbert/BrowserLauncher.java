/*
 * Stand-in, not the real library: the BrowserLauncher2 build on Maven Central cannot be called
 * this way (see README). It opens web pages through the desktop's xdg-open, which honours $BROWSER.
 */
package edu.stanford.ejalbert;

import java.io.File;
import java.io.IOException;

import edu.stanford.ejalbert.exception.BrowserLaunchingInitializingException;
import edu.stanford.ejalbert.exception.UnsupportedOperatingSystemException;

public class BrowserLauncher {

    private final String opener;

    /**
     * @param logger not used
     * @throws UnsupportedOperatingSystemException on a system without freedesktop.org's xdg-open
     * @throws BrowserLaunchingInitializingException when xdg-open is not on the PATH
     */
    public BrowserLauncher(Object logger)
            throws BrowserLaunchingInitializingException, UnsupportedOperatingSystemException {
        String os = System.getProperty("os.name");
        // Windows and Mac systems are rejected here, while the BrowserLauncher2 library opens
        // browsers on both.
        if (os.startsWith("Windows") || os.startsWith("Mac")) {
            throw new UnsupportedOperatingSystemException(os + " is not supported");
        }
        opener = findOnPath("xdg-open");
        if (opener == null) {
            throw new BrowserLaunchingInitializingException(
                    "xdg-open was not found on the PATH");
        }
    }

    void openURLinBrowser(String url) throws IOException, InterruptedException {
        int exitValue = new ProcessBuilder(opener, url).inheritIO().start().waitFor();
        if (exitValue != 0) {
            throw new IOException("xdg-open " + url + " exited with " + exitValue);
        }
    }

    private static String findOnPath(String command) {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            File file = new File(dir, command);
            if (file.canExecute()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

}
