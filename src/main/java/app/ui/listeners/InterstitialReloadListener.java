/*
 * On click, replaces the activity's interstitialAd with a fresh instance, then asks MainActivity
 * to trigger its clear dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.facebook.ads.InterstitialAd;

public class InterstitialReloadListener implements View.OnClickListener {

    public final MainActivity activity;

    public InterstitialReloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The old ad is destroyed and dropped before the new one is assigned. The new one is only
        // constructed here and is not loaded.
        if (this.activity.interstitialAd != null) {
            this.activity.interstitialAd.destroy();
            this.activity.interstitialAd = null;
        }

        this.activity.interstitialAd = new InterstitialAd(this.activity, this.activity.getString(R.string.fBInterstitialSecondId));

        // Any exception from the dialog call is discarded.
        try {
            MainActivity.triggerClearDialog(this.activity);
        } catch (Exception ignored) {
        }
    }
}
