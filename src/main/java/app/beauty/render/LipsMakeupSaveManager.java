/*
 * Renders face makeup layer sets offscreen onto a caller's bitmap for saving. Callers set layers,
 * eglContext and bitmap, and calcSampleSize runs only when all three are present. Under a
 * per-instance lock it puts a LayerRenderer into an EffectPipeline seeded with the source bitmap,
 * renders through an OffscreenRenderer sized to the target, and draws the result onto the target
 * at the origin. The layers can also be read and replaced through the face-params accessors.
 */
package app.beauty.render;

import app.bitmap.BitmapUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

import app.editor.EditManager;
import app.gl2.EffectPipeline;
import app.editor.render.BaseSaveManager;
import app.media.Logger;
import app.beauty.gpu.LayerRenderer;
import app.gl.OffscreenRenderer;

public final class LipsMakeupSaveManager extends BaseSaveManager {
    public final Object lock;
    @SuppressLint("StaticFieldLeak")
    public static LipsMakeupSaveManager instance;
    public final String tag;
    public List<? extends MakeupLayerSet> layers;
    public EGLContext eglContext;
    public Bitmap bitmap;
    public final Context appContext;

    public LipsMakeupSaveManager(EditManager editManager, Context context) {
        super(editManager, context);
        this.appContext = context;
        this.lock = new Object();
        this.tag = "LipsMakeupSaveManager";
    }

    /**
     * Renders the layers into the given bitmap. Returns 0 on success, 261 if drawing
     * the rendered result fails and 263 if rendering could not be set up.
     */
    @Override
    public final int calcSampleSize(Bitmap sampleBitmap) {
        // The result stays 263 when layers or the EGL context is missing or the source bitmap is
        // not valid, and that value is then logged.
        int result = 263;
        try {
            // The lock makes concurrent calls on one manager render one at a time.
            synchronized (this.lock) {
                if (this.layers != null && this.eglContext != null && BitmapUtils.isValid(this.bitmap)) {
                    LayerRenderer renderer = new LayerRenderer(true);
                    EffectPipeline pipeline = new EffectPipeline(renderer, this.appContext);
                    pipeline.setBitmap(this.bitmap);

                    OffscreenRenderer offscreen;
                    try {
                        // The surface matches the target bitmap's dimensions, so the source is
                        // rendered at the target resolution.
                        offscreen = new OffscreenRenderer(this.eglContext, sampleBitmap.getWidth(), sampleBitmap.getHeight());
                        offscreen.setRenderer(pipeline);
                        renderer.setLayers((List) this.layers);
                    } catch (Exception e) {
                        // This return skips the debug log and leaves the synchronized block at
                        // once.
                        return 263;
                    }

                    try {
                        Bitmap renderedBitmap = offscreen.getBitmap();
                        Canvas canvas = new Canvas(sampleBitmap);
                        canvas.drawBitmap(renderedBitmap, 0.0f, 0.0f, null);
                        result = 0;
                    } catch (Exception e) {
                        result = 261;
                    } finally {
                        // Teardown of the pipeline and its filter depends on the inherited
                        // shouldRelease flag, while the offscreen renderer is always released here
                        // and a garbage collection is then requested.
                        if (this.shouldRelease) {
                            pipeline.release();
                            pipeline.filter.destroy();
                        }
                        offscreen.release();
                        System.gc();
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // The target bitmap is recycled before the out-of-memory error is rethrown, so the
            // caller must not draw with it afterwards.
            BitmapUtils.recycle(sampleBitmap);
            throw e;
        }
        Logger.debug(this.tag, "return saveResult = " + result);
        return result;
    }

    @Override
    public final void notifyFinished() {
    }

    @Override
    public final String getFilePath() {
        return this.tag;
    }

    @Override
    public final boolean isSavingEnabled() {
        return true;
    }

    /** The faces' makeup layers to save, under the makeup page's name. */
    public final List<? extends MakeupLayerSet> getMakeupFaceParams() {
        return layers;
    }

    public final void setMakeupFaceParams(List<? extends MakeupLayerSet> params) {
        // Setting null makes later calcSampleSize calls skip rendering and return 263.
        layers = params;
    }
}
