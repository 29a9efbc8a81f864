/*
 * EyeContactFilter queues this through runOnDraw with type 0 and LipStickFilter with type 1; it
 * writes the new texture id back into the shared LayerParams.
 */
package app.beauty.gpu;

import gl.GlUtil;
import app.beauty.render.LayerParams;

// Reloads the contact texture (type 0) or the pattern texture (other types) from its bitmap
public final class PendingUpdate implements Runnable {
    public final int type;
    public final LayerParams params;

    public PendingUpdate(LayerParams layerParams, int i) {
        this.type = i;
        this.params = layerParams;
    }

    @Override
    public final void run() {
        int i = this.type;
        LayerParams layerParams = this.params;
        switch (i) {
            case 0:
                // Passes the current id and stores whatever id reloadTexture returns, so filters
                // reading the params afterwards get that id.
                layerParams.contactTextureId = GlUtil.reloadTexture(layerParams.contactBitmap, layerParams.contactTextureId);
                return;
            default:
                int defaultIndex = LipStickFilter.defaultIndex;
                // Any type other than 0, including the 1 that LipStickFilter uses, takes this
                // branch.
                layerParams.patternTextureId = GlUtil.reloadTexture(layerParams.patternBitmap, layerParams.patternTextureId);
                return;
        }
    }
}
