package app.ui.listeners;

import app.network.DataFetcher;

import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;

/**
 * Fetch callback that ties results to the activity instance.
 */
public class GalleryCallbackHolder implements DataFetcher.Callback {
    /**
     * Holds a strong reference, so the activity stays reachable for as long as this callback is
     * held.
     */
    public final OurApplicationActivity activity;

    /**
     * Retains the owning activity.
     *
     * @param owner activity awaiting the response
     */
    public GalleryCallbackHolder(OurApplicationActivity owner) {
        this.activity = owner;
    }

}
