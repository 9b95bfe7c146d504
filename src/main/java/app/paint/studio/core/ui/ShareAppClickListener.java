/*
 * Builds a plain-text share of the app's store page for the given activity and lets the user pick
 * the target app.
 */
package app.paint.studio.core.ui;

import android.content.Intent;
import android.view.View;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;

/**
 * Shares this app's store link as text through a chooser.
 */
public class ShareAppClickListener implements View.OnClickListener {
    public final OurApplicationActivity activity;

    public ShareAppClickListener(OurApplicationActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The id parameter is the running package name, so the link follows whatever package the
        // app is installed as.
        intent.putExtra(Intent.EXTRA_TEXT, CommonUtils.startBuilder("https://play.google.com/store/apps/details?id=")
                .append(activity.getPackageName()).toString());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
