/*
 * Immutable width-and-height pair whose equality and hash use both dimensions and whose ordering
 * compares area.
 */
package com.quariria.fawcar.digitalkey.base.camera;

public class Size implements Comparable<Size> {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size) {
            Size size = (Size) o;
            return mWidth == size.mWidth && mHeight == size.mHeight;
        }
        return false;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    @Override
    public int hashCode(){
        // Rotates width by 16 bits and XORs in height; for 1920x1080 this gives 0x07800000 ^ 0x438
        // = 0x07800438.
        return mHeight ^ ((mWidth << (Integer.SIZE / 2))
                | (mWidth >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }

    @Override
    public int compareTo(Size another) {
        // Orders by pixel area; 1920x1080 against 1280x720 gives 2073600 - 921600 = 1152000, which
        // is positive.
        return mWidth * mHeight - another.mWidth * another.mHeight;
    }
}
