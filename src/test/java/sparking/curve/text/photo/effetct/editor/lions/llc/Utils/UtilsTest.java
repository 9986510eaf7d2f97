/*
 * Checks two helpers of Utils. One converts a pixel height back to dp at a density where dp and px
 * do not map one to one. The other finds the rectangle that a FIT_CENTER bitmap takes inside its
 * ImageView.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    @Config(qualifiers = "420dpi") // density 2.625: whole pixels are not whole dp
    public void aPanelHeightSetInDpReadsBackAsTheSameDp() {
        Context context = RuntimeEnvironment.getApplication();
        for (int dp = 1; dp <= 400; dp++) {
            // applyDimension followed by truncation turns 3 dp into 7.875 px and then 7.
            // getSizeDimensToDP must still return 3, so it cannot simply truncate 7 / 2.625 =
            // 2.67.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
            assertEquals(dp, Utils.getSizeDimensToDP(context, px));
        }
    }

    @Test
    public void aFitCenterBitmapSitsCentredAtItsScaledSize() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With no bitmap set yet, the result must be four zeros.
        assertArrayEquals(new int[4], Utils.getBitmapPositionInsideImageView(view));
        view.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 300, 300);
        // A 400x200 bitmap scaled to fit 300 wide becomes 300x150, which leaves (300-150)/2 = 75
        // above it: left 0, top 75, width 300, height 150.
        assertArrayEquals(new int[]{0, 75, 300, 150}, Utils.getBitmapPositionInsideImageView(view));
    }
}
