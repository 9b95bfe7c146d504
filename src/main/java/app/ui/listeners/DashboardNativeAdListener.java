package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Listener that renders a loaded Facebook native ad into the dashboard's ad container.
 */
public class DashboardNativeAdListener implements NativeAdListener {

    public final DashBoard board;

    /**
     * Keeps track of the activity that launched the ad request.
     *
     * @param board calling dashboard activity
     */
    public DashboardNativeAdListener(DashBoard board) {
        this.board = board;
    }

    /**
     * Logs native ad clicks for diagnostics.
     *
     * @param ad ad instance that was tapped
     */
    @Override
    public void onAdClicked(Ad ad) {
        Log.d(DashBoard.TAG, "Native ad clicked!");
    }

    /**
     * Adds the rendered native ad to the dashboard container.
     *
     * @param ad loaded ad instance
     */
    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(DashBoard.TAG, "Native ad is loaded and ready to be displayed!");
        // Render the Native Ad
        View adView = NativeAdView.render(board, board.nativeAd);
        // Renders board.nativeAd, not the ad argument, so that field must hold the ad this
        // listener was registered on.
        LinearLayout nativeAdContainer = board.findViewById(R.id.llFBNativeAdView);
        // Width fills the container and height is fixed at 500 raw pixels, taller than the 400
        // used on the applications screen.
        LinearLayout.LayoutParams adViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        // Every load appends a view, and earlier children are not removed.
        nativeAdContainer.addView(adView, adViewParams);
    }

    /**
     * Captures native ad loading failures.
     *
     * @param ad failed ad instance
     * @param error error payload
     */
    @Override
    public void onError(Ad ad, AdError error) {
        // Only the message is logged. The container is left without an ad view.
        Log.e(DashBoard.TAG, CommonUtils.startBuilder("Native ad failed to load: ").append(error.getErrorMessage()).toString());
    }

    /**
     * Logs when the ad impression is recorded.
     *
     * @param ad ad whose impression fired
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(DashBoard.TAG, "Native ad impression logged!");
    }

    /**
     * Logs when Facebook finishes downloading native assets.
     *
     * @param ad ad instance
     */
    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(DashBoard.TAG, "Native ad finished downloading all assets.");
    }
}
