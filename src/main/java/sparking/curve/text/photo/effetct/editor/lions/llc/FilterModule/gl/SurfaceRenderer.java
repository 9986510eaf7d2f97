/*
 * Renders frames arriving on a SurfaceTexture through a full-screen quad. On surface creation it
 * makes a texture and wraps it in a SurfaceTexture sized to the preview. On surface change it
 * hands that SurfaceTexture to a Handler, so another component can feed frames into it. Each draw
 * latches the newest frame, scales its transform by the ResolutionOpenGL factors and draws it.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SurfaceRenderer implements GLSurfaceView.Renderer {
    protected SurfaceTexture mSurfaceTexture;
    protected boolean mSizeUpdated;
    protected Handler mHandler;
    protected FullFrameRect mFullScreen;
    protected int mTextureId;

    protected float[] mSTMatrix;
    protected int mWidth;
    protected int mHeight;
    private Activity mActivity;

    public SurfaceRenderer(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
        mSTMatrix = new float[16];
        // -1 marks the texture and the size as not yet set.
        mTextureId = -1;
        mWidth = -1;
        mHeight = -1;
    }

    /**
     * Should run before onSurfaceCreated, which sizes the SurfaceTexture buffer from these values.
     */
    public void setPreviewSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        mSizeUpdated = true;
    }

    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        mFullScreen = new FullFrameRect(mActivity, true);
        mTextureId = mFullScreen.createTextureObject();

        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mSurfaceTexture.setDefaultBufferSize(mWidth, mHeight);
    }

    public void onSurfaceChanged(GL10 unused, int width, int height) {
        if (mHandler != null) {
            // Message code 0 carries the SurfaceTexture; nothing is sent when no handler was
            // given.
            mHandler.sendMessage(mHandler.obtainMessage(0, mSurfaceTexture));
        }
    }

    public void onDrawFrame(GL10 unused) {
        // updateTexImage latches the newest frame and must run on the GL thread, which is why it
        // sits inside the draw callback.
        mSurfaceTexture.updateTexImage();
        // Nothing is drawn until setPreviewSize has given positive sizes, although the frame is
        // still consumed.
        if (mWidth > 0 && mHeight > 0) {
            if (mSizeUpdated) {
                mSizeUpdated = false;
            }

            mSurfaceTexture.getTransformMatrix(mSTMatrix);

            // Scales the texture coordinates by the ResolutionOpenGL factors, so factors of 0.5
            // make the quad sample only half the texture in each direction.
            Matrix.scaleM(mSTMatrix, 0, ResolutionOpenGL.getScaledWidth(), ResolutionOpenGL.getScaledHeight(), 0);

            mFullScreen.drawFrame(mTextureId, mSTMatrix);
        }
    }

}
