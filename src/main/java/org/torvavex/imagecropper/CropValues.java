/*
 * Immutable set of four crop margins in pixels, fixed at construction; the constructor takes them
 * in top, bottom, left, right order.
 */
package org.torvavex.imagecropper;

/**
 * The margins, in pixels, to cut from each edge of an image.
 */
public class CropValues {

    public final int top;
    public final int bottom;
    public final int left;
    public final int right;

    public CropValues(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

}
