/*
 * Holds the drawing state of one brush stroke: a Path for the stroke and three for its mirrored
 * copies, the touch points it tracks, and a segment group for each of the four variants.
 */
package app.doodle;

import android.graphics.Path;

public final class BrushStroke {
    public int id;

    public Path mainPath = new Path();
    public Path mirrorXPath = new Path();
    public Path mirrorYPath = new Path();
    public Path mirrorXYPath = new Path();

    public float prevX;
    public float prevY;
    public float lastX;
    public float lastY;

    public float startX;
    public float startY;
    public float endX;
    public float endY;

    public float pivotX;
    public float pivotY;
    public float oppositeX;
    public float oppositeY;

    /**
     * Each group comes from StrokePath.createGroup, so isGroup is true and children starts as an
     * empty list ready for line segments.
     */
    public StrokePath mainSegments = StrokePath.createGroup();
    public StrokePath mirrorXYSegments = StrokePath.createGroup();
    public StrokePath mirrorYSegments = StrokePath.createGroup();
    public StrokePath mirrorXSegments = StrokePath.createGroup();

    public BrushStroke() {}

    public BrushStroke(int id) {
        this.id = id;
    }
}
