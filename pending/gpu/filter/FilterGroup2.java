package gpu.filter;

import android.content.Context;

import java.nio.FloatBuffer;

public final class FilterGroup2 extends BaseFilter {
    public ImageInputFilter blurFilter;
    public SecondLookupFilter firstFilter;
    public float scaleFactor;
    public OverlayFilter overlayFilter;
    public LookupFilter2 lookupFilter;

    @Override
    public final void releaseFramebuffer() {
        super.releaseFramebuffer();
        if (firstFilter != null) {
            firstFilter.releaseFramebuffer();
        }
        if (blurFilter != null) {
            blurFilter.releaseFramebuffer();
        }
        if (lookupFilter != null) {
            lookupFilter.releaseFramebuffer();
        }
        if (overlayFilter != null) {
            overlayFilter.releaseFramebuffer();
        }
    }

    @Override
    public final boolean renderToScreen(int textureId, FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
        if (textureId == -1) {
            return false;
        }
        int outputId = textureId;
        if (firstFilter != null) {
            outputId = firstFilter.renderToTexture(outputId, floatBuffer, floatBuffer2);
        }
        if (overlayFilter != null) {
            outputId = overlayFilter.renderToTexture(outputId, floatBuffer, floatBuffer2);
        }
        if (blurFilter != null) {
            outputId = blurFilter.renderToTexture(outputId, floatBuffer, floatBuffer2);
        }
        if (lookupFilter != null) {
            // the lookup filter also receives the unprocessed input texture
            lookupFilter.setTextureId(textureId);
            return lookupFilter.renderToScreen(outputId, floatBuffer, floatBuffer2);
        }
        return false;
    }

    @Override
    public final int renderToTexture(int textureId, FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
        if (textureId == -1) {
            return textureId;
        }
        int outputId = textureId;
        if (firstFilter != null) {
            outputId = firstFilter.renderToTexture(outputId, floatBuffer, floatBuffer2);
        }
        if (overlayFilter != null) {
            outputId = overlayFilter.renderToTexture(outputId, floatBuffer, floatBuffer2);
        }
        if (blurFilter != null) {
            outputId = blurFilter.renderToTexture(outputId, floatBuffer, floatBuffer2);
        }
        if (lookupFilter != null) {
            // the lookup filter also receives the unprocessed input texture
            lookupFilter.setTextureId(textureId);
            outputId = lookupFilter.renderToTexture(outputId, floatBuffer, floatBuffer2);
        }
        return outputId;
    }

    @Override
    public final void initFramebuffer(int width, int height) {
        super.initFramebuffer(width, height);
        if (firstFilter != null) {
            firstFilter.initFramebuffer((int) (width / scaleFactor), (int) (height / scaleFactor));
        }
        if (blurFilter != null) {
            blurFilter.initFramebuffer(width, height);
        }
        if (lookupFilter != null) {
            lookupFilter.initFramebuffer(width, height);
        }
        if (overlayFilter != null) {
            overlayFilter.initFramebuffer(width, height);
        }
    }

    @Override
    public final void onOutputSizeChanged(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        if (firstFilter != null) {
            firstFilter.outputWidth = outputWidth;
            firstFilter.outputHeight = outputHeight;
        }
        if (blurFilter != null) {
            blurFilter.outputWidth = outputWidth;
            blurFilter.outputHeight = outputHeight;
        }
        if (lookupFilter != null) {
            lookupFilter.outputWidth = outputWidth;
            lookupFilter.outputHeight = outputHeight;
        }
        if (overlayFilter != null) {
            overlayFilter.outputWidth = outputWidth;
            overlayFilter.outputHeight = outputHeight;
        }
    }

    @Override
    public final void onInputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        if (firstFilter != null) {
            firstFilter.width = (int) (width / scaleFactor);
            firstFilter.height = (int) (height / scaleFactor);
        }
        if (blurFilter != null) {
            blurFilter.onInputSizeChanged(width, height);
        }
        if (lookupFilter != null) {
            lookupFilter.width = width;
            lookupFilter.height = height;
        }
        if (overlayFilter != null) {
            overlayFilter.width = width;
            overlayFilter.height = height;
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (firstFilter != null) {
            firstFilter.destroy();
            firstFilter = null;
        }
        if (blurFilter != null) {
            blurFilter.destroy();
            blurFilter = null;
        }
        if (lookupFilter != null) {
            lookupFilter.destroy();
            lookupFilter = null;
        }
        if (overlayFilter != null) {
            overlayFilter.destroy();
            overlayFilter = null;
        }
    }

    public FilterGroup2(Context context, String vertexShader, String fragmentShader) {
        super(context, vertexShader, fragmentShader);
    }
}
