package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;

import java.util.EnumSet;

/**
 * Listener that loads the secondary interstitial ad when clicked.
 */
public class MainInterstitialClickListener implements View.OnClickListener {

    public final MainActivity activity;

    /**
     * Attaches the listener to the supplied activity.
     *
     * @param activity owning activity
     */
    public MainInterstitialClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the progress view, replaces any previous interstitial and loads a fresh secondary one.
     *
     * @param view clicked control
     */
    @Override
    public void onClick(View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
        if (activity.interstitialAd != null) {
            // Release the previous ad before dropping the reference, so activity.interstitialAd
            // never holds more than one interstitial at a time.
            activity.interstitialAd.destroy();
            activity.interstitialAd = null;
        }
        activity.interstitialAd = new InterstitialAd(activity,
                activity.getString(R.string.fBInterstitialSecondId));
        // The handler gets this listener, not the ad, so it reaches the activity through the
        // activity field.
        activity.interstitialAd.setAdListener(new InterstitialAdHandler(this));
        // The VIDEO cache flag asks the SDK to cache video assets along with the ad.
        activity.interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

}
