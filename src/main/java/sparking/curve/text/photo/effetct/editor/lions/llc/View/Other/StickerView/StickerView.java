/*
 * Holds stickers as bitmaps and draws each one centred in the view, shifted by its own offset.
 * They are drawn in the order they were added, so later stickers cover earlier ones. Touch drags,
 * colour tints and the handle frame act only on the newest sticker, found by current(). While
 * locked, touches pass through and tint requests are ignored, but drawing goes on. Adding a
 * sticker shows the handle again after hideIconHandleInStickerView has hidden it.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.View.Other.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows the stickers added to it. While it is not locked the current sticker, the last one added,
 * follows the finger and shows its handles.
 */
public class StickerView extends View {
    /**
     * List order is draw order, and the last entry is the one that touch, tint and handle act on;
     * nothing here removes entries.
     */
    private ArrayList<Sticker> mStickers = new ArrayList<Sticker>();
    private Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set only through setLocked; it blocks touch handling and tinting but not drawing.
     */
    private boolean mLocked;
    /**
     * Cleared by hideIconHandleInStickerView and set again by every addSticker, so a newly added
     * sticker always shows its frame.
     */
    private boolean mShowHandle = true;
    /**
     * Finger position at the previous DOWN or MOVE; each MOVE adds the difference from it to the
     * current sticker's offset.
     */
    private float mLastX, mLastY;

    public StickerView(Context context) {
        super(context);
        mHandlePaint.setColor(Color.WHITE);
        mHandlePaint.setStyle(Paint.Style.STROKE);
        // Stroke width follows screen density: 3 px at density 1, 9 px at density 3.
        mHandlePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setLocked(boolean locked) {
        // No invalidate here, because locking changes no pixels, only how touches and tints are
        // handled.
        mLocked = locked;
    }

    public void hideIconHandleInStickerView() {
        mShowHandle = false;
        invalidate();
    }

    public void addSticker(Bitmap bitmap) {
        // A new sticker starts with zero offset, so it appears centred and becomes the current
        // one.
        mStickers.add(new Sticker(bitmap));
        mShowHandle = true;
        invalidate();
    }

    public void changeDrawableColor(int color) {
        // The picker also fires when it is reset, so an empty or locked view keeps its colours.
        if (mLocked || mStickers.isEmpty()) return;
        // SRC_IN keeps the bitmap's alpha and replaces its colour, so the sticker's shape is
        // filled with one colour. Each sticker has its own Paint, so earlier stickers keep their
        // tints.
        current().paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : mStickers) {
            canvas.drawBitmap(sticker.bitmap, left(sticker), top(sticker), sticker.paint);
        }
        // The handle is drawn after all bitmaps so it stays visible over overlapping stickers.
        if (mShowHandle && !mStickers.isEmpty()) {
            drawHandle(canvas, current());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Locked views let touches through to the views below.
        if (mLocked) return false;
        // Other actions, such as UP, change nothing but are still consumed by the return true
        // below.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // This guard stops current() from calling get(-1) on an empty list.
                if (!mStickers.isEmpty()) {
                    current().dx += event.getX() - mLastX;
                    current().dy += event.getY() - mLastY;
                    invalidate();
                }
                // The position is updated even with no stickers, so a sticker added mid-gesture
                // does not jump by the whole distance moved since DOWN.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
        }
        // Returning true on DOWN is what makes the view receive the MOVE events that follow.
        return true;
    }

    private Sticker current() {
        // Throws on an empty list, so every caller checks isEmpty first.
        return mStickers.get(mStickers.size() - 1);
    }

    // A sticker sits centred in the view, moved by its offset.
    private float left(Sticker sticker) {
        // Example: a view 1000 px wide, a bitmap 200 px wide and dx 50 give (1000 - 200) / 2 + 50
        // = 450. Dividing by 2f keeps the half pixel when the difference is odd.
        return (getWidth() - sticker.bitmap.getWidth()) / 2f + sticker.dx;
    }

    private float top(Sticker sticker) {
        return (getHeight() - sticker.bitmap.getHeight()) / 2f + sticker.dy;
    }

    // Frame around the sticker with a small square on each corner.
    private void drawHandle(Canvas canvas, Sticker sticker) {
        float l = left(sticker), t = top(sticker);
        float r = l + sticker.bitmap.getWidth(), b = t + sticker.bitmap.getHeight();
        // Half the side of each corner square, so the squares are 8 px per density unit wide and
        // centred on the corners.
        float s = 4 * getResources().getDisplayMetrics().density;
        canvas.drawRect(l, t, r, b, mHandlePaint);
        canvas.drawRect(l - s, t - s, l + s, t + s, mHandlePaint);
        canvas.drawRect(r - s, t - s, r + s, t + s, mHandlePaint);
        canvas.drawRect(l - s, b - s, l + s, b + s, mHandlePaint);
        canvas.drawRect(r - s, b - s, r + s, b + s, mHandlePaint);
    }

    /**
     * dx and dy are pixel offsets from the centred position; paint carries the tint that
     * changeDrawableColor sets.
     */
    private static class Sticker {
        Bitmap bitmap;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float dx, dy;

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
