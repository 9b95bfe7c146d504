package app.resources.ids;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.PluralsRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Immutable-style settings copied from a Builder once, at construction.
 */
public class ActionModeConfig {
    public AppCompatActivity activity;
    public Toolbar toolbar;
    public String title;

    @PluralsRes
    public int titleRes;
    public String subtitle;
    public int backgroundColor = 0;
    public int titleColor = 0;
    public int selectionColor = 0;
    public int iconColor = 0;
    public int menuRes;
    public SelectionListener listener;
    public View.OnClickListener selectAllListener;
    public int primaryColor;
    @DrawableRes
    public int navigationIcon;
    public View.OnClickListener navigationClickListener;

    public ActionModeConfig(Builder builder) {
        this.activity = builder.activity;
        this.toolbar = builder.toolbar;
        // Title and subtitle must be non-null, since trim throws otherwise. The Builder defaults
        // them to "".
        this.title = builder.title.trim();
        this.titleRes = builder.titleRes;
        this.subtitle = builder.subtitle.trim();
        this.backgroundColor = builder.backgroundColor;
        this.titleColor = builder.titleColor;
        this.selectionColor = builder.selectionColor;
        this.iconColor = builder.iconColor;
        this.menuRes = builder.menuRes;
        // The Builder has no listener field, so listener stays null here until assigned directly.
        // SelectAllClickListener does nothing while it is null.
        this.selectAllListener = builder.selectAllListener;
        this.primaryColor = builder.primaryColor;
        this.navigationIcon = builder.navigationIcon;
        this.navigationClickListener = builder.navigationClickListener;
    }

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    public static class Builder {
        public AppCompatActivity activity;
        public Toolbar toolbar;
        public String title = "";
        @PluralsRes
        public int titleRes = -1;
        public String subtitle = "";
        public int backgroundColor = 0;
        public int titleColor = 0;
        public int selectionColor = 0;
        public int iconColor = 0;
        public int menuRes;
        public View.OnClickListener selectAllListener;
        public int primaryColor = 0;
        public int primaryDarkColor = 0;
        @DrawableRes
        public int navigationIcon;
        public View.OnClickListener navigationClickListener;

        public Builder(AppCompatActivity activity, Toolbar toolbar) {
            this.activity = activity;
            this.toolbar = toolbar;
        }

        /**
         * Método auxiliar para recuperar uma cor dos atributos de estilo
         * @param resAttr atributos de cor a buscar
         */
        public final int resolveColor(int[] resAttr) {
            TypedValue resValue = new TypedValue();
            // Only the first entry of resAttr is read.
            TypedArray typedArray = this.activity.obtainStyledAttributes(resValue.data, resAttr);
            // Returns 0 when the attribute is not defined.
            int color = typedArray.getColor(0, 0);
            // The TypedArray must be recycled, and it is not touched after this.
            typedArray.recycle();
            return color;
        }
    }

    /**
     * This is a marker interface with no methods. SelectAllClickListener casts it to
     * SelectionManager.
     */
    interface SelectionListener {}
}
