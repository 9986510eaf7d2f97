/*
 * A GPU color filter that adjusts white balance, tint, contrast, saturation and exposure in one
 * pass. It pairs a fixed vertex shader with a fragment shader read from a raw resource. Each
 * setting passes through its range's clamp, is cached in a field, and is converted to the shader's
 * uniform scale when set. Settings chosen before the GL program exists are kept and pushed to the
 * shader again in onInit.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

import android.content.Context;
import android.opengl.GLES20;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;

public class CompleteFilter extends CustomImageFilter {

    /**
     * Each setter passes its input through the matching range's clamp before storing it.
     */
    public static final CustomRange<Float> TemperatureRange = new CustomRange<>(1000.0f, 10000.0f);
    public static final CustomRange<Float> TintRange = new CustomRange<>(-150.0f, 150.0f);
    public static final CustomRange<Float> ContrastRange = new CustomRange<>(0.f, 5.0f);
    public static final CustomRange<Float> SaturationRange = new CustomRange<>(0.0f, 2.f);
    public static final CustomRange<Float> ExposureRange = new CustomRange<>(-10.0f, 10.0f);


    /**
     * Uniform locations, filled in by onInit; until then each holds 0.
     */
    private int mTemperatureLocation;
    private int mTintLocation;
    private int mContrastLocation;
    private int mSaturationLocation;
    private int mExposureLocation;

    private float mTemperature;
    private float mContrast;
    private float mSaturation;
    private float mTint;
    private float mExposure;

    public CompleteFilter(final Context context) {
        // The vertex shader transforms positions by uMVPMatrix and texture coordinates by
        // uTexMatrix, and the fragment shader comes from the complete_shader raw resource.
        super(
                "uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uTexMatrix;\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_Position = uMVPMatrix * position;\n" +
                        "     textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n" +
                        "}",
                ShadersManager.readShaderResource(R.raw.complete_shader, context));
        // Runs before onInit, so it mainly fills the cached fields with the neutral values.
        setDefault();

    }

    private void setDefault() {
        setTemperature(5000.0f);
        setTint(0.0f);
        setContrast(1.0f);
        setSaturation(1.0f);
        setExposure(0.0f);
    }

    public void resetTemperature() {
        setTemperature(5000.0f);
    }

    public void resetTint() {
        setTint(0.0f);
    }

    public void resetContrast() {
        setContrast(1.0f);
    }

    public void resetSaturation() {
        setSaturation(1.0f);
    }

    public void resetExposure() {
        setExposure(0.0f);
    }

    /**
     * Looks up each uniform once the program is built, then re-applies the cached values so that
     * settings made before initialization reach the shader.
     */
    @Override
    public void onInit() {
        super.onInit();
        mTemperatureLocation = GLES20.glGetUniformLocation(getProgram(), "temperature");
        mTintLocation = GLES20.glGetUniformLocation(getProgram(), "tint");
        mContrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
        mSaturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
        mExposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");

        setExposure(mExposure);
        setTemperature(mTemperature);
        setTint(mTint);
        setContrast(mContrast);
        setSaturation(mSaturation);
    }

    public void setTemperature(float temperature) {
        mTemperature = TemperatureRange.clamp(temperature);
        // The mapping is steeper below 5000 than above it. A stored 3000 sends 0.0004 × (3000 −
        // 5000) = −0.8, a stored 7000 sends 0.00006 × 2000 = 0.12, and 5000 sends 0.
        setFloat(mTemperatureLocation, mTemperature < 5000.0f ? (float) (0.0004 * (mTemperature - 5000.0)) : (float) (0.00006 * (mTemperature - 5000.0)));
    }

    public void setTint(float tint) {
        mTint = TintRange.clamp(tint);
        // Tint is divided by 100, so the range ends −150 and 150 reach the shader as −1.5 and 1.5.
        setFloat(mTintLocation, (float) (mTint / 100.));
    }

    public void setExposure(float exposure) {
        mExposure = ExposureRange.clamp(exposure);
        // Exposure, contrast and saturation reach the shader unchanged once clamped.
        setFloat(mExposureLocation, mExposure);
    }


    public void setContrast(float contrast) {
        mContrast = ContrastRange.clamp(contrast);
        setFloat(mContrastLocation, mContrast);
    }

    public void setSaturation(float saturation) {
        mSaturation = SaturationRange.clamp(saturation);
        setFloat(mSaturationLocation, mSaturation);
    }

    public float getTemperature() {
        return mTemperature;
    }

    public float getTint() {
        return mTint;
    }

    public float getExposure() {
        return mExposure;
    }

    public float getContrast() {
        return mContrast;
    }

    public float getSaturation() {
        return mSaturation;
    }

    /**
     * These defaults match the values that setDefault and the reset methods apply.
     */
    public float getDefaultTemperature() {
        return 5000.0f;
    }

    public float getDefaultTint() {
        return 0.0f;
    }

    public float getDefaultExposure() {
        return 0.0f;
    }

    public float getDefaultContrast() {
        return 1.0f;
    }

    public float getDefaultSaturation() {
        return 1.0f;
    }

}
