package app.ui.listeners;

import android.util.Log;
import android.view.View;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Reveals the closing interstitial ad and finishes the activity after dismissal.
 */
public class MainExitAdListener implements InterstitialAdListener {

    public final DialogCallback owner;

    /**
     * Stores the parent dialog callback so the exit flow can adjust UI visibility.
     *
     * @param source callback driving the ad request
     */
    public MainExitAdListener(DialogCallback source) {
        this.owner = source;
    }

    /**
     * Renders the interstitial as soon as the SDK finishes loading the creative.
     *
     * @param ad loaded ad
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the activity's interstitialAd field rather than the ad argument, so that field
        // must be the ad this listener was attached to.
        owner.activity.interstitialAd.show();
    }

    /**
     * Hides the ad UI and finishes the activity when loading fails.
     *
     * @param ad failed ad
     * @param adError provided error message
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(MainActivity.TAG, CommonUtils.startBuilder("Ad failed to load: ").append(adError.getErrorMessage()).toString());
        // On failure the activity closes anyway, so exiting never depends on the ad loading.
        owner.activity.finish();
        // The progress view is hidden after finish(), on both the error and the dismiss paths.
        owner.activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Closes the activity after the interstitial is dismissed by the user.
     *
     * @param ad dismissed interstitial
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Finishing happens only after dismissal, so the ad is shown before the activity closes.
        owner.activity.finish();
        owner.activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Empty hook that satisfies the callback contract.
     *
     * @param ad clicked ad instance
     */
    @Override
    public void onAdClicked(Ad ad) {
        // Ad was clicked.
    }

    /**
     * Callback when the interstitial becomes visible.
     *
     * @param ad showing interstitial
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * Hook for impression logging callbacks.
     *
     * @param ad ad whose impression is logged
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged.
    }

}
