/*
 * Lets a long-running task be stopped through a single cancel call.
 */
package org.torvavex.imagecropper;

public interface InterruptibleProcess {

    void cancel();

}
