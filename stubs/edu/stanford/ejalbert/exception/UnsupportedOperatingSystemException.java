/*
 * Stand-in, not the real library (see BrowserLauncher and README): the system is not supported.
 */
package edu.stanford.ejalbert.exception;

public class UnsupportedOperatingSystemException extends Exception {

    public UnsupportedOperatingSystemException(String message) {
        super(message);
    }

}
