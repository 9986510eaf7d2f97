/*
 * Draws a still bitmap through a full-screen quad, optionally rotated by 90, 180 or 270 degrees.
 * On surface creation it copies the bitmap's pixels into a GL texture and wraps that texture in a
 * SurfaceTexture sized to the preview. On surface change the SurfaceTexture is passed to a
 * Handler. Each draw takes the SurfaceTexture's transform, adds the rotation and draws the
 * texture.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TextureRenderer implements GLSurfaceView.Renderer {
    protected SurfaceTexture mSurfaceTexture;
    protected boolean mSizeUpdated;
    protected Handler mHandler;
    protected FullFrameRect mFullScreen;
    protected int mTextureId;

    protected float[] mSTMatrix;
    protected int mWidth;
    protected int mHeight;
    protected Bitmap mBitmap;
    protected int mVideoRotation;
    private Activity mActivity;

    /**
     * The bitmap must stay valid until onSurfaceCreated reads its pixels.
     */
    public TextureRenderer(Activity activity, Handler handler, int videoRotation, Bitmap bitmap) {
        mActivity = activity;
        mHandler = handler;
        mVideoRotation = videoRotation;
        mSTMatrix = new float[16];
        mTextureId = -1;
        mWidth = -1;
        mHeight = -1;
        mBitmap = bitmap;
    }

    /**
     * Should run before onSurfaceCreated, which sizes the SurfaceTexture buffer from these values;
     * until then both sizes are -1.
     */
    public void setPreviewSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        mSizeUpdated = true;
    }

    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        mFullScreen = new FullFrameRect(mActivity, false);
        // The buffer size is the row count times the bytes per row, which covers any row padding,
        // so copyPixelsToBuffer fits.
        ByteBuffer buffer = ByteBuffer.allocate(mBitmap.getHeight() * mBitmap.getRowBytes());
        mBitmap.copyPixelsToBuffer(buffer);
        // The pixels are uploaded as GL_RGBA, the four-byte layout that an ARGB_8888 bitmap copies out.
        mTextureId = OpenGLUtils.createImageTexture(buffer, mBitmap.getWidth(), mBitmap.getHeight(), GLES20.GL_RGBA);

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
        mSurfaceTexture.updateTexImage();
        // Nothing is drawn until setPreviewSize has given positive sizes.
        if (mWidth > 0 && mHeight > 0) {
            if (mSizeUpdated) {
                mSizeUpdated = false;
            }

            mSurfaceTexture.getTransformMatrix(mSTMatrix);

            // Each case rotates about z and then translates. Because the translation acts on the
            // coordinate first, the results stay within 0..1: at 90, (x, y) becomes (1 − y, x); at
            // 180 it becomes (1 − x, 1 − y); at 270 it becomes (y, 1 − x). Any other rotation
            // value leaves the transform as it is.
            if (mVideoRotation == 90) {
                Matrix.rotateM(mSTMatrix, 0, 90.0f, 0f, 0f, 1f);
                Matrix.translateM(mSTMatrix, 0, 0.0f, -1.0f, 0f);
            } else if (mVideoRotation == 180) {
                Matrix.rotateM(mSTMatrix, 0, 180.0f, 0f, 0f, 1f);
                Matrix.translateM(mSTMatrix, 0, -1.0f, -1.0f, 0f);
            } else if (mVideoRotation == 270) {
                Matrix.rotateM(mSTMatrix, 0, 270.0f, 0f, 0f, 1f);
                Matrix.translateM(mSTMatrix, 0, -1.0f, 0.0f, 0f);
            }

            mFullScreen.drawFrame(mTextureId, mSTMatrix);
        }
    }

}
