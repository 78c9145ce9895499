/*
 * Stand-in, not the real library (see BrowserLauncher and README): the browser cannot be set up.
 */
package edu.stanford.ejalbert.exception;

public class BrowserLaunchingInitializingException extends Exception {

    public BrowserLaunchingInitializingException(String message) {
        super(message);
    }

}
