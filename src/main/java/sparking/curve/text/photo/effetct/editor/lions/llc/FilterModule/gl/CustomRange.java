/*
 * Holds fixed lower and upper bounds and clamps a value into them with compareTo.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

/**
 * Closed range [lower, upper] that clamps values into its bounds.
 */
public class CustomRange<T extends Comparable<T>> {

    private final T mLower;
    private final T mUpper;

    public CustomRange(T lower, T upper) {
        mLower = lower;
        mUpper = upper;
    }

    /**
     * With bounds 0 and 10, -3 gives 0, 12 gives 10 and 5 stays 5.
     */
    public T clamp(T value) {
        if (value.compareTo(mLower) < 0) {
            return mLower;
        }
        if (value.compareTo(mUpper) > 0) {
            return mUpper;
        }
        return value;
    }
}
