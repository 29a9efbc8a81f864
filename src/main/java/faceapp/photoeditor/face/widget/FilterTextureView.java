package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;

import app.filter2.SpecialEffectFilterGroup;
import gles.GlConstants;
import gl.GlUtil;
import gl.util.Rotation;
import app.filter.model.FilterProperty;
import app.tasks3.ToneCurveUploadTask;
import app.flow.AssetReader;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import zoom.ZoomableGLTextureView;

public class FilterTextureView extends ZoomableGLTextureView {

    // Vertices for a TRIANGLE_STRIP that covers the entire clip coordinate
    // system.
    public static final float[] VERTICES = new float[]{
            -1f, -1f,   // 0 bottom left
            1f, -1f,   // 1 bottom right
            -1f, 1f,   // 2 top left
            1f, 1f,   // 3 top right
    };

    public int imageWidth;
    public int imageHeight;
    public TextureListener textureListener;
    public final Rotation orientation = Rotation.NORMAL;
    public final Context context;
    public final SpecialEffectFilterGroup filterRenderer;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;

    public FilterTextureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initialScale = AssetReader.getScaleFactor(1920);
        this.maxScale = 10f;

        filterRenderer = new SpecialEffectFilterGroup();
        vertexBuffer = GlUtil.createFloatBuffer(GlConstants.VERTICES);
        textureBuffer = GlUtil.createFloatBuffer(GlConstants.DEFAULT_UV);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        final boolean changed;
        if (imageWidth != width || imageHeight != height) {
            this.imageWidth = width;
            this.imageHeight = height;
            changed = true;
        } else {
            changed = false;
        }

        GLES20.glViewport(0, 0, width, height);

        // Recompute the quad only when the view size actually changed.
        if (changed) {
            fitToView();
        }

        if (filterRenderer != null) {
            if (filterRenderer.filters.size() == 0) {
                filterRenderer.onInit();
            }
            filterRenderer.viewWidth = imageWidth;
            filterRenderer.viewHeight = imageHeight;
            if (bitmapWidth != 0 && bitmapHeight != 0) {
                filterRenderer.setSize(bitmapWidth, bitmapHeight);
            }
        }
    }

    @Override
    public final void onSurfaceReady() {
        if (textureId != -1) {
            GlUtil.deleteTexture(textureId);
        }
        textureId = GlUtil.loadTexture(AssetReader.sampleBitmap);
        filterRenderer.init(context);
        if (textureListener != null) {
            textureListener.onTextureChanged();
        }
    }

    public final void requestRender() {
        if (isAvailable() && surfaceReady) {
            final ToneCurveUploadTask task = new ToneCurveUploadTask(FilterTextureView.this, 27);
            postToGL(task);
        }
    }

    @Override
    public final void fitToView() {
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return;
        }

        int skewX = bitmapWidth;
        int skewY = bitmapHeight;
        if (orientation == Rotation.ROTATION_270 || orientation == Rotation.ROTATION_90) {
            skewX = bitmapHeight;
            skewY = bitmapWidth;
        }

        // The preview is scaled to create a CENTER_CROP effect
        final float scale = Math.max(
                imageWidth / (float) skewX, imageHeight / (float) skewY);

        final int scaledWidth = Math.round(skewX * scale);
        final int scaledHeight = Math.round(skewY * scale);
        final float factorX = scaledHeight / (float) imageHeight;
        final float factorY = scaledWidth / (float) imageWidth;

        float[] textureCoordinate;
        switch (orientation.ordinal()) {
            case 1:
                textureCoordinate = GlConstants.ROTATED_90;
                break;
            case 2:
                textureCoordinate = GlConstants.ROTATED_180;
                break;
            case 3:
                textureCoordinate = GlConstants.ROTATED_270;
                break;
            default:
                textureCoordinate = GlConstants.DEFAULT_UV;
                break;
        }
        final float[] tmpVertices = new float[]{
                VERTICES[0] / factorX, VERTICES[1] / factorY,
                VERTICES[2] / factorX, VERTICES[3] / factorY,
                VERTICES[4] / factorX, VERTICES[5] / factorY,
                VERTICES[6] / factorX, VERTICES[7] / factorY
        };
        ((Buffer) vertexBuffer).clear();
        ((Buffer) vertexBuffer.put(tmpVertices)).position(0);
        ((Buffer) textureBuffer).clear();
        ((Buffer) textureBuffer.put(textureCoordinate)).position(0);
    }


    public void setFilterParamsChange(FilterProperty property) {
        if (filterRenderer instanceof SpecialEffectFilterGroup) {
            filterRenderer.filterParams = property;
            requestRender();
        }
    }

    public void setShowOrigin(boolean show) {
        if (filterRenderer instanceof SpecialEffectFilterGroup) {
            filterRenderer.showOrigin = show;
            requestRender();
        }
    }

    public void setTextureListener(TextureListener textureListener) {
        this.textureListener = textureListener;
    }


    @Override
    public final void release() {
        if (filterRenderer != null) {
            filterRenderer.releaseFilters();
        }
        super.release();
    }

    public interface TextureListener {
        void onTextureChanged();
    }
}
