/*
 * Opens the system data roaming settings screen when the attached view is clicked, launching it
 * from the held activity.
 */
package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class RoamingSettingsClickListener implements View.OnClickListener {

    public final ActivityHolder holder;

    public RoamingSettingsClickListener(ActivityHolder holder) {
        this.holder = holder;
    }

    // opens roaming settings
    @Override
    public void onClick(View view) {
        // Starting from an Activity needs no NEW_TASK flag.
        holder.activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }
}
