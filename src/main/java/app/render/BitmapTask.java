/*
 * Runs on the GL thread to swap the renderer's picture. It frees the old texture, uploads the
 * bitmap as a new one, and rebuilds the quad for it.
 */
package app.render;

import android.graphics.Bitmap;

import app.gl2.EffectPipeline;
import gl.GlUtil;

/** Replaces the renderer's picture on the GL thread: new texture, filter sizes and quad. */
public final class BitmapTask implements Runnable {
    private final EffectPipeline pipeline;
    private final Bitmap bitmap;

    public BitmapTask(EffectPipeline pipeline, Bitmap bitmap) {
        this.pipeline = pipeline;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        pipeline.releaseTexture();
        pipeline.textureId = GlUtil.createTexture(bitmap);
        // The filter chain's size is set only once the view has a size; before layout both are
        // zero.
        if (pipeline.chain.viewWidth != 0 && pipeline.chain.viewHeight != 0) {
            pipeline.chain.setSize(bitmap.getWidth(), bitmap.getHeight());
        }
        pipeline.updateVertices();
    }
}
