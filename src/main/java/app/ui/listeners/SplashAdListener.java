package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.SplashActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Moves the splash screen on to the app from two different callbacks.
 */
public class SplashAdListener extends AdListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Closing the ad continues to the app launch.
        SplashActivity.openOurApplication(this.activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is ignored, so a failed load launches the app exactly as onAdClosed() does.
        SplashActivity.openOurApplication(this.activity);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        this.activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpression() {
    }
}
