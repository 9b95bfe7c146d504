package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.facebook.ads.CacheFlag;
import com.pepperonas.materialdialog.MaterialDialog;

import java.util.EnumSet;

/**
 * Buttons of the clear dialog. YES loads the interstitial that InterstitialReloadListener made, and
 * MainDialogAdListener clears the drawing once that ad is closed or fails; NO cancels.
 */
public class ClearConfirmCallback extends MaterialDialog.ButtonCallback {
    public final MainActivity activity;

    public ClearConfirmCallback(MainActivity activity) {this.activity = activity;}

    @Override public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.cancel();
    }

    @Override public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.interstitialAd.setAdListener(new MainDialogAdListener(this, materialDialog));
        activity.interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }
}
