/*
 * Immutable value handed to listeners, holding the newly chosen image directory's path.
 */
package org.torvavex.imagecropper;

public class ImageDirectoryChangedEvent {

    private final String imageDirectory;
    
    public ImageDirectoryChangedEvent(String imageDirectory) {
        this.imageDirectory = imageDirectory;
    }

    public String getImageDirectory() {
        return imageDirectory;
    }
    
}
