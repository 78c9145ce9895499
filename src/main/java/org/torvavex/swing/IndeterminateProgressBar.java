/*
 * Uses only JProgressBar's indeterminate mode: start and stop switch the animation on and off, and
 * no value is ever set.
 */
package org.torvavex.swing;

import javax.swing.JProgressBar;

/**
 * A progress bar that only shows whether work is going on.
 */
public class IndeterminateProgressBar extends JProgressBar {

    /**
     * @param running whether the bar starts out animated
     */
    public IndeterminateProgressBar(boolean running) {
        setIndeterminate(running);
    }

    public void start() {
        setIndeterminate(true);
    }

    public void stop() {
        setIndeterminate(false);
    }

}
