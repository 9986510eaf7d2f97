package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import applist.AppListServer;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Home;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Sparking_Back_Activity;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.Best_Item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Sparking_Back_ActivityTest {

    @Test
    public void showsServerAppsButOwnAndGiftThenNoGoesHome() throws Exception {
        // The server starts before any activity so the first request finds it, and it is stopped
        // in finally so a failed assertion does not leave the port bound.
        HttpServer server = AppListServer.start("127.0.0.1", 80, Paths.get("stubs/applist-server"));
        try {
            Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
            home.onBackPressed();
            // Back on Home must start the exit activity, which is built here from that same
            // intent.
            Intent exitIntent = shadowOf(home).getNextStartedActivity();
            Sparking_Back_Activity exit = Robolectric.buildActivity(Sparking_Back_Activity.class, exitIntent).setup().get();
            GridView grid = exit.findViewById(R.id.nice_gridlist);
            TextView gift = exit.findViewById(R.id.superb_appname);
            // The list arrives in the background, so the looper runs until both the adapter and
            // the featured name are set.
            AppTestSupport.runUntil(() -> grid.getAdapter() != null && gift.getText().length() > 0);

            // The grid must show exactly these five packages from the served list.
            List<String> others = Arrays.asList("com.example.democollage", "com.example.sampleframes",
                    "com.example.teststickers", "com.example.mockmirror", "com.example.placeholdersketch");
            ListAdapter adapter = grid.getAdapter();
            Set<String> shown = new HashSet<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                shown.add(((Best_Item.AllLinkData) adapter.getItem(i)).getPkgName());
            }
            assertEquals(5, adapter.getCount());
            assertEquals(new HashSet<>(others), shown);
            // The featured name may be any of the five, so only membership is checked; on failure,
            // the message shows the actual text.
            assertTrue(gift.getText().toString(), Arrays.asList("Demo Collage Maker", "Sample Frame Studio",
                    "Test Sticker Box", "Mock Mirror Lab", "Placeholder Sketch Pad").contains(gift.getText().toString()));

            grid.performItemClick(grid.getChildAt(0), 0, 0);
            String first = ((Best_Item.AllLinkData) adapter.getItem(0)).getPkgName();
            // The tap must open the market details page for the first item's package.
            assertEquals(Uri.parse("market://details?id=" + first), shadowOf(exit).getNextStartedActivity().getData());

            exit.findViewById(R.id.btnNo).performClick();
            assertEquals(Activity_Home.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
            assertTrue(exit.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noNetworkShowsAlertAndNoApps() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Sparking_Back_Activity exit = Robolectric.buildActivity(Sparking_Back_Activity.class).setup().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        // A null adapter shows that the list was never filled.
        assertNull(((GridView) exit.findViewById(R.id.nice_gridlist)).getAdapter());
    }
}
