/*
 * Adapts an array of drawable resource ids to a grid. Each position maps to one id, and getView
 * builds a square ImageView, or reuses a recycled one, and sets that id as its image.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of images (the stickers, and the shapes through ShapeAdapter), one ImageView per cell.
 */
public class StickerAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] mImages;

    public StickerAdapter(Context context, Integer[] images) {
        mContext = context;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public Object getItem(int position) {
        return mImages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the size, scale type and padding it was built with; only new cells
        // get them, so these settings must be the same for every cell.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // ~80dp square cells
            int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The padding is an eighth of the side. For example, at density 2 the side is 160 px
            // and the padding is 20 px.
            int pad = size / 8;
            imageView.setPadding(pad, pad, pad, pad);
        }
        imageView.setImageResource(mImages[position]);
        return imageView;
    }
}
