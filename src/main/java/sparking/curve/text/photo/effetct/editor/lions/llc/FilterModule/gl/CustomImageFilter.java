package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * GPUImageFilter built from a vertex and a fragment shader whose vertex shader reads uMVPMatrix
 * and uTexMatrix. Both matrices are set to identity on init.
 */
public class CustomImageFilter extends GPUImageFilter {

    public CustomImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        int mvpMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "uMVPMatrix");
        int texMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "uTexMatrix");

        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        setUniformMatrix4f(mvpMatrixLocation, identity);
        setUniformMatrix4f(texMatrixLocation, identity);
    }
}
