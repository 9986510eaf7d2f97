/*
 * Lists the PNG and JPG images saved in an app-named folder under the shared Pictures directory as
 * a grid, labels each with its last-modified time, and opens a tapped image in
 * Activity_MyWorkView. onResume rebuilds the list through getData every time the screen comes
 * back, so files added or deleted elsewhere show up on return. A tap stores its position in pos,
 * then either shows a preloaded interstitial ad or, when none is ready, opens the viewer at once.
 * If the ad is shown, its close callback opens the viewer with the item at pos and loads the next
 * ad. Both routes pass the file's absolute path in the "imgPath" extra.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import sparking.curve.text.photo.effetct.editor.lions.llc.Adapter.MyWork_Adapter;
import sparking.curve.text.photo.effetct.editor.lions.llc.R;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.ImageItem;

public class Activity_MyWork extends ActionBarActivity {
    static Activity_MyWork activity_mywork;
    /**
     * Grid position of the last tapped item. It is kept in a field because the ad's onAdClosed
     * callback reads it later, after the tap handler has returned.
     */
    int pos;
    TextView mywork_noimage;
    ActionBar actionBar;
    TextView txt_actionTitle;
    ImageView arrow;
    /**
     * Label format for file times. For example, a file modified on 3 March at 14:05 is labeled
     * "Mar 03 02:05 PM" in an English locale.
     */
    private static final SimpleDateFormat mywork_currentdatephoto = new SimpleDateFormat(
            "MMM dd hh:mm aaa");
    /**** Find Image ****/

    private ArrayList<ImageItem> mywork_imageitem = new ArrayList<ImageItem>();
    private MyWork_Adapter mywork_imagegridadapter;
    private GridView mywork_gridView;

    /************
     * Reads saved images and labels each with its modified time
     *************/

    private void getData() {
        // A new list on every call, so repeated onResume calls replace the entries instead of
        // appending duplicates.
        mywork_imageitem = new ArrayList<ImageItem>();
        String root = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString()
                + "/"
                + getResources().getString(R.string.Folder_name) + "/";
        File finalFile = new File(root);
        // When the folder does not exist, the list stays empty and onResume shows the no-image
        // text instead of the grid.
        if (finalFile.exists()) {
            File[] files = finalFile.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    // The match ignores case, so "A.JPG" is listed. Names ending in other
                    // extensions, such as ".jpeg", are left out.
                    return name.toLowerCase().endsWith(".png")
                            || name.toLowerCase().endsWith(".jpg");

                }
            });
            // Grid order follows the array returned by listFiles, which does not promise any sort
            // order.
            for (int i = 0; i < files.length; i++) {
                final File file = files[i];
                Long datetaken = file.lastModified();
                Date d = new Date(datetaken);
                String mywork_currentdatephotodata = mywork_currentdatephoto.format(d);
                // The label comes first and the absolute path second. The path is what the viewer
                // later receives.
                mywork_imageitem.add(new ImageItem(mywork_currentdatephotodata, file.getAbsolutePath()));
            }
        }
    }

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        activity_mywork = this;
        // Runs after setContentView because AdmobLoad looks up the banner view in the inflated
        // layout.
        AdmobLoad();
        setUpActionBar();


    }

    private void setUpActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
        txt_actionTitle = (TextView) findViewById(R.id.toolbar_title);
        txt_actionTitle.setText("My Curve Text Photo");
        txt_actionTitle.setTextSize(22);
        arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void AdmobLoad() {
        AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.google_full_id));
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Intent localIntent = new Intent(Activity_MyWork.this, Activity_MyWorkView.class);
                // Uses pos from the most recent tap, because the ad is only shown from a grid tap.
                localIntent.putExtra("imgPath", mywork_imageitem.get(pos).getImagePath());

                Activity_MyWork.this.startActivity(localIntent);
                // An interstitial can be shown only once, so a new one is requested for the next
                // tap.
                requestInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        });

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    private void requestInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
        // The views are looked up and the adapter and click listener are replaced on each resume,
        // so the grid always reflects the list that getData just built.
        mywork_gridView = (GridView) findViewById(R.id.mywork_gridView);
        mywork_noimage = (TextView) findViewById(R.id.mywork_noimage);
        if (mywork_imageitem.size() > 0) {
            mywork_noimage.setVisibility(View.GONE);
            mywork_gridView.setVisibility(View.VISIBLE);
            mywork_imagegridadapter = new MyWork_Adapter(Activity_MyWork.this,
                    R.layout.mywork_grid_item, mywork_imageitem);
            mywork_gridView.setAdapter(mywork_imagegridadapter);
            mywork_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {

                    pos = position;
                    showInterstitial(pos);
                }
            });

        } else {
            mywork_gridView.setVisibility(View.GONE);
            mywork_noimage.setVisibility(View.VISIBLE);
        }

    }

    private void showInterstitial(int position) {
        // Shows the ad only if it has finished loading. Otherwise the tap opens the viewer
        // directly, so a slow or failed ad load never blocks navigation.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        } else {
            Intent localIntent = new Intent(Activity_MyWork.this, Activity_MyWorkView.class);
            localIntent.putExtra("imgPath", mywork_imageitem.get(position).getImagePath());

            Activity_MyWork.this.startActivity(localIntent);
        }

    }

}
