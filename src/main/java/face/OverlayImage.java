package face;

import android.graphics.Bitmap;

/** A picture blended over the photo, and how strongly (0..1). */
public final class OverlayImage {
    public Bitmap bitmap;
    public float intensity;
}
