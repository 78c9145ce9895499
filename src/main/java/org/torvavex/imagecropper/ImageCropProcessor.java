package org.torvavex.imagecropper;

/**
 * An interface for classes that carry out image cropping functions.
 * 
 */
public interface ImageCropProcessor {
    
    
    /**
     * Crops image using the given crop values.
     * 
     * @param imageFile the image file
     * @param cropValues the crop values to be applied to the image
     * @return a processor output value of success or not
     */
    int crop(ImageFile imageFile, CropValues cropValues);
    
    
    /**
     * Restores the given file to it's original state, before the crop was
     * executed.
     * 
     * @param imageFile the image file to restore
     */
    void restoreFromBackup(ImageFile imageFile);
    
}
