package app.image.history;

import android.graphics.Bitmap;

public final class BitmapSlot {
    public Bitmap bitmap;
    public boolean dirty = false;
}
