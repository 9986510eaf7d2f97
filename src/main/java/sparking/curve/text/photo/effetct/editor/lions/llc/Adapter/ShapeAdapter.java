package sparking.curve.text.photo.effetct.editor.lions.llc.Adapter;

import android.content.Context;

/**
 * Grid of the shape icons; the cells are those of the sticker grid.
 */
public class ShapeAdapter extends StickerAdapter {

    public ShapeAdapter(Context context, Integer[] images) {
        super(context, images);
    }
}
