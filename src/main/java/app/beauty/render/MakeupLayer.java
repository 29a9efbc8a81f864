package app.beauty.render;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

/** The layer of one makeup category in a face's layer set. */
public final class MakeupLayer extends LayerParams {
    /** The face's landmarks (normalised) the layer is drawn on. */
    public float[] landmarks;
    /** Chosen since the page opened. */
    public boolean isChanged;
    /** Set by a whole look (tab 0) rather than by the part's own list. */
    public boolean isWholeLook;
    public boolean isWholeLookColor;
    /** The slider value chosen for each item position of the part. */
    public final SparseIntArray progressByPosition = new SparseIntArray();
    public int effectType;
    public Object colorInfo;

    /** The item's folder (the textures the layer's filter loads). */
    public String getEffectPath() {
        return basePath;
    }

    public void setEffectPath(String path) {
        basePath = path;
    }

    /** The item's pattern (lipstick finish). */
    public int getStyle() {
        return patternType;
    }

    public void setStyle(int style) {
        patternType = style;
    }

    public int getItemIndex() {
        return itemPosition;
    }

    public void setItemIndex(int index) {
        itemPosition = index;
    }

    public int getLookIndex() {
        return setsPosition;
    }

    public void setLookIndex(int index) {
        setsPosition = index;
    }

    public Bitmap getContactMaskBitmap() {
        return contactBitmap;
    }

    public void setContactMaskBitmap(Bitmap bitmap) {
        contactBitmap = bitmap;
    }
}
