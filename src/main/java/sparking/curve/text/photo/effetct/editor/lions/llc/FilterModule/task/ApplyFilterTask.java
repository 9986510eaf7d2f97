package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.LinkedHashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;

/**
 * Stores the filter under its key, then redraws the original image with every stored filter in
 * insertion order. A filter under a key that is already in the map replaces the old one in its
 * place, so each key holds one filter.
 */
public class ApplyFilterTask extends LoadImageTask {
    private String mKey;
    private GPUImageFilter mFilter;
    private LinkedHashMap<String, GPUImageFilter> mFilterLinkedHashMap;

    public ApplyFilterTask(Activity_Editor activity, Context context, String key, GPUImageFilter filter, Uri uri,
                           LinkedHashMap<String, GPUImageFilter> filterLinkedHashMap) {
        super(activity, context, uri);
        mKey = key;
        mFilter = filter;
        mFilterLinkedHashMap = filterLinkedHashMap;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // The map is only touched here. execute() runs the tasks one after another, so no two
        // tasks use it at once.
        mFilterLinkedHashMap.put(mKey, mFilter);
        Bitmap current = super.doInBackground(params);

        GPUImage gpuImage = new GPUImage(mContext);
        for (GPUImageFilter filter : mFilterLinkedHashMap.values()) {
            gpuImage.setImage(current);
            gpuImage.setFilter(filter);
            current = gpuImage.getBitmapWithFilterApplied();
        }
        return current;
    }
}
