package app.ui;

import android.app.Activity;

/**
 * Wraps one Activity so that click listeners can start intents from it.
 */
public class ActivityHolder {

    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
