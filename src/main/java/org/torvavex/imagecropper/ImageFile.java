package org.torvavex.imagecropper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ImageFile implements Comparable<ImageFile> {

    private File file;
    private ImageIcon image;

    public ImageFile(File file) {
        this.file = file;
    }

    public Long getSize() {
        return file.length();
    }

    public String getName() {
        return file.getName();
    }

    public int getHeight() {
        return getImage().getIconHeight();
    }

    public int getWidth() {
        return getImage().getIconWidth();
    }

    public String getAbsolutePath() {
        return getFile().getAbsolutePath();
    }

    public File getFile() {
        return file;
    }

    /**
     * Decoded lazily and cached until reset(). If reading throws or finds no image (a text file or
     * a subdirectory), an empty icon of -1 x -1 is returned and the read is attempted again on the
     * next call.
     */
    public ImageIcon getImage() {
        if (image == null) {
            try {
                BufferedImage decoded = ImageIO.read(file);
                if (decoded != null) {
                    image = new ImageIcon(decoded);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return image == null ? new ImageIcon() : image;
    }

    /**
     * Drops the cached icon so the next getImage() re-reads the file, for example after it was
     * changed on disk.
     */
    public void reset() {
        image = null;
    }

    /**
     * Compares names only, ignoring case. Files with the same name in different directories
     * compare equal.
     */
    public int compareTo(ImageFile o) {
        return getName().toUpperCase().compareTo(o.getName().toUpperCase());
    }

}
