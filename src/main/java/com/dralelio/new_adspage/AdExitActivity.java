/*
 * Shows a full-screen exit prompt with a grid of advertised apps and two buttons that either leave
 * the app or return to it. onCreate builds the view and calls loadAdData. That method reuses the
 * ad list held by AdsMainActivity.AdData or, when the list is empty, starts AdDataExitFetch. The
 * task runs getAdDataExit on a worker thread to post the package name and parse the returned JSON
 * into that shared list, then calls showAd on the main thread. showAd fills a four-column grid and
 * sends taps to gotoAppStore, which opens the chosen app's store page.
 */
package com.dralelio.new_adspage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdExitActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btnNo;
    private Button btnYes;
    RecyclerView ad_exit_recycle_view;
    ArrayList<AdsMainActivity.AdData> arrAdData = new ArrayList<>();
    int success = 0;
    ListView listView;
    TextView txt_privacyPolicy;
    /**
     * Read from the adservice.url system property when the class loads, falling back to the
     * built-in address; getAdDataExit appends getallads.php to it.
     */
    public static final String HOST_URL = System.getProperty("adservice.url", "http://adservice.example/prank_adservice/");
    private Context mContext;

    /**
     * Left empty so the back key does nothing and the user must choose one of the two buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_yes_exit) {

            // Sends the user to the home screen before finishing, then System.exit ends the whole
            // process rather than just this activity.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);

            finish();
            System.exit(0);

        } else if (id == R.id.btn_no_exit) {

            finish();

            // relaunch the app from its launcher entry
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            // CLEAR_TOP reuses a running instance of the launch activity and drops any activities
            // stacked above it in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_exit_activity);



        btnNo = findViewById(R.id.btn_no_exit);
        btnNo.setOnClickListener(this);
        btnYes = findViewById(R.id.btn_yes_exit);
        btnYes.setOnClickListener(this);
        mContext=this;

        // Turns the view one full circle about its centre every 3000 ms, at constant speed,
        // repeating without end.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(3000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.img1).startAnimation(rotateAnim);


        // use cached ad data if present, otherwise fetch it
        loadAdData();

    }







    /**
     * Runs on the AdDataExitFetch worker thread, because a network call on the main thread would
     * throw; it blocks until the response arrives.
     */
    private void getAdDataExit() {

        HttpClient httpclient = new DefaultHttpClient();

        // Creating HTTP Post
        HttpPost httppost = new HttpPost(
                HOST_URL + "getallads.php");

        // Building post parameters
        // key and value pair
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    3);



            nameValuePairs.add(new BasicNameValuePair("packagename", API.PACKAGE_NAME));

            // Url Encoding the POST parameters
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Making HTTP Request
            HttpResponse response = httpclient.execute(httppost);

            // writing response to log
            String responseBody = EntityUtils.toString(response.getEntity());
            Log.i("Response AdPopup: ", responseBody + "");

            JSONObject jsonObject = new JSONObject(responseBody);
            // Any value other than 1 leaves the list unchanged, and a missing key throws
            // JSONException, which ends parsing.
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray adsArray = jsonObject.getJSONArray("data");


                for (int i = 0; i < adsArray.length(); i++) {

                    // Each entry must hold app_name, package_name and app_icon; a missing field
                    // throws and stops the loop, keeping the ads already added.
                    JSONObject adJson = adsArray.getJSONObject(i);

                    //Storing each json item in variable
                    String app_name = adJson.getString("app_name");
                    String package_name = adJson.getString("package_name");
                    String app_icon = adJson.getString("app_icon");

                    AdsMainActivity.AdData ad = new AdsMainActivity.AdData();
                    ad.setApp_name(app_name);
                    ad.setPackage_name(package_name);
                    ad.setApp_icon(app_icon);

                    arrAdData.add(ad);
                    // The shared list is republished after every entry, so it holds the ads parsed
                    // so far even if a later entry fails.
                    AdsMainActivity.AdData.setArrAdDataExit(arrAdData);

                }


            }
        } catch (ClientProtocolException e) {

        } catch (IOException | JSONException e) {

        } finally {
            // Runs on every path, including after a network or JSON error that the catch blocks
            // drop, and releases the client's connections; showAd then sees whatever entries were
            // added before the failure.
            httpclient.getConnectionManager().shutdown();
        }

    }







    /**
     * An inner class, so it loads icons through the activity's mContext; the no-argument
     * constructor leaves an empty list and so shows no items.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        ArrayList<AdsMainActivity.AdData> data = new ArrayList<>();
        Context context;

        int layoutResourceId;

        public AdViewAdapter() {
        }

        public AdViewAdapter(Context context, ArrayList<AdsMainActivity.AdData> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            AdsMainActivity.AdData adData = data.get(position);
            // Picasso fetches the icon URL asynchronously and sets the image on the holder's view
            // when it arrives.
            Picasso.with(mContext).load(adData.getApp_icon()).into(holder.appicon);
            holder.appname.setText(adData.getApp_name());
            holder.appname.setTextSize(12);
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            return new AdViewHolderView(view);
        }
    }


    /**
     * A list that is already filled, for example by an earlier visit to this screen, is shown
     * without any network request.
     */
    private void loadAdData() {
        arrAdData = AdsMainActivity.AdData.getArrAdDataExit();
        if (arrAdData.size() > 0) {
            showAd();
        } else {
            new AdDataExitFetch().execute();

        }
    }

    private void callWhenAdNotVisible() {


    }


    private void showAd() {
        arrAdData = AdsMainActivity.AdData.getArrAdDataExit();
        boolean canAdAvailable = false;
        if (arrAdData.size() > 0) {
            canAdAvailable = true;
        } else {
            canAdAvailable = false;
        }

        if (canAdAvailable) {
            ad_exit_recycle_view = findViewById(R.id.ad_inter_recycle_view);
            ad_exit_recycle_view.setHasFixedSize(true);
            // A frozen layout ignores scroll and layout requests, so the grid stays as it was
            // first laid out.
            ad_exit_recycle_view.setLayoutFrozen(true);

            // Four columns filled row by row: six ads, for instance, give one full row of four and
            // a second row of two.
            GridLayoutManager manager = new GridLayoutManager(this,4);




            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ad_exit_recycle_view.setLayoutManager(manager);


            ad_exit_recycle_view.setAdapter(new AdViewAdapter(mContext, arrAdData));
            ItemClickSupport.addTo(ad_exit_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                    // The position indexes arrAdData, the same list given to the adapter, so each
                    // tapped cell maps to its own ad.
                    String ad_name = arrAdData.get(position).getApp_name();
                    String package_name = arrAdData.get(position).getPackage_name();
                    gotoAppStore(ad_name, package_name);
                }
            });
        } else {
            // With no ads, the recycler view never gets a layout manager or an adapter.
            callWhenAdNotVisible();
        }


    }


    private void gotoAppStore(String ad_name, String package_name) {
        Intent i;
        try {

            // The market scheme needs an installed app that handles it; without one, startActivity
            // throws ActivityNotFoundException and the web store page opens instead.
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name));
            mContext.startActivity(i);

        } catch (ActivityNotFoundException e) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name));
            mContext.startActivity(i);

        }
    }

    /**
     * Takes no input and returns no result; its only job is to move getAdDataExit off the main
     * thread and come back to it for showAd.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getAdDataExit();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // onPostExecute runs on the main thread, so showAd can touch views here.
            showAd();


        }
    }


}
