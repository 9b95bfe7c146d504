package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MyCreationGalleryActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial listener that launches the gallery once the secondary dashboard ad closes.
 */
public class DashboardGalleryAdListener implements InterstitialAdListener {

    public final DashboardAdClickListener parent;

    /**
     * Keeps track of the parent click listener for activity access.
     *
     * @param parent listener that triggered the ad request
     */
    public DashboardGalleryAdListener(DashboardAdClickListener parent) {
        this.parent = parent;
    }

    /**
     * Displays the ad when the SDK reports that it was successfully loaded.
     *
     * @param ad interstitial ad instance
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the dashboard's secondInterstitialAd field, the instance DashboardAdClickListener
        // attached this listener to, rather than the ad argument.
        parent.board.secondInterstitialAd.show();
    }

    /**
     * Resets UI elements and opens the gallery if Facebook fails to load the ad.
     *
     * @param ad interstitial ad instance
     * @param adError ad error payload
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // The error path and the dismiss path both end on the gallery, so the user reaches it
        // whether or not an ad appears.
        parent.board.progressBar.setVisibility(View.GONE);
        Log.e(DashBoard.TAG, CommonUtils.startBuilder("Ad failed to load: ").append(adError.getErrorMessage()).toString());
        // The gallery is started from the dashboard without finishing it, so back returns to the
        // dashboard.
        Intent intent = new Intent(parent.board, MyCreationGalleryActivity.class);
        parent.board.startActivity(intent);
    }

    /**
     * Launches the gallery after the interstitial is dismissed.
     *
     * @param ad dismissed ad instance
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The progress view is hidden before navigating, matching the error path. While the ad is
        // displayed it stays visible underneath.
        parent.board.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(parent.board, MyCreationGalleryActivity.class);
        parent.board.startActivity(intent);
    }

    /**
     * Hook for click events needed by the Facebook callback contract.
     *
     * @param ad clicked ad instance
     */
    @Override
    public void onAdClicked(Ad ad) {
        // Ad was clicked.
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

    /**
     * Callback when the interstitial becomes visible.
     *
     * @param ad displayed ad
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

}
