package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

/**
 * Runs on its own thread after the save and closes the save task's progress dialog.
 */
public class SaveThreadRunnable implements Runnable {
    public final MainActivity.SaveImageTask task;

    public SaveThreadRunnable(MainActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Dialog.dismiss may be called from any thread; it posts to the dialog's own thread.
        task.progressDialog.dismiss();
    }
}
