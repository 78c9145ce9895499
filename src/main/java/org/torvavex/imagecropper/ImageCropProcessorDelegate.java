package org.torvavex.imagecropper;

/**
 * A delegate for performing an image cropping process.
 * 
 */
public interface ImageCropProcessorDelegate {
    
    
    /**
     * Undoes an image crop.
     */
    void undoCrop();
    
    
    /**
     * Performs an image crop operation using the given crop values.
     * 
     * @param cropValues the crop values to be used in the crop operation
     */
    void doCrop(CropValues cropValues);

}
