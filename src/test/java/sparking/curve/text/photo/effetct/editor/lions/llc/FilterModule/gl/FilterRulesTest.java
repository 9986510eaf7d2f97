/*
 * Robolectric unit checks of the GL filter helpers, with no rendering involved. They check that
 * each setter clamps its value to its range, that the shader reader returns a raw resource's full
 * text, and that ResolutionOpenGL reports the desired size as a fraction of the source size.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.function.Supplier;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Past each bound the value stops at that bound; inside it is kept. */
    private static void assertClamps(Consumer<Float> set, Supplier<Float> get, float lower, float upper) {
        // Goes 0.5 past each bound, and the delta of 0 requires exact equality.
        set.accept(lower - 0.5f);
        assertEquals(lower, get.get(), 0f);
        set.accept(upper + 0.5f);
        assertEquals(upper, get.get(), 0f);
        // A third of the bounds' sum lies inside every range tested here: tint gives 0,
        // temperature about 3666.7, contrast 5/3 and saturation 2/3.
        float inside = (lower + upper) / 3;
        set.accept(inside);
        assertEquals(inside, get.get(), 0f);
    }

    @Test
    public void completeFilterClampsEachValue() {
        CompleteFilter filter = new CompleteFilter(context);
        assertClamps(filter::setTemperature, filter::getTemperature, 1000f, 10000f);
        assertClamps(filter::setTint, filter::getTint, -150f, 150f);
        assertClamps(filter::setContrast, filter::getContrast, 0f, 5f);
        assertClamps(filter::setSaturation, filter::getSaturation, 0f, 2f);
        assertClamps(filter::setExposure, filter::getExposure, -10f, 10f);
    }

    @Test
    public void whiteBalanceFilterClampsEachValue() {
        WhiteBalanceFilter filter = new WhiteBalanceFilter(context);
        assertClamps(filter::setTemperature, filter::getTemperature, 1000f, 10000f);
        assertClamps(filter::setTint, filter::getTint, -150f, 150f);
    }

    @Test
    public void shadersAreReadWhole() throws Exception {
        for (int id : new int[] {R.raw.complete_shader, R.raw.white_balance}) {
            byte[] bytes;
            try (InputStream in = context.getResources().openRawResource(id)) {
                bytes = in.readAllBytes();
            }
            // Compared with a UTF-8 decoding of the very same bytes, so line breaks and the last
            // line must all come through unchanged.
            assertEquals(new String(bytes, StandardCharsets.UTF_8), ShadersManager.readShaderResource(id, context));
        }
    }

    @Test
    public void setSizesGivesDesiredOverSource() {
        // The expected values are 960 / 1920 = 0.5 for width and 270 / 1080 = 0.25 for height.
        ResolutionOpenGL.setSizes(new Size(1920, 1080), new Size(960, 270));
        assertEquals(0.5f, ResolutionOpenGL.getScaledWidth(), 0f);
        assertEquals(0.25f, ResolutionOpenGL.getScaledHeight(), 0f);
    }
}
