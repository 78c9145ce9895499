/*
 * Callback that receives the ImageFile just loaded for display.
 */
package org.torvavex.imagecropper;

public interface ImageSelectionChangedListener {

    void imageSelectionChanged(ImageFile imageFile);
}
