/*
 * Keeps process-wide scale factors between a source size and a desired size, plus an enabled flag.
 * SurfaceRenderer reads these factors to scale its texture transform.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

public class ResolutionOpenGL {

    private static boolean mEnabled;
    private static float mWidth;
    private static float mHeight;

    public static void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Each factor is desired size over source size, so a 1000 px wide source drawn at 500 px gives
     * 0.5. Both factors stay 0 until this runs.
     */
    public static void setSizes(final Size src, final Size desired) {
        mWidth = (float) desired.getWidth() / src.getWidth();
        mHeight = (float) desired.getHeight() / src.getHeight();
    }

    public static boolean isEnabled() {
        return mEnabled;
    }

    public static float getScaledWidth() {
        return mWidth;
    }

    public static float getScaledHeight() {
        return mHeight;
    }
}
