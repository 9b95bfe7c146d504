package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;

/**
 * Opens Google Play's comment posting policy page when tapped.
 */
public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final OurApplicationActivity activity;

    /**
     * Captures the hosting activity for starting the policy intent.
     *
     * @param ctx activity instance
     */
    public PrivacyPolicyClickListener(OurApplicationActivity ctx) {
        this.activity = ctx;
    }

    /**
     * Opens Google Play's policy page.
     *
     * @param view tapped view
     */
    @Override
    public void onClick(View view) {
        // hl=en fixes the page language to English whatever the device locale.
        String privacyUri = "https://play.google.com/about/comment-posting-policy.html?hl=en";
        Uri uri = Uri.parse(privacyUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles https links, startActivity throws ActivityNotFoundException
        // out of this method.
        activity.startActivity(intent);
    }
}
