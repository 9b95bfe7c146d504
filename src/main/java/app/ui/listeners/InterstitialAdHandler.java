/*
 * Listener for the activity's interstitialAd, holding a MainInterstitialClickListener as host. A
 * loaded ad is shown at once. Both dismissal and an error hide the progress bar and run a new
 * SaveImageTask, so the save goes ahead whether or not the ad is seen.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdHandler implements InterstitialAdListener {

    public final MainInterstitialClickListener host;

    public InterstitialAdHandler(MainInterstitialClickListener host) {
        this.host = host;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The progress bar is hidden before the follow-up task starts.
        this.host.activity.progressBar.setVisibility(View.GONE);
        // A new task instance runs on each call.
        host.activity.new SaveImageTask(host.activity).execute();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.host.activity.progressBar.setVisibility(View.GONE);
        // Only the error message is logged, under the activity's tag, and the save proceeds as it
        // does after a dismissal.
        Log.e(MainActivity.TAG, CommonUtils.startBuilder("Ad failed to load: ").append(adError.getErrorMessage()).toString());
        host.activity.new SaveImageTask(host.activity).execute();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.host.activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
