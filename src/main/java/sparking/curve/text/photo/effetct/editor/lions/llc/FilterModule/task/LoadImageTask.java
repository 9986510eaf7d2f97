package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;

/**
 * Decodes the image at full size off the main thread and hands it to the editor.
 */
public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
    private Activity_Editor mActivity;
    protected Context mContext;
    private Uri mUri;

    public LoadImageTask(Activity_Editor activity, Context context, Uri uri) {
        mActivity = activity;
        mContext = context;
        mUri = uri;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            InputStream inputStream = mContext.getContentResolver().openInputStream(mUri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // If the image could not be read, the error is only printed and the image stays as it was.
        if (bitmap != null) {
            mActivity.finishLoadImage(bitmap);
        }
    }
}
