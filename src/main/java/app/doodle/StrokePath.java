/*
 * Describes one drawable history entry: a path with its paint, optionally text drawn along that
 * path, or a group whose children are drawn as lines between their start and end points.
 */
package app.doodle;

import android.graphics.Paint;
import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;

public class StrokePath implements Serializable {

    public Path path;
    public Paint paint;
    public Boolean isText = false;
    public Boolean isGroup = false;
    public String text = "";
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public ArrayList<StrokePath> children;

    public StrokePath() {
        paint = new Paint();
        path = new Path();
    }

    /**
     * Only groups get a child list; a plain instance leaves children null.
     */
    public static StrokePath createGroup() {
        StrokePath group = new StrokePath();
        group.isGroup = true;
        group.children = new ArrayList<>();
        return group;
    }

}
