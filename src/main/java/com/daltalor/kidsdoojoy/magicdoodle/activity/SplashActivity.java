/*
 * Full-screen launch screen. It starts loading an interstitial ad, asks for its permissions
 * through Dexter on Lollipop and newer, and then continues with loadAdThenContinue. That method
 * posts SplashRunnable for six seconds later and attaches SplashAdListener, both bound to this
 * activity. The static wrappers startLoading and openOurApplication give those objects a way back
 * in. launchOurApplication opens OurApplicationActivity, clears its backPressed flag, and
 * finishes.
 */
package com.daltalor.kidsdoojoy.magicdoodle.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.SplashAdListener;
import app.ui.listeners.SplashPermissionErrorListener;
import app.ui.listeners.SplashPermissionListener;
import app.ui.listeners.SplashRunnable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.karumi.dexter.Dexter;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();
    public InterstitialAd interstitialAd;

    public static void startLoading(SplashActivity activity) {
        activity.loadAdThenContinue();
    }

    public static void openOurApplication(SplashActivity activity) {
        activity.launchOurApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitFullID));


        AdRequest adRequestInt = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInt);

        // Below Lollipop the permission step is skipped and loading continues at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WAKE_LOCK)
                    .withListener(new SplashPermissionListener(SplashActivity.this)).
                    withErrorListener(new SplashPermissionErrorListener(SplashActivity.this))

                    .onSameThread()
                    .check();
        } else {
            loadAdThenContinue();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 34 is handled, and only the first grant result is examined.
        if (requestCode == 34) {

            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                loadAdThenContinue();
            } else {
                Toast.makeText(this, "camera permission not declined", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void loadAdThenContinue() {

        // The Handler is created on the main thread and not kept, so this code cannot remove the
        // posted runnable. It runs after 6000 ms whatever the ad does.
        new Handler().postDelayed(new SplashRunnable(SplashActivity.this), 6000);

        interstitialAd.setAdListener(new SplashAdListener(SplashActivity.this));

    }

    public final void launchOurApplication() {
            Intent intentApp = new Intent(SplashActivity.this, OurApplicationActivity.class);
            startActivity(intentApp);
            // startActivity returns before the new activity's onCreate runs on the main thread, so
            // clearing the flag here still takes effect before that onCreate reads it.
            OurApplicationActivity.backPressed = false;
            finish();
    }
}
