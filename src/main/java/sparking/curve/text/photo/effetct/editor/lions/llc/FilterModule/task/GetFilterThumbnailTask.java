package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.model.Filter;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.util.BitmapUtils;

/**
 * Decodes a small copy of the image and renders it once per filter with that filter's curve, so
 * each row of the filter list shows a preview.
 */
public class GetFilterThumbnailTask extends AsyncTask<Void, Void, List<Filter>> {
    // Thumbnails are decoded to fit within this many pixels on each side.
    private static final int THUMB_SIZE = 300;

    private Activity_Editor mActivity;
    private Context mContext;
    private Uri mUri;
    private List<Filter> mFilterList;

    public GetFilterThumbnailTask(Activity_Editor activity, Context context, Uri uri, List<Filter> filterList) {
        mActivity = activity;
        mContext = context;
        mUri = uri;
        mFilterList = filterList;
    }

    @Override
    protected List<Filter> doInBackground(Void... params) {
        try {
            InputStream inputStream = mContext.getContentResolver().openInputStream(mUri);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            inputStream.close();
            Bitmap thumbnail = BitmapUtils.getThumbnail(bytes.toByteArray(), THUMB_SIZE, THUMB_SIZE);

            GPUImage gpuImage = new GPUImage(mContext);
            gpuImage.setImage(thumbnail);
            for (Filter filter : mFilterList) {
                GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                toneCurveFilter.setFromCurveFileInputStream(mContext.getAssets().open("filters/" + filter.getFilterId() + ".acv"));
                gpuImage.setFilter(toneCurveFilter);
                filter.setThumbnail(gpuImage.getBitmapWithFilterApplied());
            }
        } catch (IOException e) {
            // The list is still shown, without the thumbnails that were not made.
            e.printStackTrace();
        }
        return mFilterList;
    }

    @Override
    protected void onPostExecute(List<Filter> filterList) {
        mActivity.showFilterThumbs(filterList);
    }
}
