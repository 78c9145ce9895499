package org.torvavex.imagecropper;

/**
 * Responds to changes in the selected image directory.
 *
 */
public interface ImageDirectoryChangedListener {

    /**
     * Called when the selected image directory changes.
     * 
     * @param event the image directory changed event
     */
    void imageDirectoryChanged(ImageDirectoryChangedEvent event);
    
}
