/*
 * Marker type taken by GalleryAdapter.setSelectionListener; it declares no methods.
 */
package app.gallery;

public interface GallerySelectionListener {
}
