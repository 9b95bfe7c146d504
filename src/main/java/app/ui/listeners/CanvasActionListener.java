/*
 * Click handler that ignores the clicked view and asks MainActivity to open its image chooser for
 * the stored activity.
 */
package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

public class CanvasActionListener implements View.OnClickListener {
    public final MainActivity activity;

    public CanvasActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.requestImageChooser(this.activity);
    }
}
