// Stand-in for the GeometricProgressView library's progress view (no registry serves it): a plain
// indeterminate ProgressBar, usable from layouts.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GeometricProgressView extends ProgressBar {

    public GeometricProgressView(Context context) {
        this(context, null);
    }

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
