/*
 * Dialog dismiss listener that ignores its activity argument and only defers to the library's
 * default onDismiss behaviour.
 */
package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.pepperonas.materialdialog.MaterialDialog;

public class MainDismissListener extends MaterialDialog.DismissListener {

    public MainDismissListener(@SuppressWarnings("unused") MainActivity activity) {
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
