package app.ui.listeners;

import android.app.AlertDialog;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.pepperonas.materialdialog.MaterialDialog;

/**
 * Show listener for the main activity's dialog.
 */
public class MainDialogShowListener extends MaterialDialog.ShowListener {
    /**
     * Creates the listener.
     *
     * @param ctx activity owning the dialog (unused)
     */
    public MainDialogShowListener(MainActivity ctx) {
    }

    /**
     * Delegates to the base implementation.
     *
     * @param dialog dialog that was shown
     */
    @Override
    public void onShow(AlertDialog dialog) {
        // Adds nothing to the base behaviour when the dialog is shown.
        super.onShow(dialog);
    }
}
