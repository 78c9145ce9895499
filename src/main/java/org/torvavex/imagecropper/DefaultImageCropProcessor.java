/*
 * Crops an image file in place. It backs the file up, reads it, keeps the rectangle left after
 * trimming each edge by its crop value, and overwrites the file as JPG.
 */
package org.torvavex.imagecropper;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class DefaultImageCropProcessor extends AbstractImageCropProcessor {
    
    
    public int crop(ImageFile imageFile, CropValues cropValues) {
        
        createBackup(imageFile);
        
        // out with the old, in with the new..
        try {
            BufferedImage image = ImageIO.read(imageFile.getFile());
            Rectangle clip = cropValuesAsRectangle(image, cropValues);
            BufferedImage clipped = image.getSubimage(
                    clip.x, clip.y, clip.width, clip.height);
            ImageIO.write(clipped, "JPG", imageFile.getFile());            
        } catch (IOException e) {
            // handleError always throws, so the return below is reached only when no IOException
            // occurred.
            handleError(e);
        }
        
        return 0;
    }
    
    private Rectangle cropValuesAsRectangle(BufferedImage image, 
            CropValues cropValues) {
        int x = cropValues.left;
        int y = cropValues.top;
        // Example: an 800x600 image with left 10, right 20, top 5 and bottom 15 gives x 10, y 5,
        // width 770 and height 580.
        int width = image.getWidth() - cropValues.left - cropValues.right;
        int height = image.getHeight() - cropValues.top - cropValues.bottom;
        return new Rectangle(x, y, width, height);
    }
    
}
