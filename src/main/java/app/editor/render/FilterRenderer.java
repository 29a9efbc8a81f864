package app.editor.render;


import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.bitmap.BitmapUtils;
import app.bitmap.FileShareUtils;
import app.editor.EditManager;
import app.sydeza.EditEffect;
import app.sydeza.ListFilterChain;
import app.gl.OffscreenRenderer;
import app.media.Logger;
import app.gl2.EffectPipeline;
import app.support.AppHelper;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;

public final class FilterRenderer extends BaseSaveManager {
    @SuppressLint("StaticFieldLeak")
    public static FilterRenderer instance;
    public List<? extends EditEffect> filters;
    public Bitmap bitmap;
    public final Context context;
    // Monitor that guards rendering.
    public final FilterRenderer lock;
    public final String name = AppHelper.decodeString("", "");

    public FilterRenderer(EditManager episodeRepository, Context context) {
        super(episodeRepository, context);
        this.context = context;
        this.lock = this;
    }

    // The shared renderer of the editor whose pictures it saves; a new editor gets a new one.
    public static FilterRenderer getInstance(EditManager editManager, Context context) {
        if (instance == null || instance.getEditManager() != editManager) {
            instance = new FilterRenderer(editManager, context);
        }
        return instance;
    }

    // Returns 0 on success, 261 when drawing the result fails and 263 otherwise.
    @Override
    public final int calcSampleSize(Bitmap bitmap) {
        int result;
        synchronized (lock) {
            Bitmap source = this.bitmap;
            boolean valid = BitmapUtils.isBitmapValid(source);
            result = 263;
            if (!valid) {
                Logger.log(this.name, AppHelper.decodeString("", ""));
                FileShareUtils.recordError(new IllegalStateException(AppHelper.decodeString("", "")));
            } else {
                List<? extends EditEffect> list = this.filters;
                if (list != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    ListFilterChain listFilterChain = new ListFilterChain(true);
                    listFilterChain.filters = (List<EditEffect>) list;
                    EffectPipeline pipeline = new EffectPipeline(listFilterChain, this.context);
                    pipeline.setBitmap(source);
                    OffscreenRenderer offscreenRenderer = null;
                    try {
                        offscreenRenderer = new OffscreenRenderer(EGL10.EGL_NO_CONTEXT, width, height);
                        offscreenRenderer.setRenderer(pipeline);
                    } catch (Exception e) {
                        e.printStackTrace();
                        pipeline.destroy();
                        pipeline.filterGroup.releaseFilters();
                        if (offscreenRenderer != null) {
                            offscreenRenderer.release();
                        }
                        return result;
                    }
                    try {
                        Bitmap rendered = offscreenRenderer.getBitmap();
                        Canvas canvas = new Canvas(bitmap);
                        Matrix matrix = new Matrix();
                        int canvasWidth = canvas.getWidth();
                        int canvasHeight = canvas.getHeight();
                        // Flip vertically and scale to cover the canvas.
                        matrix.setScale(1.0F, -1.0F);
                        if (canvasWidth != width || canvasHeight != height) {
                            float sourceWidth = (float) width;
                            float sourceHeight = (float) height;
                            float targetWidth = (float) canvasWidth;
                            float targetHeight = (float) canvasHeight;
                            float scale;
                            if (targetWidth / targetHeight > sourceWidth / sourceHeight) {
                                scale = targetWidth / sourceWidth;
                            } else {
                                scale = targetHeight / sourceHeight;
                            }

                            matrix.postScale(scale, scale, 0.0F, 0.0F);
                        }

                        matrix.postTranslate(0.0F, (float) canvasHeight);
                        canvas.drawBitmap(rendered, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                        result = 0;
                    } catch (Exception e) {
                        result = 261;
                    } finally {
                        pipeline.destroy();
                        pipeline.filterGroup.releaseFilters();
                        offscreenRenderer.release();
                        System.gc();
                    }
                }
            }
        }

        return result;
    }

    @Override
    public final String getFilePath() {
        return this.name;
    }

    @Override
    public final boolean isSavingEnabled() {
        return true;
    }

    @Override
    public final void notifyFinished() {
    }
}
