/*
 * Stand-in, not the real library (see BrowserLauncher and README): a Runnable that opens one
 * address in the desktop's browser. A failure while opening is printed, not thrown.
 */
package edu.stanford.ejalbert;

public class BrowserLauncherRunner implements Runnable {

    private final BrowserLauncher launcher;
    private final String url;

    /**
     * @param errorHandler not used
     */
    public BrowserLauncherRunner(BrowserLauncher launcher, String url, Object errorHandler) {
        this.launcher = launcher;
        this.url = url;
    }

    public void run() {
        try {
            launcher.openURLinBrowser(url);
        } catch (Exception e) {
            // The library passes such a failure to the error handler instead.
            e.printStackTrace();
        }
    }

}
