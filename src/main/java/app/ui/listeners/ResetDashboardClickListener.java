package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;

/**
 * Hides the alert and native ad layouts and opens the dashboard when tapped.
 */
public class ResetDashboardClickListener implements View.OnClickListener {
    public final OurApplicationActivity activity;

    /**
     * Captures the owning activity so the dashboard can be started.
     *
     * @param act activity hosting the alert layout
     */
    public ResetDashboardClickListener(OurApplicationActivity act) {
        this.activity = act;
    }

    /**
     * Hides the alert overlays and opens the dashboard.
     *
     * @param view tapped view
     */
    @Override
    public void onClick(View view) {
        // Overlays are hidden before the dashboard starts, so they are already gone if the user
        // comes back to this activity.
        activity.alertLayout.setVisibility(View.GONE);
        activity.nativeAdLayout.setVisibility(View.GONE);

        // This activity is not finished, so back from the dashboard returns here.
        Intent intent = new Intent(activity, DashBoard.class);
        activity.startActivity(intent);
    }
}
