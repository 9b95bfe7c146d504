package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.facebook.ads.CacheFlag;

import java.util.EnumSet;

/**
 * Listener that kicks off the second dashboard interstitial before revealing the gallery.
 */
public class DashboardAdClickListener implements View.OnClickListener {

    public final DashBoard board;

    /**
     * Keeps track of the active dashboard instance.
     *
     * @param board dashboard hosting the click surface
     */
    public DashboardAdClickListener(DashBoard board) {
        this.board = board;
    }

    /**
     * Shows the progress view and loads the second interstitial ad.
     *
     * @param view click target
     */
    @Override
    public void onClick(View view) {
        // The progress view stays visible until DashboardGalleryAdListener hides it on error or
        // dismissal.
        board.progressBar.setVisibility(View.VISIBLE);
        // A new listener is set on every tap and replaces the earlier one, so only the latest one
        // receives callbacks.
        board.secondInterstitialAd.setAdListener(new DashboardGalleryAdListener(this));
        board.secondInterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }
}
