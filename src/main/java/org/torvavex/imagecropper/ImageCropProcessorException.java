/*
 * Unchecked wrapper that carries a crop or restore failure as its cause.
 */
package org.torvavex.imagecropper;

public class ImageCropProcessorException extends RuntimeException {

    public ImageCropProcessorException(Throwable e) {
        super(e);
    }
    
}
