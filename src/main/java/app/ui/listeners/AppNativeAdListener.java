package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Listener responsible for rendering the native ad unit on the Our Applications screen.
 */
public class AppNativeAdListener implements NativeAdListener {
    public final OurApplicationActivity activity;

    /**
     * Captures the activity that owns the native ad view.
     *
     * @param act activity hosting the ad
     */
    public AppNativeAdListener(OurApplicationActivity act) {
        this.activity = act;
    }

    /**
     * Renders the native ad into the configured layout once the ad loads.
     *
     * @param ad loaded ad instance
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Renders activity.nativeAd, not the ad argument, so that field must hold the ad this
        // listener was attached to.
        View adView = NativeAdView.render(activity, activity.nativeAd);
        LinearLayout nativeAdContainer = activity.findViewById(R.id.nativeLayout);
        // Width fills the container and height is fixed at 400 pixels, since LayoutParams sizes
        // are in raw pixels, not dp.
        LinearLayout.LayoutParams adViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400);
        // Each onAdLoaded call appends another view. The container is never cleared here.
        nativeAdContainer.addView(adView, adViewParams);
    }

    /**
     * Logs ad loading errors.
     *
     * @param ad failed ad instance
     * @param error ad error payload
     */
    @Override
    public void onError(Ad ad, AdError error) {
        // Failure is only logged, and the native container stays empty.
        Log.e(activity.TAG, "native:onError" + error);
    }

    /**
     * Ignores ad clicks.
     *
     * @param ad clicked ad instance
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    /**
     * Ignores impression logging callbacks.
     *
     * @param ad ad whose impression is logged
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Logs that the ad's media assets finished downloading.
     *
     * @param ad ad instance
     */
    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(activity.TAG, "native:onMediaDownloaded");
    }
}
