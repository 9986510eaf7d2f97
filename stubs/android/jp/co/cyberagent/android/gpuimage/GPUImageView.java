// Stand-in for the GPU renderer's view (OpenGL does not render here): it shows the bitmap it is
// given and saves that bitmap as a JPEG under Pictures.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImageView extends FrameLayout {
    private final ImageView mImageView;
    private Bitmap mBitmap;
    private float mRatio;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
    }

    /**
     * Writes the image to Pictures/folderName/fileName off the main thread, then calls the
     * listener on the main thread with the file's Uri.
     */
    public void saveToPictures(final String folderName, final String fileName, final OnPictureSavedListener listener) {
        final Bitmap bitmap = mBitmap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName + "/" + fileName);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Uri uri = Uri.fromFile(file);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPictureSaved(uri);
                    }
                });
            }
        }).start();
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }
}
