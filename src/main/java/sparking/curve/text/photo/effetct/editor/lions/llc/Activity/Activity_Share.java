/*
 * Shows an image whose URI string arrives in the "image share" extra and offers sharing it to one
 * chat app, two social apps, or any app through a chooser. onCreate sets up the toolbar, starts
 * the ads, then getPath fills mPathImage before shareTitle and the buttons are set up. Every
 * button sends that same mPathImage as EXTRA_STREAM with shareTitle as text. Back is routed
 * through a preloaded interstitial when one is ready; either way the user ends at Activity_Home
 * and this screen finishes.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.Define;

public class Activity_Share extends AppCompatActivity {

    /**
     * Parsed from the "image share" extra in getPath. It stays null when the activity starts with
     * no extras, and every share intent then carries a null stream.
     */
    protected Uri mPathImage;
    protected ImageView imv_share;

    Toolbar toolbar;
    TextView toolBarTitle;

    String shareTitle;

    InterstitialAd mInterstitialAd;

    ImageView share_btn_face, share_btn_insta, share_btn_whats, share_btn_share;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);

        setUpActionBar();
        AdmobLoad();

        getPath();



        // The same share text as the saved-image viewer: app name, a fixed phrase, and a store
        // address built from this package name.
        shareTitle = getResources().getString(R.string.app_name) + " Create By Example Studio : "
                + "https://play.google.com/store/apps/details?id="
                + getApplicationContext().getPackageName();


        share_btn_whats = (ImageView) findViewById(R.id.whatsup);
        share_btn_whats.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    // Limits the send to a single package. If that app is missing,
                    // ActivityNotFoundException becomes a specific toast, and any other exception
                    // shows its own message.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,shareTitle);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, mPathImage);
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Activity_Share.this, "Whatsapp App is not Found", Toast.LENGTH_SHORT).show();
                }
                catch (Exception o)
                {
                    Toast.makeText(Activity_Share.this, o.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        share_btn_face = (ImageView) findViewById(R.id.facebook);
        share_btn_face.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A null launch intent means the package is not installed or has no launcher
                // entry, so a toast is shown instead of sending.
                boolean installed = getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null;
                if (installed) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.facebook.katana");

                    try {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                mPathImage);
                        shareIntent.setType("image/jpeg");
                        // Grants the receiving app read access when mPathImage is a content URI it
                        // could not otherwise open.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(Activity_Share.this, e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                else {
                    Toast.makeText(Activity_Share.this, "Facebook App is not Found.", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        share_btn_insta = (ImageView) findViewById(R.id.instagram);
        share_btn_insta.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Same checks and intent as the previous button, with a different target package
                // and message.
                boolean installed = getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
                if (installed) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.instagram.android");

                    try {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                mPathImage);
                        shareIntent.setType("image/jpeg");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(Activity_Share.this, e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                else {
                    Toast.makeText(Activity_Share.this, "Instagram App is not Found.", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        share_btn_share = (ImageView) findViewById(R.id.moreshare);
        share_btn_share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The generic option, with no package restriction, so the chooser lists every app
                // that accepts an image send.
                ShareImage();
            }
        });

    }

    private void setUpActionBar() {
        toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
        toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBarTitle.setTextSize(22);

        toolBarTitle.setText("Share Curve Text Photo");

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();

            }
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

    }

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
                startActivity(new Intent(Activity_Share.this, Activity_Home.class));
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        });

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    protected void getPath() {

        imv_share = (ImageView) findViewById(R.id.imv_image_share);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // The extra is already a URI string, so it is parsed rather than wrapped as a file.
            // setImageURI decodes the image on the main thread.
            mPathImage = Uri.parse(data.getString(Define.KEY_IMAGE_SHARE));
            imv_share.setImageURI(mPathImage);

        }
    }

    protected void ShareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, shareTitle);
        share.putExtra(Intent.EXTRA_STREAM, mPathImage);
        // The chooser's title string is what the system shows above the list of target apps.
        startActivity(Intent.createChooser(share, "My Curve Text Photo"));

    }

    @Override
    public void onBackPressed() {

        // mInterstitialAd is always set by AdmobLoad in onCreate, so it is non-null here. When the
        // ad is shown, its onAdClosed callback does the same move to Activity_Home and finish as
        // the else branch.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startActivity(new Intent(this, Activity_Home.class));
            // super.onBackPressed is never called, so back never just pops this screen. It always
            // starts Activity_Home, either here or after the ad closes.
            finish();
        }
    }


}
