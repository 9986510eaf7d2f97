/*
 * Shows the splash layout full screen, starts loading an interstitial ad and then moves to
 * Activity_Home by one of three paths: the ad is closed, a 3-second delay after a failed load, or
 * a 10-second fallback timer. ADmob_Watch is shared by all three paths. Each path checks it,
 * clears it, starts the home screen and finishes, so only the first path to run navigates.
 * onDestroy clears the flag so that any timers still pending do nothing.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;

public class Activity_Splash  extends Activity {

    private InterstitialAd mInterstitialAd;

    boolean ADmob_Watch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window features and flags are set before setContentView, because a window feature
        // cannot be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        StartScreen();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash (back) turns off the pending ways on to the home screen.
        ADmob_Watch = false;
        super.onDestroy();
    }

    private void StartScreen() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.google_full_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The flag is armed before the listener and the timer exist, so every path below sees true
        // until one of them navigates.
        ADmob_Watch = true;
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if(ADmob_Watch){
                    Intent intent = new Intent(Activity_Splash.this,Activity_Home.class);
                    // The flag is cleared before starting the home screen, so the 10-second timer
                    // and any other later callback skip their branch.
                    ADmob_Watch = false;
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // For example, if the load fails at 1 s, home opens at 4 s, and the timer at 10 s
                // finds the flag false.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if(ADmob_Watch){
                            Intent intent = new Intent(Activity_Splash.this,Activity_Home.class);
                            ADmob_Watch = false;
                            startActivity(intent);
                            finish();
                        }
                    }
                }, 3000);
            }

            @Override
            public void onAdLoaded() {


                if (mInterstitialAd.isLoaded()) {

                    // If the fallback timer has already navigated, a late load is not shown.
                    if(ADmob_Watch){
                        mInterstitialAd.show();
                    }

                }

            }
        });

        // Fallback: go on to the home screen if the ad never closes
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if(ADmob_Watch){
                    Intent intent = new Intent(Activity_Splash.this,Activity_Home.class);
                    ADmob_Watch = false;
                    startActivity(intent);
                    finish();
                }
            }
        }, 10000);
    }
}
