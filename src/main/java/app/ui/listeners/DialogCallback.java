/*
 * Handles the three buttons of a MaterialDialog for MainActivity. Negative cancels the dialog.
 * Neutral shows the progress bar and loads a fresh interstitial ad, and positive saves the drawing
 * as JPEG and then finishes the activity.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.pepperonas.materialdialog.MaterialDialog;

import java.util.EnumSet;

public class DialogCallback extends MaterialDialog.ButtonCallback {
    public final MainActivity activity;

    public DialogCallback(MainActivity activity) {this.activity = activity;}

    @Override public void onNegative(final MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.cancel();
    }

    @Override public void onNeutral(MaterialDialog materialDialog) {
        super.onNeutral(materialDialog);
        activity.progressBar.setVisibility(View.VISIBLE);

        // The previous ad is destroyed before it is replaced, so the activity holds only one ad at
        // a time.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.destroy();
            activity.interstitialAd = null;
        }
        activity.interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fBInterstitialId));
        // MainExitAdListener receives this callback and reacts to the result of the load.
        activity.interstitialAd.setAdListener(new MainExitAdListener(this));
        // Only video assets are cached ahead of display.
        activity.interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    @Override public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        // The save runs before finish, while the drawing view is still in use.
        activity.drawingView.saveDrawing(Bitmap.CompressFormat.JPEG);
        activity.finish();
    }
}
