package org.torvavex.imagecropper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.torvavex.imagecropper.util.GUIUtilities;
import org.torvavex.util.FileUtils;

/**
 * Keeps a copy of each image in the temp directory so a crop can be undone.
 */
public abstract class AbstractImageCropProcessor implements ImageCropProcessor {
    
    
    /**
     * Copies the backup over the image. I/O failures are rethrown unchecked.
     */
    public void restoreFromBackup(ImageFile imageFile) {
        try {
            FileUtils.copyFile(backupFileForImage(imageFile), 
                    imageFile.getAbsolutePath());
        } catch (IOException e) {
            throw new ImageCropProcessorException(e);
        }
        
    }
    
    protected final void handleError(Throwable e) {
        throw new ImageCropProcessorException(e);
    }
    
    /**
     * A failed backup is only logged, and the caller carries on.
     */
    protected final void createBackup(ImageFile imageFile) {
        try {
            FileUtils.copyFile(imageFile.getAbsolutePath(), 
                    backupFileForImage(imageFile));
        } catch (IOException e) {
            GUIUtilities.outputErrorText(
                    "Error creating backup for file "
                    + imageFile.getName() + " - "
                    + e.getMessage());
        }
    }

    /**
     * The path is keyed on the image's full path, so images of the same name in other folders
     * keep their own backups. For example, tmpdir "/tmp" and "/photos/a.jpg" give
     * "/tmp/<UUID of /photos/a.jpg>-a.jpg".
     */
    protected final String backupFileForImage(ImageFile imageFile) {
        return System.getProperty("java.io.tmpdir")
                + "/" + UUID.nameUUIDFromBytes(imageFile.getAbsolutePath().getBytes(
                        StandardCharsets.UTF_8)) + "-" + imageFile.getName();
    }
    
}
