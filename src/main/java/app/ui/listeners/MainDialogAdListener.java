package app.ui.listeners;

import android.util.Log;
import android.view.View;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.pepperonas.materialdialog.MaterialDialog;

/**
 * Shows the interstitial requested from the confirmation dialog and resets the activity once it completes.
 */
public class MainDialogAdListener implements InterstitialAdListener {
    public final MaterialDialog dialog;
    public final ClearConfirmCallback owner;

    /**
     * Captures the parent callback and the confirmation dialog that triggered the ad request.
     *
     * @param source dialog callback instance
     * @param dialog the confirmation dialog that was accepted
     */
    public MainDialogAdListener(ClearConfirmCallback source, MaterialDialog dialog) {
        this.owner = source;
        this.dialog = dialog;
    }

    /**
     * Displays the ad as soon as the SDK signals that it is ready.
     *
     * @param ad loaded interstitial ad
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the activity's interstitialAd field rather than the ad argument, so that field
        // must hold the ad this listener was set on.
        owner.activity.interstitialAd.show();
    }

    /**
     * Dismisses the dialog and resets the activity if the ad fails to load.
     *
     * @param ad failed ad instance
     * @param adError error returned by the network
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(MainActivity.TAG, CommonUtils.startBuilder("Ad failed to load: ").append(adError.getErrorMessage()).toString());
        // Error and dismissal run the same reset, so the dialog closes whether or not an ad
        // appears.
        dialog.dismiss();
        // The brush colour is applied before undo, in the same order on both paths.
        MainActivity.applyBrushColor(owner.activity);
        MainActivity.undo(owner.activity);
        // The progress view is hidden last, after the activity state has been reset.
        owner.activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Dismisses the dialog and resets the activity once the ad has been dismissed by the user.
     *
     * @param ad dismissed ad instance
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The dialog stays open while the ad is on screen and closes only once the ad is
        // dismissed.
        dialog.dismiss();
        MainActivity.applyBrushColor(owner.activity);
        MainActivity.undo(owner.activity);
        owner.activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Hook for click events that the SDK requires.
     *
     * @param ad clicked ad instance
     */
    @Override
    public void onAdClicked(Ad ad) {
        // Ad was clicked.
    }

    /**
     * Interface requirement used when the ad is shown.
     *
     * @param ad that is visible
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
