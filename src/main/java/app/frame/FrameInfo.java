package app.frame;

import android.graphics.Rect;

/**
 * One face found in the picture being edited: its box in picture pixels, its landmark points
 * (x,y pairs), the mesh box the face filters fill, and the size of the picture it was found in.
 */
public final class FrameInfo implements Cloneable {
    public Rect rect = new Rect();
    public float[] points = new float[0];
    public float[] box = new float[0];
    public int width;
    public int height;

    public FrameInfo() {
    }

    /** A deep copy (the editor keeps one to restore on cancel). */
    @Override
    public FrameInfo clone() {
        FrameInfo copy = new FrameInfo();
        copy.rect = new Rect(rect);
        copy.points = points.clone();
        copy.box = box.clone();
        copy.width = width;
        copy.height = height;
        return copy;
    }
}
