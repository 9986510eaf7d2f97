package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: a photo to edit, the editor opened on it, and time for the app's work. */
final class AppTestSupport {
    static final int PHOTO_COLOR = Color.rgb(40, 120, 200);

    private AppTestSupport() {
    }

    /** A 400x300 JPEG of one colour in the app's cache folder, as a file Uri. */
    static Uri photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(PHOTO_COLOR);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }

    /** The editor as Home starts it, on a photo, with its image and thumbnails loaded. */
    static Activity_Editor editor() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Editor.class).setData(photo());
        Activity_Editor editor = Robolectric.buildActivity(Activity_Editor.class, intent).setup().get();
        runUntil(() -> ((android.support.v7.widget.RecyclerView) editor.findViewById(R.id.rcv_filter)).getAdapter() != null);
        return editor;
    }

    /**
     * Clicks a share screen's WhatsApp, Facebook and Instagram buttons (none is installed here, and
     * each says so), then its last button, which sends the picture through the chooser.
     */
    static void assertShares(Activity screen, int[] buttons, Uri picture) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[] apps = {"Whatsapp App is not Found", "Facebook App is not Found.", "Instagram App is not Found."};
        for (int i = 0; i < 3; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(apps[i], ShadowToast.getTextOfLatestToast());
        }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        screen.findViewById(buttons[3]).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Runs the main looper, with the app's background tasks, until the condition holds (10 s at most). */
    static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
