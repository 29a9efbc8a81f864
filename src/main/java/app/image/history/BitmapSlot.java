package app.image.history;

import android.graphics.Bitmap;

public final class BitmapSlot {
    public Bitmap bitmap;
    public boolean dirty = false;
    /** The auto (AI) result was used on this page. */
    public boolean aiApplied = false;
}
