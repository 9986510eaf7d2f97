/*
 * Follows an edit from drawing text along a path through to the saved file and the share screen. A
 * horizontal drag on the gesture layer lays the typed text along a line. Done is refused while
 * that line's adjust panel is open; once the panel is closed, saving runs off the main thread and
 * starts Activity_Share with the saved file's Uri. The saved JPEG is then decoded and its pixels
 * checked for both the photo and the text.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Home;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Share;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.Define;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {

    /**
     * Sends one single-pointer event through the view's normal dispatch, then recycles it because
     * obtained events come from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static boolean near(int color, int r, int g, int b) {
        // The sum of the channel differences must be under 60 to allow for JPEG error:
        // (200,100,90) against (206,95,92) differs by 6+5+2 = 13, so it counts as near.
        return Math.abs(Color.red(color) - r) + Math.abs(Color.green(color) - g) + Math.abs(Color.blue(color) - b) < 60;
    }

    @Test
    public void textAlongALineIsSavedWithThePhotoOnceTheEditIsDone() throws Exception {
        Activity_Editor editor = AppTestSupport.editor();
        ((EditText) editor.findViewById(R.id.edt_base)).setText("Hello");
        View layer = editor.findViewById(R.id.rl_draw_gesture);
        touch(layer, MotionEvent.ACTION_DOWN, 20, 150);
        // Moves every 40 px from x 60 to 300, seven steps, tracing a straight 280 px line at y
        // 150.
        for (int x = 60; x <= 300; x += 40) {
            touch(layer, MotionEvent.ACTION_MOVE, x, 150);
        }
        touch(layer, MotionEvent.ACTION_UP, 300, 150);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.Folder_name));

        editor.findViewById(R.id.vi_done_in_home).performClick(); // the line's adjust panel is open
        assertEquals("Please complete the current events", ShadowToast.getTextOfLatestToast());
        // A missing folder shows that nothing at all was written.
        assertFalse(folder.exists());

        editor.findViewById(R.id.fl_adjust_home_tab_done).performClick();
        editor.findViewById(R.id.vi_done_in_home).performClick();
        // Saving finishes on another thread, so the test idles until the share activity has been
        // started.
        AppTestSupport.runUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(Uri.parse(share.getStringExtra("image share")).getPath());
        assertEquals(folder, saved.getParentFile());
        // The temporary file must be gone once the real file is written.
        assertFalse(new File(folder, Define.FILE_NAME_TEMP).exists());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int p = AppTestSupport.PHOTO_COLOR;
        // A pixel near the corner, away from the text, must still show the photo's colour.
        assertTrue(near(picture.getPixel(picture.getWidth() - 10, picture.getHeight() - 10), Color.red(p), Color.green(p), Color.blue(p)));
        int text = 0;
        // More than 100 matching pixels in the 60 rows above the line, across its x range, show
        // that the text was drawn into the saved picture.
        for (int y = 90; y < 150; y++) {
            for (int x = 20; x < 300; x++) {
                text += near(picture.getPixel(x, y), 0xCE, 0x5F, 0x5C) ? 1 : 0;
            }
        }
        assertTrue(text > 100);
    }

    @Test
    public void theShareScreenShowsThePictureAndSendsIt() throws Exception {
        Uri picture = AppTestSupport.photo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Share.class)
                .putExtra("image share", picture.toString());
        Activity_Share share = Robolectric.buildActivity(Activity_Share.class, intent).setup().get();
        // The image view's drawable must be 400 px wide, which shows the picture at the passed Uri
        // was loaded.
        assertEquals(400, ((ImageView) share.findViewById(R.id.imv_image_share)).getDrawable().getIntrinsicWidth());

        AppTestSupport.assertShares(share, new int[]{R.id.whatsup, R.id.facebook, R.id.instagram, R.id.moreshare}, picture);

        share.findViewById(R.id.arrow).performClick();
        // The arrow must start Home and finish the share screen.
        assertEquals(Activity_Home.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }
}
