/*
 * Holds one shared set of image adjustment values: exposure, contrast, white balance, saturation
 * and tint. Setters store values as given, without clamping. setDefault restores the neutral
 * values, which match the defaults CompleteFilter applies.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

public class EffectParams
{
    private float exposure = 0.0f;
    private float contrast = 1.f;
    private float whitebalance = 5000.0f;
    private float saturation = 1.0f;
    private float tint = 0.0f;

    private static EffectParams self;

    /**
     * The instance is created on the first call, and the same object is returned afterwards, so
     * values persist until a setter or setDefault changes them.
     */
    public static EffectParams getInstance()
    {
        if (self == null)
        {
            self = new EffectParams();
        }

        return self;
    }

    public void setDefault()
    {
        exposure = 0.0f;
        contrast = 1.f;
        whitebalance = 5000.0f;
        saturation = 1.0f;
        tint = 0.0f;
    }

    public void setExposure(final float exposure)
    {
        this.exposure = exposure;
    }
    public float getExposure()
    {
        return exposure;
    }

    public void setContrast(final float contrast)
    {
        this.contrast = contrast;
    }
    public float getContrast()
    {
        return contrast;
    }

    public void setWhiteBalance(final float whitebalance)
    {
        this.whitebalance = whitebalance;
    }
    public float getWhiteBalance()
    {
        return whitebalance;
    }

    public void setSaturation(final float saturation)
    {
        this.saturation = saturation;
    }
    public float getSaturation()
    {
        return saturation;
    }

    public void setTint(final float tint)
    {
        this.tint = tint;
    }
    public float getTint()
    {
        return tint;
    }



}
