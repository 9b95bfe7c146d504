/*
 * Screen with a grid of apps loaded by DataFetcher from a URL kept in default shared preferences.
 * It also has share, rate, privacy and start buttons, plus an exit prompt. When backPressed is
 * true, onCreate and onResume hide the app layout and arm showAlertOnBack. The next Back then
 * reveals the prompt, with the native ad if it has loaded. Static getters expose the app list and
 * adapter to other objects. Connectivity is checked once in initViews, which chooses between the
 * list and a no-network panel with a settings snackbar.
 */
package com.daltalor.kidsdoojoy.magicdoodle.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.AppNativeAdListener;
import app.ui.listeners.AppLaunchListener;
import app.ui.listeners.AppLinkListener;
import app.ui.listeners.PrivacyPolicyClickListener;
import app.ui.listeners.RateAppClickListener;
import app.paint.studio.core.ui.ShareAppClickListener;
import app.ui.listeners.OpenDashboardClickListener;
import app.ui.listeners.CloseAppClickListener;
import app.ui.listeners.ResetDashboardClickListener;
import app.ui.listeners.GalleryCallbackHolder;
import app.gallery.AppAdapter;
import app.model.AppInfo;
import app.network.DataFetcher;
import app.ui.ActivityHolder;
import app.ui.RoamingSettingsClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.facebook.ads.NativeAd;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

public class OurApplicationActivity extends AppCompatActivity {

   /**
    * Static, so they outlive this activity. DashBoard sets backPressed and SplashActivity clears
    * it. showAlertOnBack is true while the app list is hidden and Back has not yet shown the prompt.
    */
   public static boolean showAlertOnBack, backPressed;
    public RecyclerView applicationList;
    public GeometricProgressView progressBar;
    public LinearLayout shareLayout, rateLayout, policyLayout;
    public Button yesButton;
    public Button noButton, startButton;
    public LinearLayout nativeAdLayout;
    public LinearLayout alertLayout, appLayout, noNetLayout;
    public  NativeAd nativeAd;
    public LottieAnimationView loaderAnimation;
    public String TAG = OurApplicationActivity.class.getSimpleName();

    /**
     * Static accessors that take the activity explicitly, so listener objects holding it can read
     * and update the shared list and adapter.
     */
    public static ArrayList<AppInfo> getApplications(OurApplicationActivity activity) {
        return activity.applications;
    }

    public static AppAdapter getApplicationAdapter(OurApplicationActivity activity) {
        return activity.applicationAdapter;
    }

    public ArrayList<AppInfo> applications;
    public AppAdapter applicationAdapter;
    public GridLayoutManager layoutManager;

    @Override
    public void onBackPressed() {
        // super is never called, so Back never finishes this activity here. It only reveals the
        // alert, and clearing the flag makes a second Back do nothing until onCreate or onResume
        // arms it again.
        if(showAlertOnBack){
            showAlertOnBack = false;
            alertLayout.setVisibility(View.VISIBLE);
            // nativeAd is created at the start of onCreate, so it is non-null here. The ad layout
            // is shown only once loading has finished.
            if (nativeAd.isAdLoaded()){
                nativeAdLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ourapplication);
        nativeAd = new NativeAd(this, getString(R.string.fbNativeID));

        nativeAd.setAdListener(new AppNativeAdListener(OurApplicationActivity.this));

        nativeAd.loadAd();

        // initViews must run before the backPressed check because it assigns appLayout.
        initViews();

        if(backPressed){
            appLayout.setVisibility(View.GONE);
            showAlertOnBack = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG,"backpress: "+backPressed);
        // Rechecked on every resume, so a flag set while this activity was out of view takes
        // effect as soon as it returns.
        if(backPressed){
            showAlertOnBack = true;
            appLayout.setVisibility(View.GONE);
        }
    }

    public void initViews() {

        applicationList = findViewById(R.id.applicationList);
        progressBar = findViewById(R.id.progressBar);
        policyLayout = findViewById(R.id.btnPolicy);
        rateLayout = findViewById(R.id.btnRate);
        shareLayout = findViewById(R.id.btnShare);
        yesButton = findViewById(R.id.btnYes);
        noButton = findViewById(R.id.btnNO);
        startButton = findViewById(R.id.btnStart);
        try {
            // The fetch starts before the connectivity check and runs even offline. If the
            // preference is unset, the default URL is used. Any exception thrown while starting
            // the fetch is printed and setup continues.
            new DataFetcher(this).load(PreferenceManager.getDefaultSharedPreferences(this)
                            .getString("app_list_url", "https://catalog.example/video/ApplictionList.php"), null,
                    new GalleryCallbackHolder(OurApplicationActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        nativeAdLayout = findViewById(R.id.nativeLayout);
        alertLayout = findViewById(R.id.layouttAlert);
        appLayout = findViewById(R.id.layoutApp);
        noNetLayout = findViewById(R.id.llNoNet);
        loaderAnimation = findViewById(R.id.lottiLoader);
        loaderAnimation.setVisibility(View.GONE);


        ActivityHolder holder = new ActivityHolder(OurApplicationActivity.this);
        ConnectivityManager cm = (ConnectivityManager) holder.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. That case, or a network
        // that is neither connected nor connecting, counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (!isConnected) {
            applicationList.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            applicationList.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
        }
        String message;
        if (isConnected)
            message = "Good! Connected to Internet";
        else
            message = holder.activity.getResources().getString(R.string.turn_on_net);

        if(isConnected){
            applications = new ArrayList<>();
            applicationAdapter = new AppAdapter(OurApplicationActivity.this, applications);

            layoutManager = new GridLayoutManager(OurApplicationActivity.this, 3);
            applicationList.setLayoutManager(layoutManager);
            applicationList.setAdapter(applicationAdapter);
            applicationAdapter.listener = new AppLaunchListener(OurApplicationActivity.this);
        }else{
            // An indefinite snackbar stays until it is dismissed or its settings action runs,
            // which is handled by RoamingSettingsClickListener with the holder.
            Snackbar snckBar = Snackbar.make(holder.activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
            snckBar.setAction(R.string.setting, new RoamingSettingsClickListener(holder));
            snckBar.show();
        }



       // Runs whether or not the device is connected. It replaces any list, adapter and layout
       // manager made in the connected branch, so AppLinkListener is the listener the adapter
       // keeps.
       applications = new ArrayList<>();
        applicationAdapter = new AppAdapter(OurApplicationActivity.this, applications);

        layoutManager = new GridLayoutManager(OurApplicationActivity.this, 3);
        applicationList.setLayoutManager(layoutManager);
        applicationList.setAdapter(applicationAdapter);
        applicationAdapter.listener = new AppLinkListener(OurApplicationActivity.this);

        policyLayout.setOnClickListener(new PrivacyPolicyClickListener(OurApplicationActivity.this));

        rateLayout.setOnClickListener(new RateAppClickListener(OurApplicationActivity.this));

        shareLayout.setOnClickListener(new ShareAppClickListener(OurApplicationActivity.this));

        startButton.setOnClickListener(new OpenDashboardClickListener(OurApplicationActivity.this));

        yesButton.setOnClickListener(new CloseAppClickListener(OurApplicationActivity.this));

        noButton.setOnClickListener(new ResetDashboardClickListener(OurApplicationActivity.this));

    }
}
