/*
 * Robolectric tests of the home screen's three exits. New Picture starts the gallery picker for a
 * result: a cancelled result starts nothing, and an OK result opens the editor on the picked Uri.
 * My Work opens its own screen. Back opens the exit screen and finishes Home.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Home;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_MyWork;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Sparking_Back_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_HomeTest {

    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own fully set-up
     * Home activity.
     */
    private final Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
    private final ShadowActivity shadow = shadowOf(home);

    /** Clicks New Picture; the picker is started for a result, then the started list is emptied. */
    private Intent pick() {
        home.findViewById(R.id.btn_home_start).performClick();
        // The start is read from the for-result queue, which also checks that the picker was
        // started for a result and not plainly.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // After this, the next getNextStartedActivity in a test sees only what the result handler
        // starts, not the picker itself.
        shadow.clearNextStartedActivities();
        return pick;
    }

    @Test
    public void newPictureStartsEditorOnPickedImageAndNothingOnCancel() throws Exception {
        // A cancelled pick with null data must start nothing at all.
        shadow.receiveResult(pick(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        Uri photo = AppTestSupport.photo();
        // pick() is called again so this result answers a request of its own.
        shadow.receiveResult(pick(), Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(Activity_Editor.class.getName(), editor.getComponent().getClassName());
        // The editor gets the picked Uri unchanged as its intent data.
        assertEquals(photo, editor.getData());
    }

    @Test
    public void myWorkButtonOpensMyWork() {
        home.findViewById(R.id.btn_home_mywork).performClick();
        assertEquals(Activity_MyWork.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensExitScreen() {
        home.onBackPressed();
        assertEquals(Sparking_Back_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Back must do both: start the exit screen and finish Home.
        assertTrue(home.isFinishing());
    }
}
