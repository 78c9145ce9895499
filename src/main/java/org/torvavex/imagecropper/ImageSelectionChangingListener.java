/*
 * Callback asked to move the selection one image forwards or backwards.
 */
package org.torvavex.imagecropper;

public interface ImageSelectionChangingListener {

    void scrollForwards();

    void scrollBackwards();
}
