package app.zoom;

public class ZoomDefaults {
    /**
     * A single shared mutable instance, so changing its fields affects every user of it.
     */
    public static ZoomOptions DEFAULT_OPTIONS = new ZoomOptions();
}
