package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;

/**
 * Opens this app's market page when tapped.
 */
public class RateAppClickListener implements View.OnClickListener {
    public final OurApplicationActivity activity;

    /**
     * Wires the listener to the current activity so the market intent can start.
     *
     * @param ctx hosting activity
     */
    public RateAppClickListener(OurApplicationActivity ctx) {
        this.activity = ctx;
    }

    /**
     * Builds the market URI for the current package and opens it. A fallback toast is displayed when
     * the market app is missing.
     *
     * @param view click target
     */
    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(CommonUtils.startBuilder("market://details?id=").append(activity.getPackageName()).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
