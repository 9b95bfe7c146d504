package app.resources.ids;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class ToolbarHolder {

    public final ActionBar actionBar;
    public ActionModeConfig config;
    public AppCompatActivity activity;

    public ToolbarHolder(ActionModeConfig config) {
        this.config = config;
        this.activity = config.activity;
        // The activity must already have a support action bar set, for example through
        // setSupportActionBar, or construction fails.
        this.actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            throw new IllegalStateException("Toolbar not implemented via getSupportActionBar method");
        }
    }
}
