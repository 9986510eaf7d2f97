/*
 * Draws a StickerView into a 200x200 bitmap and reads single pixels on row y 100 to tell where the
 * 20x20 white sticker is and what colour it has. view() adds the sticker before any touch, and the
 * checks rely on it covering x 100 on that row, so a drag that starts at (100,100) grabs it.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.View.Other.StickerView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    @Test
    public void aLockedViewDoesNotMoveItsSticker() {
        StickerView unlocked = view(), locked = view();
        locked.setLocked(true);
        // Dragging 30 px right must move the unlocked sticker so that x 130 is white and x 100 is
        // left transparent.
        drag(unlocked, 30);
        drag(locked, 30);
        assertEquals(Color.WHITE, pixel(unlocked, 130));
        assertEquals(0, pixel(unlocked, 100));
        // The locked sticker must stay where it was: white at 100 and nothing at 130.
        assertEquals(Color.WHITE, pixel(locked, 100));
        assertEquals(0, pixel(locked, 130));
    }

    @Test
    public void theTintReachesOnlyTheCurrentStickerUntilTheViewIsLocked() {
        StickerView view = view();
        // Moving the first sticker 40 px left clears (100,100) for the second sticker added next.
        drag(view, -40);
        view.addSticker(square());
        view.changeDrawableColor(Color.BLUE);
        // Only the newest sticker takes blue; the moved one at x 60 stays white.
        assertEquals(Color.BLUE, pixel(view, 100));
        assertEquals(Color.WHITE, pixel(view, 60));
        view.setLocked(true);
        view.changeDrawableColor(Color.RED);
        // After locking, a new tint must not reach the sticker, which stays blue.
        assertEquals(Color.BLUE, pixel(view, 100));
    }

    private static StickerView view() {
        StickerView view = new StickerView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 200);
        view.addSticker(square());
        return view;
    }

    private static Bitmap square() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    private static void drag(StickerView view, float dx) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Event times of 0, 10 and 20 ms keep the gesture in order, and one move is enough for the
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
    }

    private static int pixel(StickerView view, int x) {
        // Each call draws into a fresh transparent bitmap, so 0 means no sticker pixel is there.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, 100);
    }
}
