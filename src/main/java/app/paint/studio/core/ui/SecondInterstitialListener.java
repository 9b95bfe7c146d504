/*
 * Reacts to the dashboard's second interstitial through the dashboard's own fields. A load shows
 * the ad at once, and both ways out, an error or a dismissal, run the same picker step, so the
 * image pick is reached whether or not an ad appears. Clicks, impressions and display need nothing
 * and are left empty.
 */
package app.paint.studio.core.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener of the gallery button's interstitial: once the ad is closed, or fails to load, an image
 * picker opens for request 102, which DashBoard.onActivityResult turns into the drawing's
 * background.
 */
public class SecondInterstitialListener implements InterstitialAdListener {

    public final DashBoard board;

    public SecondInterstitialListener(DashBoard board) {
        this.board = board;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shown as soon as it loads, so the picker waits until the user closes it.
        board.secondInterstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(DashBoard.TAG, CommonUtils.startBuilder("Ad failed to load: ").append(adError.getErrorMessage()).toString());
        openImagePicker();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        openImagePicker();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    public final void openImagePicker() {
        // Hidden first, as the dashboard hands over to the picker.
        board.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        board.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 102);
    }
}
