/*
 * Drives the My Work screens as a user would. JPEG files are written into the app's folder under
 * the shared Pictures directory, Home's My Work button starts Activity_MyWork, and a grid tap
 * starts Activity_MyWorkView with the picture's path in the "imgPath" extra. The tests check which
 * files are listed and how their times are shown, the empty state, delete with its confirm dialog,
 * and the share buttons. Each helper reuses the intent that the previous activity started, so the
 * screens are built in the order the app opens them.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Home;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_MyWork;
import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_MyWorkView;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.ImageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    /**
     * Writes a 40x30 JPEG-compressed bitmap under the given name whatever its extension, so only
     * the name differs between test files.
     */
    private static File picture(String name) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.Folder_name));
        // mkdirs returns false when the folder already exists, which is expected from the second
        // picture on.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** My Work as Home opens it. */
    private static ActivityController<Activity_MyWork> myWork() {
        // Starting from Home, rather than building Activity_MyWork bare, gives it the exact intent
        // that Home sends.
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        home.findViewById(R.id.btn_home_mywork).performClick();
        return Robolectric.buildActivity(Activity_MyWork.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** Taps the grid's first picture and opens the viewer that the tap starts. */
    private static Activity_MyWorkView openFirst(Activity_MyWork myWork) {
        GridView grid = (GridView) myWork.findViewById(R.id.mywork_gridView);
        // Position 0 and id 0 make the grid call its item-click listener as a tap on the first
        // cell would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(myWork).getNextStartedActivity();
        // The viewer must get the path of the tapped item, not of any other file.
        assertEquals(((ImageItem) grid.getAdapter().getItem(0)).getImagePath(), intent.getStringExtra("imgPath"));
        return Robolectric.buildActivity(Activity_MyWorkView.class, intent).setup().get();
    }

    @Test
    public void listsTheSavedPicturesWithTheirTimes() throws Exception {
        Set<String> expected = new HashSet<>();
        // two.PNG checks that an upper-case extension is listed. Each expected entry joins the
        // path with the time formatted as month, day and 12-hour clock.
        for (File file : new File[]{picture("one.jpg"), picture("two.PNG")}) {
            expected.add(file.getPath() + " " + new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(file.lastModified())));
        }
        // This .jpeg file is written but kept out of the expected set, so the list must skip it.
        picture("three.jpeg");
        Activity_MyWork myWork = myWork().get();
        GridView grid = (GridView) myWork.findViewById(R.id.mywork_gridView);
        Set<String> shown = new HashSet<>();
        // Reading the child views together with the adapter items checks that each cell's label
        // belongs to its own picture; the sets make the order irrelevant.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageItem item = (ImageItem) grid.getAdapter().getItem(i);
            shown.add(item.getImagePath() + " " + ((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText());
        }
        assertEquals(expected, shown);
        assertEquals(View.GONE, myWork.findViewById(R.id.mywork_noimage).getVisibility());
    }

    @Test
    public void withNoPictureTheListSaysSo() {
        Activity_MyWork myWork = myWork().get();
        assertEquals(View.VISIBLE, myWork.findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(View.GONE, myWork.findViewById(R.id.mywork_gridView).getVisibility());
    }

    @Test
    public void deleteAsksThenRemovesTheFileFromTheList() throws Exception {
        picture("one.jpg");
        picture("two.jpg");
        ActivityController<Activity_MyWork> myWork = myWork();
        Activity_MyWorkView viewer = openFirst(myWork.get());
        File shown = new File(viewer.getIntent().getStringExtra("imgPath"));

        viewer.findViewById(R.id.ic_delete).performClick();
        // The negative button cancels, so the file must stay and the viewer must stay open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.exists());
        assertFalse(viewer.isFinishing());

        viewer.findViewById(R.id.ic_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        // Cycling My Work through stop and restart, and then reading its grid, checks that the
        // list now holds only the file that is left.
        myWork.pause().stop().restart().start().resume();
        ListAdapter list = ((GridView) myWork.get().findViewById(R.id.mywork_gridView)).getAdapter();
        assertEquals(1, list.getCount());
        // The remaining item must be the other picture.
        assertFalse(shown.getPath().equals(((ImageItem) list.getItem(0)).getImagePath()));
    }

    @Test
    public void theViewerSharesThePicture() throws Exception {
        File file = picture("one.jpg");
        Activity_MyWorkView viewer = openFirst(myWork().get());
        // assertShares gets the four share buttons and the Uri each must send.
        AppTestSupport.assertShares(viewer, new int[]{R.id.ic_what, R.id.ic_face, R.id.ic_insta, R.id.ic_share}, Uri.fromFile(file));
        viewer.findViewById(R.id.ic_what).performClick(); // with the app there
        // The first share button must start an intent whose EXTRA_STREAM is the file's Uri.
        assertEquals(Uri.fromFile(file), shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
