/*
 * Runs an exit screen with a banner ad, a Yes button that ends the process, a No button that
 * returns to Activity_Home, and two server-fed panels of other apps. When online, onCreate starts
 * two AsyncTasks. Each task POSTs this package name, parses the "data" array into a first list
 * that leaves out this app, and builds a final list: the whole list shuffled for the grid, or up
 * to two random picks for the single gift entry. Each task then sends message 0 or 1 to
 * handle_link_exit, whose handleMessage binds the grid or the gift row. Both fetch methods write
 * the shared serverstring field.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.Best_Item;

@SuppressLint("NewApi")
public class Sparking_Back_Activity extends Activity {

    String App_pakage_name;

    /**
     * Holds the views of whichever grid row getView is handling at the moment; each call reassigns
     * it.
     */
    RecordHolder RecordHolder;

    Context appContext;

    TextView yes_exit, cancel_exit;

    GridView nice_gridView_exit;

    String nice_allapplink = "http://www.applist-server.example/exitlist/exitlist.php";
    String gift_link = "http://www.applist-server.example/exittop/exittop.php";

    /**
     * Holds the body of the latest server response and is written by both fetch methods.
     */
    String serverstring;

    /**
     * Indices already drawn for the gift picks, used to keep them distinct.
     */
    ArrayList<Integer> randomnumber;

    /**
     * Entries parsed from the grid response, in server order.
     */
    ArrayList<Best_Item.AllLinkData> nice_firstarrary_data_exit = new ArrayList<Best_Item.AllLinkData>();
    /**
     * The same entries reordered at random by AllAwesomeDataFetch; this list is what the grid
     * shows.
     */
    ArrayList<Best_Item.AllLinkData> nice_finalarrary_data_exit = new ArrayList<Best_Item.AllLinkData>();

    /**
     * Entries parsed from the gift response, and below them the one to two entries picked from
     * that list at random.
     */
    ArrayList<Best_Item.AllLinkData> gift_link_first_arrary_data = new ArrayList<Best_Item.AllLinkData>();
    ArrayList<Best_Item.AllLinkData> gift_link_final_arrary_data = new ArrayList<Best_Item.AllLinkData>();

    /**
     * Indices already drawn while shuffling the grid list, used so that each index is used once.
     */
    ArrayList<Integer> awesome_randomArrary;

    DisplayImageOptions display_image_options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    String appPkg_name;

    /**
     * Runs on the AllAwesomeDataFetch worker thread. It POSTs the package name as a form field and
     * appends one entry to nice_firstarrary_data_exit for each element of "data" whose PkgName
     * differs from this app's package. JSON and IO errors are dropped, so the list keeps whatever
     * was added before the error.
     */
    private void getAwesomeLinkData() {


        if (!nice_allapplink.equals("")) {
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // The relaxed policy applies only to the calling thread, which is the background
            // task's thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);


            HttpPost httppost = new HttpPost(nice_allapplink);
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
                UrlEncodedFormEntity postData = new UrlEncodedFormEntity(nameValuePairs);
                httppost.setEntity(postData);

                try {
                    HttpResponse httpresponse = httpclient.execute(httppost);
                    // A failure here is swallowed, so the parsing below works on whatever
                    // serverstring already holds.
                    serverstring = EntityUtils.toString(httpresponse.getEntity());
                } catch (Exception e) {
                    e.toString();
                }

                JSONObject jobj = new JSONObject(serverstring);
                JSONArray jsonArray = jobj.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);

                    String appName = jsonobject.getString("AppName");
                    String pkgName = jsonobject.getString("PkgName");
                    String appIcon = jsonobject.getString("AppIcon");

                    appPkg_name = getApplicationContext().getPackageName().trim();

                    // Skip this app itself
                    if (!pkgName.equals(appPkg_name)) {
                        Best_Item.AllLinkData allLinkData = new Best_Item.AllLinkData();
                        allLinkData.setAppName(appName);
                        allLinkData.setPkgName(pkgName);
                        allLinkData.setAppIcon(appIcon);

                        nice_firstarrary_data_exit.add(allLinkData);
                        // The whole growing list is handed over again after each addition.
                        Best_Item.AllLinkData.setAllLinkData(nice_firstarrary_data_exit);
                    }
                }

            } catch (JSONException e) {
                e.toString();
            } catch (IOException e) {
                e.toString();
            }
        }
    }

    /**
     * Same flow as getAwesomeLinkData, but it calls the gift endpoint and fills
     * gift_link_first_arrary_data. Any error leaves the list as it was.
     */
    private void getGiftLinkData() {
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(gift_link);
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", appContext.getPackageName()));

            UrlEncodedFormEntity postData = new UrlEncodedFormEntity(nameValuePairs);
            httppost.setEntity(postData);

            HttpResponse httpresponse;
            try {
                httpresponse = httpclient.execute(httppost);
                serverstring = EntityUtils.toString(httpresponse.getEntity());

            } catch (Exception e) {
                e.toString();
            }

            // Log.i is given serverstring as its message.
            Log.i("Response : ", serverstring);
            JSONObject jobj = new JSONObject(serverstring);
            JSONArray jsonArray = jobj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);

                String appName = jsonobject.getString("AppName");
                String pkgName = jsonobject.getString("PkgName");
                String appIcon = jsonobject.getString("AppIcon");

                App_pakage_name = getApplicationContext().getPackageName().trim();

                if (!pkgName.equals(App_pakage_name)) {
                    Best_Item.AllLinkData allLinkData1 = new Best_Item.AllLinkData();
                    allLinkData1.setAppName(appName);
                    allLinkData1.setPkgName(pkgName);
                    allLinkData1.setAppIcon(appIcon);

                    gift_link_first_arrary_data.add(allLinkData1);
                    Best_Item.AllLinkData.setLinkData(gift_link_first_arrary_data);
                }
            }

        } catch (JSONException e) {
        } catch (IOException e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate but still before setContentView, which is the order the
        // window feature request needs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.nice_activity);

        // Grid clicks use this reference to start the store intent.
        appContext = this;

        AdmobLoad();

        yes_exit = (TextView) findViewById(R.id.btnYes);
        cancel_exit = (TextView) findViewById(R.id.btnNo);

        yes_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task goes to the background and then the process is ended. Lines after the
                // kill only run if the kill has not yet taken effect.
                moveTaskToBack(true);
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                System.exit(0);
                finish();
            }
        });

        cancel_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No keeps the app running and returns to the home screen in place of this one.
                Intent i1 = new Intent(getApplicationContext(), Activity_Home.class);
                startActivity(i1);
                finish();
            }
        });

        // The loader must be set up before the grid adapter or giftLink calls displayImage. Those
        // calls only happen after a fetch task reports back.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        display_image_options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon128)
                .showImageForEmptyUri(R.drawable.icon128)
                .showImageOnFail(R.drawable.icon128)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The background work starts only when online. Offline, only the dialog appears and
        // neither list is ever filled.
        if (isOnline()) {
            new AllAwesomeDataFetch().execute();
            new GiftLinkDataFetch().execute();
        } else {
            dialog_message("Please Connect Internet !!!!");
        }
    }

    /**
     * Finds the banner view in the exit layout and asks it to load a default ad request.
     */
    private void AdmobLoad() {
        AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Called only from handle_link_exit with a non-empty shuffled list. It attaches a
     * GridViewAdapter over that list and opens the store page of the package at the tapped
     * position.
     */
    private void nice_watchLink(final ArrayList<Best_Item.AllLinkData> data) {
        int i = 0;
        if (i <= data.size()) {
            // The adapter shares the given list, so grid positions match data indices.
            nice_gridView_exit = (GridView) findViewById(R.id.nice_gridlist);
            GridViewAdapter gridViewAdapter = new GridViewAdapter(this, R.layout.nice_list_appstore, data);
            nice_gridView_exit.setAdapter(gridViewAdapter);
            nice_gridView_exit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Open the Play Store app, or the web store if it is missing
                    try {
                        appContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + data.get(position).getPkgName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        appContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + data.get(position).getPkgName())));
                    }
                }
            });
        }
    }

    /**
     * Shows only the first of the one or two picked gift entries. Case 1 of the handler calls this
     * method only when the list is non-empty, so get(0) always finds an entry. Tapping the row
     * opens that entry's store page, using the web store when no app can handle the market link.
     */
    private void giftLink(final ArrayList<Best_Item.AllLinkData> data) {
        RelativeLayout superb_lay = (RelativeLayout) findViewById(R.id.superb_lay);
        ImageView superb_icon = (ImageView) findViewById(R.id.superb_icon);
        TextView superb_appname = (TextView) findViewById(R.id.superb_appname);

        Best_Item.AllLinkData obj = data.get(0);

        this.imageLoader.displayImage(obj.getAppIcon(), superb_icon);

        superb_appname.setText(obj.getAppName());

        superb_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + data.get(0).getPkgName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + data.get(0).getPkgName())));
                }
            }
        });
    }

    /**
     * Returns true only when an active network exists and is connected or connecting, available,
     * and connected. A null active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Shows a dialog that cannot be cancelled. Its only button just dismisses it and starts no
     * retry.
     */
    public void dialog_message(String mess) {
        final AlertDialog alertDialog = new AlertDialog.Builder(Sparking_Back_Activity.this).create();
        alertDialog.setTitle("Alert !");
        alertDialog.setMessage(mess);
        alertDialog.setCancelable(false);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Back behaves like the Yes button: it ends the app process instead of returning to an earlier
     * screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
        finish();
    }

    private class AllAwesomeDataFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs the network fetch off the main thread and builds the grid list. It then posts
         * message 0 to the handler, even when the list is empty, because case 0 checks the size.
         * Any exception posts 99, which the handler ignores.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {
                getAwesomeLinkData();

                if (nice_firstarrary_data_exit.size() > 0) {
                    Random rand = new Random();

                    // The final list is replaced by a new list rather than cleared, so the handler
                    // reads either the old list or the complete new one.
                    nice_finalarrary_data_exit = new ArrayList<Best_Item.AllLinkData>(nice_firstarrary_data_exit.size());
                    awesome_randomArrary = new ArrayList<Integer>(nice_firstarrary_data_exit.size());

                    // Copy all entries in random order, each index once
                    for (int i = 0; i < nice_firstarrary_data_exit.size(); ) {

                        // Example with 3 entries: draws 2, 2, 0, 1 give the order [2, 0, 1]. The
                        // second 2 is already in awesome_randomArrary, so the loop continues
                        // without moving i. The loop ends once every index has been drawn.
                        int nextInt = rand.nextInt(nice_firstarrary_data_exit.size());

                        if (awesome_randomArrary.contains(nextInt)) {
                            continue;
                        } else {
                            awesome_randomArrary.add(nextInt);

                            Best_Item.AllLinkData allLinkData = nice_firstarrary_data_exit.get(nextInt);
                            nice_finalarrary_data_exit.add(allLinkData);

                            i++;
                        }
                    }
                }

                handle_link_exit.sendMessage(handle_link_exit.obtainMessage(0));
            } catch (Exception e) {
                handle_link_exit.sendMessage(handle_link_exit.obtainMessage(99));
            }

            return null;
        }
    }

    /**
     * Adapter over the shuffled entries. Each row shows an icon and a name, and the row's views
     * are cached in its tag.
     */
    private class GridViewAdapter extends ArrayAdapter<Best_Item.AllLinkData> {

        Context context;

        int ResourceId_layout;

        ArrayList<Best_Item.AllLinkData> exit_data = new ArrayList<Best_Item.AllLinkData>();

        public GridViewAdapter(Context mcontext, int resourceId, ArrayList<Best_Item.AllLinkData> data) {
            super(mcontext, resourceId, data);

            this.ResourceId_layout = resourceId;
            this.context = mcontext;
            this.exit_data = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;
            // A new row is inflated and its two views are cached in a RecordHolder tag. A recycled
            // row gets its cached views back from the tag instead.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(ResourceId_layout, parent, false);

                RecordHolder = new RecordHolder();
                RecordHolder.exit_page_appicon = (ImageView) row.findViewById(R.id.imglogo);
                RecordHolder.exit_page_appName = (TextView) row.findViewById(R.id.txtname);

                row.setTag(RecordHolder);
            } else {
                RecordHolder = (RecordHolder) row.getTag();
            }

            // Pulsing icon animation
            final ScaleAnimation grow = new ScaleAnimation(1, 0.9f, 1, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            RecordHolder.exit_page_appicon.startAnimation(grow);
            grow.setDuration(600);
            grow.setInterpolator(new LinearInterpolator());
            grow.setRepeatCount(Animation.INFINITE);
            grow.setRepeatMode(Animation.REVERSE);

            // The row's icon and name are set on every call, so a recycled row shows the entry for
            // its new position.
            Best_Item.AllLinkData obj = exit_data.get(position);

            imageLoader.displayImage(obj.getAppIcon(), RecordHolder.exit_page_appicon);

            RecordHolder.exit_page_appName.setText(obj.getAppName());

            return row;

        }
    }

    /**
     * Caches the name and icon views of one grid row in that row's tag.
     */
    static class RecordHolder {
        TextView exit_page_appName;
        ImageView exit_page_appicon;
    }

    // 0: app grid data ready, 1: gift entry ready
    private Handler handle_link_exit = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (nice_finalarrary_data_exit.size() > 0) {
                        nice_watchLink(nice_finalarrary_data_exit);
                    }
                    break;
                case 1:
                    if (gift_link_final_arrary_data.size() > 0) {
                        giftLink(gift_link_final_arrary_data);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private class GiftLinkDataFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                getGiftLinkData();

                if (gift_link_first_arrary_data.size() > 0) {
                    Random rand = new Random();

                    gift_link_final_arrary_data = new ArrayList<Best_Item.AllLinkData>(2);
                    randomnumber = new ArrayList<Integer>(2);

                    // Pick up to two distinct random entries
                    for (int i = 0; i < Math.min(2, gift_link_first_arrary_data.size()); ) {

                        int nextInt = rand.nextInt(gift_link_first_arrary_data.size());

                        if (randomnumber.contains(nextInt)) {
                            continue;
                        } else {
                            randomnumber.add(nextInt);

                            Best_Item.AllLinkData obj = gift_link_first_arrary_data.get(nextInt);
                            gift_link_final_arrary_data.add(obj);

                            i++;
                        }
                    }
                }
                handle_link_exit.sendMessage(handle_link_exit.obtainMessage(1));
            } catch (Exception e) {
                handle_link_exit.sendMessage(handle_link_exit.obtainMessage(99));
            }
            return null;
        }
    }
}
