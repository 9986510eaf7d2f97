/*
 * Shows one saved image, whose absolute path arrives in the "imgPath" extra, and offers a generic
 * share, delete, and three app-specific share buttons for it. onCreate sets up the toolbar, starts
 * the ad loads, then FindId reads the path, hands it to Glide and wires every button. shareTitle
 * is assigned after FindId, which still works because the listeners read it only when clicked. The
 * generic share sends a file URI through a chooser, the first app button sends the same file URI,
 * and the other two first copy the image into MediaStore and send the returned content
 * URI. Delete asks for confirmation, removes the file and finishes, so Activity_MyWork rebuilds
 * its grid in onResume.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;

public class Activity_MyWorkView extends ActionBarActivity {
    private ImageView btn_Share_myworkview;
    private ImageView btn_Delete_myworkview;
    private ImageView btn_what, btn_face, btn_inst;
    private String mywork_selectimagePath;
    private ImageView imageView_myworkview;
    private Bitmap mywork_bitmap;
    String shareTitle;
    TextView txt_actionTitle;
    ImageView arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork_view);
        setUpActionBar();
        AdmobLoad();
        FindId();

        // Text sent with every share intent in this screen: the app name from resources, a fixed
        // phrase, and a store address built from this app's own package name.
        shareTitle = getResources().getString(R.string.app_name) + " Create By Example Studio : "
                + "https://play.google.com/store/apps/details?id="
                + getApplicationContext().getPackageName();
    }

    ActionBar actionBar;

    private void setUpActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
        txt_actionTitle = (TextView) findViewById(R.id.toolbar_title);
        txt_actionTitle.setText("Share Curve Text Photo");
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

    private void FindId() {
        imageView_myworkview = (ImageView) findViewById(R.id.finalimg);
        btn_Share_myworkview = (ImageView) findViewById(R.id.ic_share);
        btn_Delete_myworkview = (ImageView) findViewById(R.id.ic_delete);

        btn_what = (ImageView) findViewById(R.id.ic_what);
        btn_face = (ImageView) findViewById(R.id.ic_face);
        btn_inst = (ImageView) findViewById(R.id.ic_insta);


        Intent localIntent = getIntent();
        // The absolute file path put in the extra by Activity_MyWork. Every button below acts on
        // this same path.
        mywork_selectimagePath = localIntent.getStringExtra("imgPath");
        // Glide decodes the file off the main thread and sets it on the ImageView once it is
        // ready.
        Glide.with(this)
                .load(mywork_selectimagePath)
                .into(imageView_myworkview);

        imageView_myworkview.invalidate();


        btn_Share_myworkview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                    intent.putExtra(Intent.EXTRA_STREAM,
                            Uri.fromFile(new File(mywork_selectimagePath)));
                    // Any failure here is caught and ignored, so if nothing can handle the intent
                    // the tap produces no feedback.
                    startActivity(Intent.createChooser(intent,
                            "My Crazy Snap Photo"));
                } catch (Exception o) {

                }


            }
        });

        btn_Delete_myworkview.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The negative button has a null listener, so "No" only dismisses the dialog and
                // keeps the file.
                new AlertDialog.Builder(Activity_MyWorkView.this)
                        .setTitle("Delete File ?")
                        .setMessage(
                                "Are you sure you want to delete Your Creation?. You will lose it permanently.")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        File fdelete = new File(
                                                mywork_selectimagePath);
                                        // delete returns false when the file is already gone or
                                        // cannot be removed, and the toast appears only on
                                        // success. finish runs in both cases, returning to the
                                        // list, which reloads from disk.
                                        if (fdelete.delete()) {
                                            Toast.makeText(Activity_MyWorkView.this,
                                                    "Creation deleted.",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                        finish();
                                    }
                                }).setNegativeButton("No", null).show();

            }
        });


        // whatsapp
        btn_what.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // setPackage limits the send to one installed app. If that package is absent,
                    // startActivity throws ActivityNotFoundException, which the first catch turns
                    // into a toast.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            Uri.fromFile(new File(mywork_selectimagePath)));
                    startActivity(shareIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Activity_MyWorkView.this, "Whatsapp App is not Found",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception o) {
                    // Any other failure shows the exception's own message.
                    Toast.makeText(Activity_MyWorkView.this, o.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }

            }


        });

// instagram
        btn_inst.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity. Either case goes to the not-found toast without trying the
                // send.
                boolean installed = getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
                if (installed) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.instagram.android");
                    try {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                        // insertImage copies the file into the MediaStore image collection under
                        // the given title and description, and returns the new content URI as a
                        // string. It throws FileNotFoundException if the path cannot be read. Each
                        // tap inserts another copy.
                        shareIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                Uri.parse(MediaStore.Images.Media.insertImage(
                                        getContentResolver(),
                                        mywork_selectimagePath, "I am Happy",
                                        "Share happy !")));
                        shareIntent.setType("image/jpeg");
                        // Lets the receiving app read the content URI without holding its own
                        // storage permission.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    } catch (FileNotFoundException e) {
                        Toast.makeText(Activity_MyWorkView.this, e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Activity_MyWorkView.this,
                            "Instagram App is not Found.", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        // facebook
        btn_face.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same steps as the previous handler; only the target package and the not-found
                // message differ.
                boolean installed = getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null;
                if (installed) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.facebook.katana");
                    try {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                        shareIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                Uri.parse(MediaStore.Images.Media.insertImage(
                                        getContentResolver(),
                                        mywork_selectimagePath, "I am Happy",
                                        "Share happy !")));
                        shareIntent.setType("image/jpeg");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    } catch (FileNotFoundException e) {
                        Toast.makeText(Activity_MyWorkView.this, e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Activity_MyWorkView.this,
                            "Facebook App is not Found.", Toast.LENGTH_SHORT)
                            .show();
                }
            }

        });

    }


    /**
     * Created and loaded in AdmobLoad. Its listener sends the user to the home screen when the ad
     * is closed.
     */
    InterstitialAd mInterstitialAd;


    private void AdmobLoad() {
        AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.google_full_id));
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {


            }

            @Override
            public void onAdClosed() {
                // After the ad is dismissed, the home screen is started and this viewer is
                // finished, so back does not return here.
                startActivity(new Intent(Activity_MyWorkView.this, Activity_Home.class));
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        });

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    protected void onDestroy() {
        // Frees the bitmap's pixel memory if the field holds one, and clears the reference so it
        // is not reused after recycle.
        if (mywork_bitmap != null) {
            mywork_bitmap.recycle();
            mywork_bitmap = null;
        }
        System.gc();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
