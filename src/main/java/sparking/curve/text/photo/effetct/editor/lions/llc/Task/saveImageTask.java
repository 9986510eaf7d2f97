/*
 * Draws the view passed to execute into an ARGB_8888 bitmap and writes it as a JPEG at quality 100
 * to the named file, in a folder under the public Pictures directory. It then passes the file's
 * Uri to the listener on the main thread.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders the given view into a JPEG in Pictures/<folder>/<file> and reports its Uri.
 */
public class saveImageTask extends AsyncTask<View, Void, Uri> {

    public interface onFinishSaveListener {
        void onPictureSaved(Uri uri);
    }

    private final String mFolderName;
    private final String mFileName;
    private final onFinishSaveListener mListener;

    public saveImageTask(Context context, String folderName, String fileName, onFinishSaveListener listener) {
        mFolderName = folderName;
        mFileName = fileName;
        mListener = listener;
    }

    @Override
    protected Uri doInBackground(View... views) {
        // Only the first view is used. It must already be laid out, because createBitmap throws
        // when the width or height is zero.
        View view = views[0];
        // Drawn here, off the main thread, as the laid-out view stays unchanged behind the progress dialog.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mFolderName);
        folder.mkdirs();
        // A file that already has this name is overwritten.
        File file = new File(folder, mFileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bitmap is freed right after compress, since only the file is passed on.
        bitmap.recycle();
        // The Uri is returned whether or not the write succeeded.
        return Uri.fromFile(file);
    }

    @Override
    protected void onPostExecute(Uri uri) {
        mListener.onPictureSaved(uri);
    }

}
