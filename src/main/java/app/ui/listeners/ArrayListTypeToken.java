package app.ui.listeners;

import app.model.AppInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Type token describing the generic type of the app list.
 */
public class ArrayListTypeToken extends TypeToken<ArrayList<AppInfo>> {
    /**
     * Creates the type token.
     *
     * @param owner fetch callback (unused)
     */
    public ArrayListTypeToken(GalleryCallbackHolder owner) {
    }

}
