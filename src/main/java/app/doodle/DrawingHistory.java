/*
 * Keeps an undo stack and a redo stack of StrokePath entries, both guarded by one ReentrantLock,
 * and paints the undo stack onto a Canvas. addPath pushes onto the undo stack and empties the redo
 * stack. undo and redo move the top entry from one stack to the other. draw copies the undo stack
 * while holding the lock and paints the copy after releasing it. Any method that cannot take the
 * lock within its wait returns without changing or drawing anything.
 */
package app.doodle;

import android.graphics.Canvas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class DrawingHistory implements Serializable {

    public List<StrokePath> undoStack = new ArrayList<>();
    public ReentrantLock lock = new ReentrantLock();
    public List<StrokePath> redoStack = new ArrayList<>();

    /** Forget about the redo stack. */
    public void clearRedo() {
        try {
            // tryLock waits up to 5000 seconds; if that wait runs out, the redo stack is left as
            // it is.
            if (lock.tryLock(5000, TimeUnit.SECONDS)) {
                redoStack.clear();
                lock.unlock();
            }
        }
        catch (InterruptedException e) { }
        catch (Throwable e) { lock.unlock();}
    }

    /** Discard the undo stack. */
    public void clearUndo() {
        try {
            if (lock.tryLock(5000, TimeUnit.SECONDS)) {
                undoStack.clear();
                lock.unlock();
            }
        }
        catch (InterruptedException e) { }
        catch (Throwable e) { lock.unlock();}
    }

    /** Redoes the last undone action. */
    public void redo() {
        try {
            if (!lock.tryLock(5000, TimeUnit.SECONDS)) {
                return;
            }

            // Nothing to redo; this early return must release the lock itself because it skips the
            // unlock below.
            if (redoStack.isEmpty()) {
                lock.unlock();
                return;
            }

            // Pops the newest undone entry and pushes it back onto the undo stack, so the next
            // draw paints it again.
            undoStack.add(redoStack.remove(redoStack.size() - 1));
            lock.unlock();
        }
        catch (InterruptedException e) { }
        catch (Throwable e) { lock.unlock();}
    }

    public void undo() {
        try {
            if (!lock.tryLock(5000, TimeUnit.SECONDS)) {
                return;
            }

            if (undoStack.isEmpty()) {
                lock.unlock();
                return;
            }

            StrokePath strokePath = undoStack.remove(undoStack.size() - 1);
            // A null entry popped from the undo stack is dropped here and never reaches the redo
            // stack.
            if (strokePath != null) {
                redoStack.add(strokePath);
            }

            lock.unlock();
        }
        catch (InterruptedException e) { }
        catch (Throwable e) { lock.unlock();}
    }

    public void addPath(StrokePath strokePath) {
        try {
            if (lock.tryLock(5000, TimeUnit.SECONDS)) {
                // A new stroke invalidates whatever was undone. For example, undo twice and then
                // add one path: the redo stack ends up empty and only the new path sits above the
                // older entries.
                redoStack.clear();
                undoStack.add(strokePath);
                lock.unlock();
            }
        }
        catch (InterruptedException e) { }
        catch (Throwable e) { lock.unlock();}
    }

    public void draw(Canvas canvas) {
        ArrayList<StrokePath> undoStackCopy = null;
        try {
            if (lock.tryLock(5000, TimeUnit.SECONDS)) {
                // The snapshot lets addPath, undo or redo run on other threads without changing
                // the list while the loop below iterates it.
                undoStackCopy = new ArrayList<>(undoStack);
                lock.unlock();
            }
        }
        catch (InterruptedException e) { }
        catch (Throwable e) { lock.unlock();}

        if (undoStackCopy != null) {
            for (StrokePath strokePath : undoStackCopy) {
                // Entries are painted oldest first. Text entries draw their string along their
                // path, groups draw each child as a straight line from its start point to its end
                // point, and any other entry draws its path.
                if (strokePath.isText) {
                    canvas.drawTextOnPath(strokePath.text, strokePath.path, 0, 0, strokePath.paint);
                }
                else if (strokePath.isGroup) {
                    for (int i = 0; i < strokePath.children.size(); i++) {
                        StrokePath childStrokePath = strokePath.children.get(i);
                        canvas.drawLine(childStrokePath.startX, childStrokePath.startY, childStrokePath.endX,
                                        childStrokePath.endY, childStrokePath.paint);
                    }
                }
                else {
                    canvas.drawPath(strokePath.path, strokePath.paint);
                }
            }
        }
    }

}
