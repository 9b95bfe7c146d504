/*
 * Dialog show listener that keeps no state, ignores the activity passed in, and forwards each
 * shown dialog to the library's default onShow.
 */
package app.ui.listeners;

import android.app.AlertDialog;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.pepperonas.materialdialog.MaterialDialog;

public class MainShowListener extends MaterialDialog.ShowListener {

    public MainShowListener(@SuppressWarnings("unused") MainActivity activity) {
    }

    @Override
    public void onShow(AlertDialog dialog) {
        super.onShow(dialog);
    }
}
