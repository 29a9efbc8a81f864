/*
 * Renders lips makeup offscreen onto a caller's bitmap so it can be saved, combining face layer
 * sets, edit shapes and layer params. Callers set the public fields eglContext and bitmap, and
 * optionally layers, shapes and params, before calling calcSampleSize. That method holds a
 * per-instance lock while it wires a LipsRenderer into an EffectPipeline seeded with the source
 * bitmap, renders through an OffscreenRenderer sized to the target, and draws the result onto the
 * target at the origin. The remaining overrides only return constants or do nothing.
 */
package app.beauty.render;

import app.bitmap.BitmapUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

import app.gl2.EffectPipeline;
import app.editor.render.BaseSaveManager;
import app.editor.EditManager;
import app.sydeza.EditEffect;
import app.filter.model.LayerParams;
import app.makeup.LipsRenderer;
import app.media.Logger;
import app.gl.OffscreenRenderer;

public final class LipsMakeupBatchSaveManager extends BaseSaveManager {
    public final Object lock;
    @SuppressLint("StaticFieldLeak")
    public static LipsMakeupBatchSaveManager instance;
    public final String tag;
    public List<? extends EditEffect> shapes;
    public List<? extends MakeupLayerSet> layers;
    public LayerParams params;
    public EGLContext eglContext;
    public Bitmap bitmap;
    public final Context appContext;

    public LipsMakeupBatchSaveManager(EditManager editManager, Context context) {
        super(editManager, context);
        this.appContext = context;
        this.lock = new Object();
        this.tag = "LipsMakeupSaveManager";
    }

    /**
     * Renders layers, shapes and params into the given bitmap. Returns 0 on success,
     * 261 if drawing the rendered result fails and 263 if rendering could not be set up.
     */
    @Override
    public final int calcSampleSize(Bitmap sampleBitmap) {
        // The result stays 263 when there is no EGL context or the source bitmap is not valid, so
        // that case is logged and returned as a setup failure.
        int result = 263;
        try {
            // Holding the lock for the whole render makes two calls on the same manager run one
            // after the other.
            synchronized (this.lock) {
                if (this.eglContext != null && BitmapUtils.isValid(this.bitmap)) {
                    LipsRenderer lipsRenderer = new LipsRenderer(true);
                    EffectPipeline pipeline = new EffectPipeline(lipsRenderer, this.appContext);
                    pipeline.setBitmap(this.bitmap);

                    OffscreenRenderer offscreen;
                    try {
                        // The offscreen surface takes the target bitmap's size, not the source's,
                        // so output is rendered at the target's resolution.
                        offscreen = new OffscreenRenderer(this.eglContext, sampleBitmap.getWidth(), sampleBitmap.getHeight());
                        offscreen.setRenderer(pipeline);

                        // Layers and shapes are optional and left unset when null, but params is
                        // always assigned, even if it is null.
                        if (this.layers != null) {
                            lipsRenderer.setLayers((List) this.layers);
                        }
                        if (this.shapes != null) {
                            lipsRenderer.shapes = this.shapes;
                        }
                        lipsRenderer.params = this.params;
                    } catch (Exception e) {
                        // Returning here leaves the lock at once and skips the debug log below.
                        return 263;
                    }

                    try {
                        // An exception from fetching the offscreen bitmap or from drawing it is
                        // reported as 261.
                        Bitmap renderedBitmap = offscreen.getBitmap();
                        Canvas canvas = new Canvas(sampleBitmap);
                        canvas.drawBitmap(renderedBitmap, 0.0f, 0.0f, null);
                        result = 0;
                    } catch (Exception e) {
                        result = 261;
                    } finally {
                        // Pipeline and filter teardown depends on the inherited shouldRelease
                        // flag, but the offscreen renderer is released whenever this try is
                        // reached, and a garbage collection is then requested.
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
            // On out-of-memory the target bitmap is recycled before the error is rethrown, so
            // callers cannot draw with it afterwards.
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
}
