// Stand-in for the GPU renderer (OpenGL does not render here): it hands back the bitmap it is
// given, whatever the filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private Bitmap mBitmap;
    private GPUImageFilter mFilter;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public Bitmap getBitmapWithFilterApplied() {
        return mBitmap;
    }
}
