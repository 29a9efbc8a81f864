package app.gl2;

import java.nio.FloatBuffer;

/**
 * The makeup pen page's render chain: one pass that draws the photo. The page's compare button
 * sets {@link #initialized} while it is held (MakeupPaintGLSurfaceView.setShowOrigin).
 */
public final class ShowOriginFilter extends BaseFilter {
    @Override
    public void onInit() {
        addFilter(new gpu.filter.BaseFilter(context));
    }

    @Override
    public void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        gpu.filter.BaseFilter filter = getFilter(0);
        if (filter == null) {
            return;
        }
        filter.mvpMatrix = this.matrix;
        filter.onOutputSizeChanged(viewWidth, viewHeight);
        filter.renderToScreen(textureId, vertexBuffer, texCoordBuffer);
    }
}
