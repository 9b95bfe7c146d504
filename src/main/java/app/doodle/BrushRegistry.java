/*
 * Maps integer ids to brush strokes; getBrush returns null for an unknown id.
 */
package app.doodle;

import android.util.SparseArray;

public final class BrushRegistry {

    public SparseArray<BrushStroke> brushes = new SparseArray<>(5);

    public BrushStroke getBrush(int id) {
        return (brushes.get(id));
    }
}
