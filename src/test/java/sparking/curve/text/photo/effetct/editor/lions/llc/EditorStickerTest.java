/*
 * A Robolectric test of the editor's sticker flow, judged by the pixel at the centre of the
 * rendered photo area, where stickers sit. The first sticker is tinted by the sticker colour
 * picker, and Done keeps that tint over the photo. A second pick goes into a new view on top.
 * Close removes only that newest view, so the earlier sticker shows again.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditorStickerTest {

    @Test
    public void doneStickerStaysTintedOverThePhotoAndCloseDropsTheNextOne() throws Exception {
        Activity_Editor editor = AppTestSupport.editor();
        pickSticker(editor, null);
        assertEquals(Color.rgb(0xF2, 0, 1), centre(editor)); // the red sticker, tinted red as it is added
        ((ColorPicker) editor.findViewById(R.id.picker_sticker)).setColor(Color.GREEN);
        editor.findViewById(R.id.fl_sticker_home_done).performClick();
        // The tint chosen before Done stays after it.
        assertEquals(Color.GREEN, centre(editor));
        // The corner at (5, 5) is away from the centred sticker, so it must show the photo colour,
        // 40, 120, 200, which passes both checks.
        int corner = drawn(editor).getPixel(5, 5);
        assertTrue(Color.blue(corner) > 150 && Color.red(corner) < 80); // the photo

        pickSticker(editor, Color.RED); // a new view above the done one
        // The second pick brings the layer to three children, and the Close below takes it back to
        // two.
        assertEquals(3, ((RelativeLayout) editor.findViewById(R.id.rl_sticker)).getChildCount());
        assertEquals(Color.RED, centre(editor));

        editor.findViewById(R.id.fl_sticker_home_close).performClick();
        assertEquals(2, ((RelativeLayout) editor.findViewById(R.id.rl_sticker)).getChildCount());
        // With the newest view removed, the green sticker underneath shows again.
        assertEquals(Color.GREEN, centre(editor));
    }

    private static void pickSticker(Activity_Editor editor, Integer color) {
        editor.findViewById(R.id.fl_sticker_home).performClick();
        final RelativeLayout stickers = (RelativeLayout) editor.findViewById(R.id.rl_sticker);
        // Waits until the newest child of the sticker layer has been laid out and has a width.
        AppTestSupport.runUntil(() -> stickers.getChildAt(stickers.getChildCount() - 1).getWidth() > 0);
        GridView grid = (GridView) editor.findViewById(R.id.gv_sticker);
        // A real row view for position 0 is built from the adapter and passed to the click.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        if (color != null) {
            ((ColorPicker) editor.findViewById(R.id.picker_sticker)).setColor(color);
        }
    }

    private static Bitmap drawn(Activity_Editor editor) {
        View photo = editor.findViewById(R.id.rl_export);
        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int centre(Activity_Editor editor) {
        Bitmap bitmap = drawn(editor);
        // Stickers are centred, so the middle pixel shows the top sticker's colour.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
