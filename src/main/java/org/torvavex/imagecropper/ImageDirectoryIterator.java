/*
 * Walks back and forth over the entries of one directory, sorted by path, and wraps each in a new
 * ImageFile when it is handed out. imageDirectoryChanged must come first: it reloads the listing
 * and puts the position before the first entry, so the next call to next() returns entry 0.
 */
package org.torvavex.imagecropper;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

import org.torvavex.imagecropper.util.GUIUtilities;

public class ImageDirectoryIterator implements Iterator<ImageFile> {

    private String directoryLocation;
    private File[] imageFiles;
    /**
     * Index of the entry last handed out; it is -1 right after loading.
     */
    private int currentIndex;

    public boolean hasNext() {
        // False on the last entry: with three files it holds only for indexes -1 to 1.
        return imageFiles != null
                && imageFiles.length > 0
                && currentIndex < imageFiles.length - 1;
    }

    public boolean hasPrevious() {
        return imageFiles != null
                && imageFiles.length > 0
                && currentIndex > 0;
    }

    public ImageFile next() {
        if (hasNext()) {
            return new ImageFile(imageFiles[++currentIndex]);
        }
        return null;
    }

    /**
     * Does nothing; the listing is never changed.
     */
    public void remove() {
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void imageDirectoryChanged(String directoryLocation) {
        this.directoryLocation = directoryLocation;
        loadImages();
        log("Setting image directory path to " + directoryLocation);
    }

    private void loadImages() {
        currentIndex = -1;
        imageFiles = new File(directoryLocation).listFiles();
        // listFiles() returns null when the path is not a readable directory
        if (imageFiles == null) {
            imageFiles = new File[0];
        }
        log("Found " + imageFiles.length + " files in directory");
        Arrays.sort(imageFiles);
    }

    public ImageFile previous() {
        if (hasPrevious() && currentIndex > 0) {
            return new ImageFile(imageFiles[--currentIndex]);
        }
        return null;
    }

    private void log(String text) {
        GUIUtilities.outputPlainText(text);
    }
}
