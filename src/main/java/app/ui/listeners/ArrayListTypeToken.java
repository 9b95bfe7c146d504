package app.ui.listeners;

import app.model.AppInfo;

import b.f.c.c.a_2;

import java.util.ArrayList;

/**
 * Type token describing the generic type of the app list.
 */
public class ArrayListTypeToken extends a_2<ArrayList<AppInfo>> {
    /**
     * Creates the type token.
     *
     * @param owner fetch callback (unused)
     */
    public ArrayListTypeToken(GalleryCallbackHolder owner) {
    }

}
