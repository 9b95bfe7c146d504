package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;

/**
 * Starts the dashboard when tapped.
 */
public class OpenDashboardClickListener implements View.OnClickListener {
    public final OurApplicationActivity activity;

    /**
     * Keeps track of the activity hosting the listener so it can launch the dashboard.
     *
     * @param act owning activity
     */
    public OpenDashboardClickListener(OurApplicationActivity act) {
        this.activity = act;
    }

    /**
     * Launches the dashboard activity.
     *
     * @param view tapped view
     */
    @Override
    public void onClick(View view) {
        // DashBoard starts on top without finishing this activity, so back returns here.
        Intent intent = new Intent(activity, DashBoard.class);
        activity.startActivity(intent);
    }
}
