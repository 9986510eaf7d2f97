/*
 * A GPU filter that adjusts only white balance temperature and tint. It uses the same vertex
 * shader, ranges and value mappings as CompleteFilter, but reads its fragment shader from the
 * white_balance raw resource. Values are clamped and cached, and onInit looks up the two uniforms
 * and re-applies the cached values.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

import android.content.Context;
import android.opengl.GLES20;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;

public class WhiteBalanceFilter extends CustomImageFilter {
    public static final CustomRange<Float> TemperatureRange = new CustomRange<>(1000.0f, 10000.0f);
    public static final CustomRange<Float> TintRange = new CustomRange<>(-150.0f, 150.0f);

    private int mTemperatureLocation;
    private int mTintLocation;

    private float mTemperature;
    private float mTint;

    public WhiteBalanceFilter(final Context context) {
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
                ShadersManager.readShaderResource(R.raw.white_balance, context));
        // Runs before the GL program exists, so it mainly stores the neutral values 5000 and 0 in
        // the fields.
        setDefault();
    }

    private void setDefault() {
        resetTemperature();
        resetTint();
    }

    public void resetTemperature() {
        setTemperature(5000.0f);
    }

    public void resetTint() {
        setTint(0.0f);
    }

    /**
     * Re-sending the values after the uniform lookup is what makes values set before
     * initialization take effect.
     */
    @Override
    public void onInit() {
        super.onInit();
        mTemperatureLocation = GLES20.glGetUniformLocation(getProgram(), "temperature");
        mTintLocation = GLES20.glGetUniformLocation(getProgram(), "tint");

        setTemperature(mTemperature);
        setTint(mTint);
    }

    public void setTemperature(float temperature) {
        mTemperature = TemperatureRange.clamp(temperature);
        // The slope is 0.0004 below 5000 and 0.00006 above it, so 1000 maps to −1.6 and 10000 maps
        // to 0.3.
        setFloat(mTemperatureLocation, mTemperature < 5000.0f ? (float) (0.0004 * (mTemperature - 5000.0)) : (float) (0.00006 * (mTemperature - 5000.0)));
    }

    public void setTint(float tint) {
        mTint = TintRange.clamp(tint);
        // Tint reaches the shader divided by 100, so 50 becomes 0.5.
        setFloat(mTintLocation, (float) (mTint / 100.0));
    }

    public float getTemperature() {
        return mTemperature;
    }

    public float getTint() {
        return mTint;
    }
}
