/*
 * Compiles a shader program at construction that draws a textured quad over the whole viewport,
 * with an external-OES or a 2D sampler. createTextureObject makes textures for the same target,
 * and drawFrame binds one of them and draws it. The model-view-projection matrix stays identity,
 * so the quad maps straight to clip space, while each caller supplies the texture matrix.
 * drawFrame leaves the program, the texture and the attribute arrays unbound or disabled when it
 * returns.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one texture over the whole frame. The texture is external (for a SurfaceTexture) or 2D.
 * Must be created and used on the GL thread.
 */
public class FullFrameRect {

    /**
     * Both fragment shaders read vTextureCoord from this vertex shader, which applies uTexMatrix
     * to the coordinates before they are interpolated.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
                    "uniform mat4 uTexMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                    "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    /**
     * The extension line must come first in the source, because samplerExternalOES exists only
     * with it, and an OES texture can only be sampled through that type.
     */
    private static final String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    // Full-frame quad as a triangle strip, with the matching texture coordinates.
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Pairs with VERTICES point by point: (-1,-1) takes (0,0) and (1,1) takes (1,1), so texture
     * rows run bottom to top before texMatrix is applied.
     */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final int mTextureTarget;
    private final int mProgram;
    private final int mPositionLocation;
    private final int mTextureCoordLocation;
    private final int mMVPMatrixLocation;
    private final int mTexMatrixLocation;
    /**
     * Set to identity in the constructor and never changed, so positions pass to clip space as
     * they are.
     */
    private final float[] mMVPMatrix = new float[16];
    /**
     * Field initializers run before the constructor body. The buffers are direct and in native
     * order because GL reads them outside the Java heap.
     */
    private final FloatBuffer mVertexBuffer = createFloatBuffer(VERTICES);
    private final FloatBuffer mTexCoordBuffer = createFloatBuffer(TEX_COORDS);

    public FullFrameRect(Context context, boolean external) {
        // createTextureObject and drawFrame both bind to this target, so a texture made by one
        // rect should be drawn by a rect of the same kind.
        mTextureTarget = external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;

        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER,
                external ? FRAGMENT_SHADER_EXT : FRAGMENT_SHADER_2D));
        GLES20.glLinkProgram(mProgram);

        // Locations are looked up once, by the names used in the shader sources; renaming a shader
        // variable means renaming it here too.
        mPositionLocation = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTextureCoordLocation = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        mMVPMatrixLocation = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        mTexMatrixLocation = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        Matrix.setIdentityM(mMVPMatrix, 0);
    }

    /**
     * Creates a texture object of this rect's type (linear filtering, clamp-to-edge) and returns
     * its id.
     */
    public int createTextureObject() {
        // Texture parameters apply to whatever texture is bound, so the new id is bound before
        // they are set and unbound afterwards.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(mTextureTarget, textures[0]);
        GLES20.glTexParameteri(mTextureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(mTextureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(mTextureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(mTextureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(mTextureTarget, 0);
        return textures[0];
    }

    /**
     * Draws the texture over the whole frame, transforming its coordinates by texMatrix.
     */
    public void drawFrame(int textureId, float[] texMatrix) {
        GLES20.glUseProgram(mProgram);
        // sTexture is never set, so it keeps its default value of 0 and samples unit 0, the unit
        // made active here.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(mTextureTarget, textureId);

        GLES20.glUniformMatrix4fv(mMVPMatrixLocation, 1, false, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mTexMatrixLocation, 1, false, texMatrix, 0);

        GLES20.glEnableVertexAttribArray(mPositionLocation);
        // Two floats per vertex, with stride 0 for tightly packed data.
        GLES20.glVertexAttribPointer(mPositionLocation, 2, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(mTextureCoordLocation);
        GLES20.glVertexAttribPointer(mTextureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, mTexCoordBuffer);

        // Four vertices drawn as a strip form two triangles that cover the frame.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disabling and unbinding here keeps this draw's state out of other GL code on the same
        // context.
        GLES20.glDisableVertexAttribArray(mPositionLocation);
        GLES20.glDisableVertexAttribArray(mTextureCoordLocation);
        GLES20.glBindTexture(mTextureTarget, 0);
        GLES20.glUseProgram(0);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end; resetting it to 0 makes GL read from the first
        // value.
        buffer.put(values).position(0);
        return buffer;
    }
}
