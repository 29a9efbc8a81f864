package unnamed;

import android.graphics.Bitmap;

/**
 * What the makeup paint renderer blends over the photo: the source image and one painted layer
 * per paint type (0 glitter, 1 base, 2 makeup, 3 liner). PaintView writes copies of its layers
 * here after each stroke; the paint page hands it to its GL program.
 */
public final class BlendProperty {
    public Bitmap renderSource;
    public Bitmap glitterBitmap;
    public Bitmap baseBitmap;
    public Bitmap makeupBitmap;
    public Bitmap linerBitmap;

    public void initSource(Bitmap source) {
        this.renderSource = source;
    }
}
