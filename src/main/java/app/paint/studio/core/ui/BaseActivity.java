package app.paint.studio.core.ui;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the gallery screens that set up their window before setContentView.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Full screen, as the app's other screens set it.
     */
    public void applyBaseSetup() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
