package app.zoom;

/**
 * animateBack chooses an animated return. immersiveModeEnabled controls hiding the system UI
 * while zooming.
 */
public class ZoomOptions {
    public boolean animateBack = true;
    public boolean immersiveModeEnabled = true;

    public boolean isImmersiveModeEnabled() {
        return this.immersiveModeEnabled;
    }
}
