package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;

/**
 * Ends the current activity whenever the user taps the close button.
 */
public class CloseAppClickListener implements View.OnClickListener {
    public final OurApplicationActivity activity;

    /**
     * Stores the activity instance that should be finished.
     *
     * @param act activity that owns the UI
     */
    public CloseAppClickListener(OurApplicationActivity act) {
        this.activity = act;
    }

    /**
     * Finishes the hosting activity.
     *
     * @param view clicked close control
     */
    @Override
    public void onClick(View view) {
        // Finishes only this activity. Other activities in the back stack remain.
        activity.finish();
    }
}
