/*
 * Robolectric tests of the editor's filter strip and adjust bars. They check the results in the
 * editor's private LinkedHashMap of active filters, read by reflection: which filter type sits
 * under which key, and in what order. Applying filters runs in the background, so every check
 * waits with AppTestSupport.runUntil for the state it expects. A row counts as chosen when its
 * background colour is not transparent.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditorFilterTest {

    @Test
    public void tappingAFilterMarksItChosenAndAppliesItsCurve() throws Exception {
        Activity_Editor editor = AppTestSupport.editor();
        RecyclerView list = openFilters(editor);
        // Six filter rows are expected, and each row on screen must already show its thumbnail.
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView thumbnail = (ImageView) list.getChildAt(i).findViewById(R.id.imv_filter);
            assertNotNull(thumbnail.getDrawable());
        }
        list.getChildAt(1).performClick();
        // The row marking and the map entry can arrive at different times, so the wait covers
        // both.
        AppTestSupport.runUntil(() -> chosen(list.getChildAt(1)) && filters(editor).containsKey("filter"));
        // Row 1 stores a tone curve filter under the key "filter".
        assertTrue(filters(editor).get("filter") instanceof GPUImageToneCurveFilter);
        // Only one row is marked at a time, so the first row loses its mark.
        assertFalse(chosen(list.getChildAt(0)));
    }

    @Test
    public void eachAdjustBarLetGoAppliesItsOwnFilterUnderItsOwnKey() throws Exception {
        Activity_Editor editor = AppTestSupport.editor();
        editor.findViewById(R.id.fl_adjust_home).performClick();
        for (int id : new int[]{R.id.sb_contrast, R.id.sb_exposure, R.id.sb_sharpness, R.id.sb_blur}) {
            release(editor, id);
        }
        AppTestSupport.runUntil(() -> filters(editor).size() == 4);
        ArrayList<Class<?>> types = new ArrayList<>();
        for (GPUImageFilter filter : filters(editor).values()) {
            types.add(filter.getClass());
        }
        // LinkedHashMap iterates in insertion order, so the types come out in the order the bars
        // were released.
        assertEquals(Arrays.asList(GPUImageContrastFilter.class, GPUImageExposureFilter.class,
                GPUImageSharpenFilter.class, GPUImageBoxBlurFilter.class), types);
    }

    @Test
    public void aSecondFilterReplacesTheFirstUnderItsKeyAndOtherKeysStay() throws Exception {
        Activity_Editor editor = AppTestSupport.editor();
        RecyclerView list = openFilters(editor);
        list.getChildAt(0).performClick();
        AppTestSupport.runUntil(() -> filters(editor).containsKey("filter"));
        GPUImageFilter first = filters(editor).get("filter");
        editor.findViewById(R.id.fl_adjust_home).performClick();
        release(editor, R.id.sb_contrast);
        AppTestSupport.runUntil(() -> filters(editor).size() == 2);
        GPUImageFilter contrast = filters(editor).get("contrast");

        openFilters(editor).getChildAt(2).performClick();
        // Waits both for a new filter object under "filter" and for row 2 to be marked.
        AppTestSupport.runUntil(() -> filters(editor).get("filter") != first && chosen(list.getChildAt(2)));
        // Replacing the value of an existing LinkedHashMap key keeps its place, so "filter" stays
        // before "contrast".
        assertEquals(Arrays.asList("filter", "contrast"), new ArrayList<>(filters(editor).keySet()));
        assertNotSame(first, filters(editor).get("filter"));
        // The contrast entry is the very same object, so changing the filter left it untouched.
        assertSame(contrast, filters(editor).get("contrast"));
        assertFalse(chosen(list.getChildAt(0)));
    }

    private static RecyclerView openFilters(Activity_Editor editor) {
        editor.findViewById(R.id.fl_filter_home).performClick();
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.rcv_filter);
        // Waits for more than two children, so rows 0 to 2 exist to be clicked.
        AppTestSupport.runUntil(() -> list.isShown() && list.getChildCount() > 2);
        return list;
    }

    private static void release(Activity_Editor editor, int id) {
        SeekBar bar = (SeekBar) editor.findViewById(id);
        // Progress is set first so that the editor reads the new value when it is told the touch
        // ended.
        bar.setProgress(70);
        // Calls the editor's listener directly, just as letting go of the bar would.
        editor.onStopTrackingTouch(bar);
    }

    private static boolean chosen(View row) {
        // The row background is expected to be a ColorDrawable; colour 0 (transparent) means not
        // chosen, and any other background type fails the cast.
        return ((ColorDrawable) row.getBackground()).getColor() != 0;
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, GPUImageFilter> filters(Activity_Editor editor) {
        try {
            // The field name must match the editor's private field exactly, or every test fails
            // here with an AssertionError.
            Field field = Activity_Editor.class.getDeclaredField("mFilterLinkedHashMap");
            field.setAccessible(true);
            return (LinkedHashMap<String, GPUImageFilter>) field.get(editor);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
