package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, under Robolectric (its host here): the manifest's launcher
 * activity, then each activity that the showing one starts, while the main looper runs the app's
 * own timers. At the end it prints which activity is showing and writes its window to
 * target/start.png. Run: mvn test -Dtest=StartApp [-Dseconds=15] [-Dback=true]; with -Dback=true
 * the user presses back once on the last screen, and the launcher follows where that leads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        long seconds = Long.getLong("seconds", 15);
        boolean back = Boolean.getBoolean("back");
        Activity showing = null;
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            showing = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            System.out.println("showing " + name);
            intent = null;
            for (long s = 0; s < seconds && intent == null; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(200); // real time for the app's background work
                intent = shadowOf(showing).getNextStartedActivity();
            }
            if (intent == null && back) {
                back = false;
                showing.onBackPressed();
                intent = shadowOf(showing).getNextStartedActivity();
            }
        }
        View window = showing.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("showing at the end: " + showing.getClass().getName());
    }
}
