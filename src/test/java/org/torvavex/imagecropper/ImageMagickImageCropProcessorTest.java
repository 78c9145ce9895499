/*
 * Calls the crop processor directly, with no window, on JPEGs written to a temporary folder. The
 * tests cover a crop and restore, a path with spaces, two same-named photos in different folders,
 * and a file that is not an image.
 */
package org.torvavex.imagecropper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageMagickImageCropProcessorTest {

    @TempDir
    Path images;

    @TempDir
    Path backups;

    private final ImageCropProcessor processor = new ImageMagickImageCropProcessor();

    @BeforeEach
    void pointTheBackupsAtATemporaryFolder() {
        // Set before each test because each test gets a fresh backups folder, so its backups stay
        // in that folder.
        System.setProperty("java.io.tmpdir", backups.toString());
    }

    @Test
    void cropsWithGmAndRestoresTheOriginal() throws Exception {
        File photo = ProgramDriver.writeJpeg(images.resolve("photo.jpg"), 200, 100);
        ImageFile imageFile = new ImageFile(photo);

        // crop returns 0 when the gm run succeeds; margins 10, 20, 30 and 40 take 200 by 100 to
        // 130 by 70.
        assertEquals(0, processor.crop(imageFile, new CropValues(10, 20, 30, 40)));
        assertArrayEquals(new int[] {130, 70}, ProgramDriver.dimensions(photo));

        processor.restoreFromBackup(imageFile);
        assertArrayEquals(new int[] {200, 100}, ProgramDriver.dimensions(photo));
    }

    @Test
    void cropsAPhotoWhosePathHoldsSpaces() throws Exception {
        // Spaces in both the folder name and the file name must reach gm as one path.
        Path folder = Files.createDirectory(images.resolve("my photos"));
        File photo = ProgramDriver.writeJpeg(folder.resolve("photo 1.jpg"), 200, 100);

        assertEquals(0, processor.crop(new ImageFile(photo), new CropValues(10, 20, 30, 40)));
        assertArrayEquals(new int[] {130, 70}, ProgramDriver.dimensions(photo));
    }

    @Test
    void photosOfTheSameNameInTwoFoldersKeepTheirOwnBackups() throws Exception {
        File first = ProgramDriver.writeJpeg(
                Files.createDirectory(images.resolve("first")).resolve("photo.jpg"), 200, 100);
        File second = ProgramDriver.writeJpeg(
                Files.createDirectory(images.resolve("second")).resolve("photo.jpg"), 60, 40);
        processor.crop(new ImageFile(first), new CropValues(1, 1, 1, 1));
        // Cropping the second photo.jpg must not overwrite the first one's backup.
        processor.crop(new ImageFile(second), new CropValues(1, 1, 1, 1));

        processor.restoreFromBackup(new ImageFile(first));
        // The first photo comes back at 200 by 100, not at the second's 60 by 40.
        assertArrayEquals(new int[] {200, 100}, ProgramDriver.dimensions(first));
    }

    @Test
    void aFailingGmRunThrows() throws Exception {
        // A text file named .jpg makes gm fail, which crop reports as ImageCropProcessorException.
        Path notAnImage = Files.writeString(images.resolve("notes.jpg"), "not an image");

        assertThrows(ImageCropProcessorException.class, () -> processor.crop(
                new ImageFile(notAnImage.toFile()), new CropValues(1, 1, 1, 1)));
    }

}
