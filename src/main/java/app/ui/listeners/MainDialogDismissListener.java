package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.pepperonas.materialdialog.MaterialDialog;

/**
 * Dismiss listener for the main activity's dialog.
 */
public class MainDialogDismissListener extends MaterialDialog.DismissListener {

    /**
     * Creates the listener.
     *
     * @param ctx host activity (unused)
     */
    public MainDialogDismissListener(MainActivity ctx) {
    }

    /**
     * Keeps the default behavior.
     */
    @Override
    public void onDismiss() {
        // Does nothing beyond the base class on dismiss.
        super.onDismiss();
    }
}
