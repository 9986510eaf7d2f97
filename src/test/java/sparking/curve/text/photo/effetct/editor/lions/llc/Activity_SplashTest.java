/*
 * Robolectric tests of the splash screen's timing, driven by the main looper's fake clock. The
 * screen shows the app name, then starts Home once after about three seconds and finishes. Leaving
 * with Back before then must cancel that start.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Home;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_SplashTest {

    @Test
    public void showsNameThenGoesHomeAfterThreeSecondsWithoutAd() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // The content frame's first child is the layout root, and its first child is expected to
        // be the name TextView.
        ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());

        // Idling 2900 ms and then 200 ms more brackets a 3000 ms delay: nothing has started at 2.9
        // s, and Home has started by 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Ten more seconds of idle check that the delayed start runs only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backBeforeTheTimeoutStaysOut() {
        ActivityController<Activity_Splash> controller = Robolectric.buildActivity(Activity_Splash.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Eleven seconds is well past the 3 s delay, so any start still queued would have fired by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // controller.get() still returns the destroyed activity, and its shadow records starts
        // made even after destruction.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
