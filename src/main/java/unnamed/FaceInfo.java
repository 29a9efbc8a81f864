package unnamed;

import android.graphics.Rect;

/** One face found in a photo: its box, in the pixels of the photo it was found in. */
public class FaceInfo {
    public final Rect faceRect = new Rect();
    public int imageWidth;
    public int imageHeight;
}
