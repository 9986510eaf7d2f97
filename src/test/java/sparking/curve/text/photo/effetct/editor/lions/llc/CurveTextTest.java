/*
 * Robolectric tests of the editor's curved text. Text follows a line dragged with a finger, and
 * Done, Close and the minimum stroke length decide what stays. Text also follows a picked shape,
 * and the font, size, colour and glow controls restyle it. Each check renders the photo area into
 * a bitmap with snap and counts pixels near a colour with pixels. Touches are sent as synthetic
 * events by drag, with the main looper idled around them so that views just added get laid out.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text along a line drawn with a finger (CanvasViewDraw) and along a picked shape (CanvasView). */
@RunWith(RobolectricTestRunner.class)
public class CurveTextTest {
    /**
     * The text colour is expected to be red 206, green 95, blue 92. It is far from the photo's 40,
     * 120, 200, so photo pixels never match it.
     */
    static final int TEXT = Color.parseColor("#CE5F5C");

    @Test
    public void eachLineDrawnShowsItsTextDoneKeepsItCloseDropsIt() throws Exception {
        Activity_Editor editor = AppTestSupport.editor();
        ViewGroup lines = (ViewGroup) editor.findViewById(R.id.rl_draw_gesture);
        View photo = editor.findViewById(R.id.rl_export);
        type(editor, "Hello");
        // Goes from (20, 200) to (300, 220), below row 150.
        drag(lines, 20, 200, 280, 20);
        assertTrue(pixels(photo, 150, TEXT) > 200);
        assertEquals(0, pixels(photo, 0, 140, TEXT)); // not along the start path any more

        editor.findViewById(R.id.fl_adjust_home_tab_done).performClick();
        type(editor, "World");
        // This line runs from (20, 90) to (300, 110), inside rows 40 to 140, while the first line
        // still shows below row 150.
        drag(lines, 20, 90, 280, 20);
        assertTrue(pixels(photo, 40, 140, TEXT) > 200);
        assertTrue(pixels(photo, 150, TEXT) > 200);

        editor.findViewById(R.id.fl_adjust_home_tab_close).performClick();
        // Close removes the second, uncommitted line; the first one was committed by Done, so it
        // stays.
        assertEquals(0, pixels(photo, 40, 140, TEXT));
        assertTrue(pixels(photo, 150, TEXT) > 200);
        type(editor, "Third"); // the next line goes above the committed one and leaves it be
        drag(lines, 20, 60, 280, 20);
        for (int i = 0; i < lines.getChildCount(); i++) {
            lines.getChildAt(i).invalidate(); // redrawn, not shown from the software layer
        }
        // The committed first line must still draw after a third line is added above it.
        assertTrue(pixels(photo, 150, TEXT) > 200);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's photo area, which holds the shape templates
    public void shapeWritesTheTextAlongItAndThePanelRestylesIt() throws Exception {
        Activity_Editor editor = AppTestSupport.editor();
        View photo = editor.findViewById(R.id.rl_export);
        GridView shapes = (GridView) editor.findViewById(R.id.gv_shape);
        editor.findViewById(R.id.fl_shape_home).performClick();
        Bitmap plain = snap(photo);
        // With empty text, shape 0 only shows a toast and adds no view to the shape layer.
        shapes.performItemClick(null, 0, 0);
        assertEquals("Please input text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) editor.findViewById(R.id.rl_draw_shape)).getChildCount());

        type(editor, "Round and round we go");
        shapes.performItemClick(null, 0, 0);
        // The whole photo must hold over 2000 text-coloured pixels once the shape has text.
        assertTrue(pixels(photo, 0, TEXT) > 2000);

        // The served fonts are one file under many names, so the typeface is the only sign.
        Paint paint = ReflectionHelpers.getField(
                ((ViewGroup) editor.findViewById(R.id.rl_draw_shape)).getChildAt(0), "mPaint");
        Object typeface = paint.getTypeface();
        ((ListView) editor.findViewById(R.id.lv_font)).performItemClick(null, 3, 3);
        // The same Paint object is read again, so a changed typeface shows that font row 3 was
        // applied.
        assertNotSame(typeface, paint.getTypeface());

        Bitmap before = snap(photo);
        ((SeekBar) editor.findViewById(R.id.sb_size)).setProgress(90);
        // Size 90 must change the rendering in some way; the exact pixels are not checked.
        assertFalse(snap(photo).sameAs(before));
        ((ColorPicker) editor.findViewById(R.id.picker)).setColor(Color.GREEN);
        // After green, no pixel near the old colour remains anywhere, so the whole text was
        // recoloured.
        assertEquals(0, pixels(photo, 0, TEXT));
        assertTrue(pixels(photo, 0, Color.GREEN) > 2000);
        before = snap(photo);
        ((ListView) editor.findViewById(R.id.lv_glow)).performItemClick(null, 2, 2);
        assertFalse(snap(photo).sameAs(before));

        editor.findViewById(R.id.fl_adjust_home_tab_close).performClick();
        // Close drops the shape, and the photo is pixel-equal to the snapshot taken before any
        // shape.
        assertTrue(snap(photo).sameAs(plain));
    }

    @Test
    public void aStrokeNeeds20PxAndAsksForTextOnlyWhenThereIsNone() throws Exception {
        Activity_Editor editor = AppTestSupport.editor();
        ViewGroup lines = (ViewGroup) editor.findViewById(R.id.rl_draw_gesture);
        View photo = editor.findViewById(R.id.rl_export);
        View panel = editor.findViewById(R.id.rl_edit_change_base);
        // A drag of 19 px each way from (20, 100) shows no toast, because the starting line
        // already has text.
        drag(lines, 20, 100, 19, 19); // the start line's own text counts as input
        assertNull(ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.fl_adjust_home_tab_close).performClick(); // a new, empty line
        // Runs the work that Close posts before the next touch.
        shadowOf(Looper.getMainLooper()).idle();
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0)); // a press alone asks nothing yet
        assertNull(ShadowToast.getTextOfLatestToast());
        // The offsets of 19 by 19 px give a diagonal of about 26.9 px yet make no line, while 20
        // by 5 below makes one, so the test expects 20 px along one axis, not along the diagonal.
        drag(lines, 20, 100, 19, 19);
        // The toast comes from the moves of a stroke with no text, and the editing panel stays
        // hidden.
        assertEquals("Please input text!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());
        // Typing after the failed stroke draws nothing, because no line was made to carry the
        // text.
        type(editor, "Hi");
        assertEquals(0, pixels(photo, 0, TEXT)); // moves under 20 px made no line

        ShadowToast.reset();
        drag(lines, 20, 100, 20, 5);
        assertTrue(pixels(photo, 0, TEXT) > 50);
        assertNull(ShadowToast.getTextOfLatestToast());
        // A stroke made with text does show the editing panel.
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    private static void type(Activity_Editor editor, String text) {
        ((EditText) editor.findViewById(R.id.edt_base)).setText(text);
    }

    /** A finger from (x, y) in ten steps of (dx, dy) / 10 each. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        shadowOf(Looper.getMainLooper()).idle(); // lays out a view just added
        // Sends 12 events: DOWN at i = 0, MOVE at i = 1 to 10, each a tenth further, and UP at i =
        // 11, where min caps the step at 1 so UP lands on the end point. With dx 280, the moves
        // reach x + 28, x + 56 and so on up to x + 280; event times go up by 10 ms.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float step = Math.min(i, 10) / 10f;
            MotionEvent event = MotionEvent.obtain(0, i * 10, action, x + dx * step, y + dy * step, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap snap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the laid-out size, so the view must have been laid out; the idle above sees to
        // that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int pixels(View view, int fromY, int color) {
        // Counts from fromY to the bottom row.
        return pixels(view, fromY, view.getHeight(), color);
    }

    /** Pixels close to the colour in the rows fromY to toY. */
    private static int pixels(View view, int fromY, int toY, int color) {
        Bitmap bitmap = snap(view);
        int w = bitmap.getWidth();
        // Rows fromY to toY - 1, so toY is exclusive and must not pass the view's height.
        int[] p = new int[w * (toY - fromY)];
        bitmap.getPixels(p, 0, w, 0, fromY, w, toY - fromY);
        int n = 0;
        for (int c : p) {
            // A pixel matches when its summed absolute channel difference is under 60, with alpha
            // ignored. This lets softened text edges count, while the photo colour is 166 + 25 +
            // 108 = 299 away from the text colour.
            if (Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color))
                    + Math.abs(Color.blue(c) - Color.blue(color)) < 60) {
                n++;
            }
        }
        return n;
    }
}
