/*
 * Runnable that scrolls MainActivity's static horizontal layout 28 pixels to the right on each
 * run; the activity argument is ignored.
 */
package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

public class ScrollNudgeTask implements Runnable {
    public ScrollNudgeTask(@SuppressWarnings("unused") MainActivity activity) {
    }

    @Override
    public void run() {
        MainActivity.horizontalScrollLayout.scrollBy(28, 0);
    }
}
