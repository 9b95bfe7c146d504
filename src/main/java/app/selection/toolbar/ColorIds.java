package app.selection.toolbar;

/**
 * Theme attribute ids of the toolbar colours, read through ActionModeConfig.Builder.resolveColor.
 */
public final class ColorIds {
    public static final int colorPrimary = androidx.appcompat.R.attr.colorPrimary;
    public static final int colorPrimaryDark = androidx.appcompat.R.attr.colorPrimaryDark;
}
