package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;

/**
 * Stores the filter under its key, then redraws the original image with every stored filter in
 * insertion order. A filter under a key that is already in the map replaces the old one in its
 * place, so each key holds one filter.
 */
public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
    private Activity_Editor mActivity;
    private Context mContext;
    private String mKey;
    private GPUImageFilter mFilter;
    private Uri mUri;
    private LinkedHashMap<String, GPUImageFilter> mFilterLinkedHashMap;

    public ApplyFilterTask(Activity_Editor activity, Context context, String key, GPUImageFilter filter, Uri uri,
                           LinkedHashMap<String, GPUImageFilter> filterLinkedHashMap) {
        mActivity = activity;
        mContext = context;
        mKey = key;
        mFilter = filter;
        mUri = uri;
        mFilterLinkedHashMap = filterLinkedHashMap;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // The map is only touched here. execute() runs the tasks one after another, so no two
        // tasks use it at once.
        mFilterLinkedHashMap.put(mKey, mFilter);
        try {
            InputStream inputStream = mContext.getContentResolver().openInputStream(mUri);
            Bitmap current = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

            GPUImage gpuImage = new GPUImage(mContext);
            for (GPUImageFilter filter : mFilterLinkedHashMap.values()) {
                gpuImage.setImage(current);
                gpuImage.setFilter(filter);
                current = gpuImage.getBitmapWithFilterApplied();
            }
            return current;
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
