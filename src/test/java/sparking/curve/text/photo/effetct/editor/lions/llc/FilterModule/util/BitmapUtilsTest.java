/*
 * Checks BitmapUtils.getThumbnail by encoding blank bitmaps of given sizes as JPEG bytes and
 * comparing the decoded thumbnail's size. The cases expect both sides to be halved together until
 * each fits its limit, and expect an image already inside the limits to keep its size.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.util;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void thumbnailHalvesUntilBothSidesFitAndNeverGrows() {
        // 400 is over the 300 limit, so one halving gives 200x150, which fits both limits.
        assertThumbnail(400, 300, 300, 300, "200x150");
        assertThumbnail(600, 300, 300, 150, "300x150"); // an exact fit is not halved again
        assertThumbnail(300, 600, 300, 300, "150x300"); // the height alone can be too big
        // Halving 3840x2160 once gives exactly 1920x1080, so it must stop there.
        assertThumbnail(3840, 2160, 1920, 1080, "1920x1080");
        assertThumbnail(100, 50, 300, 300, "100x50");
    }

    private static void assertThumbnail(int width, int height, int maxWidth, int maxHeight, String expected) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Bitmap thumbnail = BitmapUtils.getThumbnail(jpeg.toByteArray(), maxWidth, maxHeight);
        assertEquals(expected, thumbnail.getWidth() + "x" + thumbnail.getHeight());
    }
}
