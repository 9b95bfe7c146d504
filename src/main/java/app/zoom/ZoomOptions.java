package app.zoom;

/**
 * animateBack chooses an animated return. enabled controls hiding the system UI while zooming.
 */
public class ZoomOptions {
    public boolean animateBack = true;
    public boolean enabled = true;

    public boolean isEnabled() {
        return this.enabled;
    }
}
