package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

/**
 * The clicked view is unused; this simply calls MainActivity.undo.
 */
public class ExportClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExportClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.undo(this.activity);
    }
}
