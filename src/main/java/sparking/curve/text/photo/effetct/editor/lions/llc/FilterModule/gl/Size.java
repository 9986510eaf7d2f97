/*
 * Holds a pair of pixel dimensions, set once in the constructor and read through its getters.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

/**
 * A width and a height in pixels.
 */
public class Size {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
