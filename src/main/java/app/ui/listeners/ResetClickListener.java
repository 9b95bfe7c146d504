package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

/**
 * The clicked view is unused; this simply calls MainActivity.redo.
 */
public class ResetClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ResetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.redo(this.activity);
    }
}
