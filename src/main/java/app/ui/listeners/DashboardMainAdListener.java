package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener for the primary dashboard interstitial ad.
 */
public class DashboardMainAdListener implements InterstitialAdListener {

    public final DashBoard board;

    /**
     * Preserves the dashboard reference so the ad can navigate forward.
     *
     * @param board owning dashboard activity
     */
    public DashboardMainAdListener(DashBoard board) {
        this.board = board;
    }

    /**
     * Shows the interstitial as soon as the ad network finishes loading the creative.
     *
     * @param ad loaded interstitial instance
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the dashboard's interstitialAd field rather than the ad argument, so that field
        // must be the ad this listener was set on.
        board.interstitialAd.show();
    }

    /**
     * Resets the UI and navigates to the main activity when the ad call fails.
     *
     * @param ad interstitial instance
     * @param adError callback error payload
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // The progress view is hidden first, then MainActivity opens, so a failed load never
        // blocks the user.
        board.progressBar.setVisibility(View.GONE);
        Log.e(DashBoard.TAG, CommonUtils.startBuilder("Ad failed to load: ").append(adError.getErrorMessage()).toString());
        // Error and dismissal both open MainActivity, and the dashboard is not finished, so back
        // returns to it.
        Intent intent = new Intent(board, MainActivity.class);
        board.startActivity(intent);
    }

    /**
     * Opens the main activity after the ad has been dismissed by the user.
     *
     * @param ad dismissed interstitial
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Same navigation as the error path. The progress view stays visible while the ad is on
        // screen.
        board.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(board, MainActivity.class);
        board.startActivity(intent);
    }

    /**
     * Hook for click events that is required by the Facebook SDK.
     *
     * @param ad clicked ad instance
     */
    @Override
    public void onAdClicked(Ad ad) {
        // Ad was clicked.
    }

    /**
     * Required override for logging impressions.
     *
     * @param ad ad whose impression is logged
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged.
    }

    /**
     * Empty visibility callback required by the interface.
     *
     * @param ad displayed interstitial
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

}
