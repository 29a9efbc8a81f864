package unnamed;

import android.graphics.Bitmap;

import java.util.List;

import app.beauty.gpu.LayerRenderer;
import app.beauty.render.LayerParams;
import app.beauty.render.MakeupLayerSet;
import faceapp.photoeditor.face.filter.widget.MakeUpGLSurfaceView;

/**
 * A change to the makeup view's renderer, run on the GL thread: kind 6 sets the slider progress of each
 * face's category to the given progress (FaceMakeup list); kind 7 gives every face's lips layer the
 * skin mask bitmap.
 */
public final class MakeupEvent implements Runnable {
    private final MakeUpGLSurfaceView view;
    private final Object data;
    private final byte kind;

    public MakeupEvent(MakeUpGLSurfaceView view, Object data, byte kind) {
        this.view = view;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.renderer == null || !(view.renderer.chain instanceof LayerRenderer)) {
            return;
        }
        LayerRenderer renderer = (LayerRenderer) view.renderer.chain;
        if (renderer.layers == null) {
            return;
        }
        if (kind == 6) {
            for (Object o : (List<?>) data) {
                FaceMakeup makeup = (FaceMakeup) o;
                if (makeup.faceIndex < renderer.layers.size()) {
                    LayerParams layer = renderer.layers.get(makeup.faceIndex).layerTable.get(makeup.category);
                    if (layer != null) {
                        layer.progress = makeup.progress;
                        renderer.applyLayer(makeup.category, makeup.faceIndex);
                    }
                }
            }
        } else if (kind == 7) {
            for (MakeupLayerSet set : renderer.layers) {
                LayerParams lips = set.layerTable.get(1);
                lips.maskBitmap = (Bitmap) data;
                lips.hasMask = data != null;
            }
        }
    }
}
