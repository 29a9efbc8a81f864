package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import java.util.List;

import app.gl2.BaseFilter;
import app.gl2.EffectPipeline;
import app.sydeza.EditEffect;
import app.sydeza.ListFilterChain;
import app.zoom.EditSurfaceHost;
import zoom.MatrixTransform;
import unnamed.BitmapUtils;
import unnamed.FaceItem;

/**
 * The GL surface of the face-size page (layout item_gl_surface_view): shows the photo through
 * the face warp chain and takes the zoom gestures; {@link #getResultMatrix()} is the base matrix
 * followed by the gesture matrix, handed back to the photo editor when the page closes.
 */
public final class BeautyEditorSurfaceView extends EditSurfaceHost implements MatrixTransform {
    public static final int DEFAULT_MODE = 0;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix resultMatrix = new Matrix();

    public BeautyEditorSurfaceView(Context context) {
        this(context, null);
    }

    public BeautyEditorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The zoom listener's new matrix. */
    @Override
    public final void transform(Matrix matrix) {
        this.resultMatrix.reset();
        this.resultMatrix.set(this.baseMatrix);
        this.resultMatrix.postConcat(matrix);
    }

    public final Matrix getResultMatrix() {
        return this.resultMatrix;
    }

    /**
     * The face warp effects to draw. The list itself is given to the chain (not copied), and only
     * when the chain is a ListFilterChain; a redraw is asked for either way once a renderer exists.
     */
    public final void setFaceParamsChange(List<EditEffect> effects) {
        EffectPipeline renderer = this.renderer;
        if (renderer != null) {
            BaseFilter chain = renderer.chain;
            if (chain instanceof ListFilterChain) {
                ((ListFilterChain) chain).filters = effects;
            }
            requestRender();
        }
    }

    public final void setOrgBitmap(Bitmap bitmap) {
    }
}
