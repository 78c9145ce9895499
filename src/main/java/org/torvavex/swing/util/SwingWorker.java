/*
 * Each instance owns one Thread, built at construction, that runs construct and then, from a
 * finally block, queues finished on the event thread.
 */
package org.torvavex.swing.util;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a thread of its own once start() is called, then finished() on the event
 * thread, also when construct() has thrown.
 */
public abstract class SwingWorker {

    private final Thread thread = new Thread(new Runnable() {
        public void run() {
            try {
                construct();
            } finally {
                // Because this is in finally, finished is queued even when construct throws; the
                // exception still ends the worker thread afterwards.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        finished();
                    }
                });
            }
        }
    });

    /**
     * The work done off the event thread.
     */
    public abstract Object construct();

    /**
     * Called on the event thread after construct() has returned or thrown.
     */
    public void finished() {
    }

    public void start() {
        // A Thread starts only once, so each worker runs once; a second start throws
        // IllegalThreadStateException.
        thread.start();
    }

}
