package app.gl2;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;



import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;


import gl.GlUtil;

import app.render.BitmapTask;

public final class EffectPipeline implements GLSurfaceView.Renderer {

    public final static float[] FULL_QUAD = new float[] {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };

    public final BaseFilter chain;
    public final BaseFilter filter;
    public final BaseFilter filterGroup;
    public final Context context;
    public final LinkedList<Runnable> pendingTasks;
    public final float clearRed;
    public final float clearGreen;
    public final float clearBlue;
    public float[] vertices;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;
    public int textureId;
    public int surfaceWidth;
    public int surfaceHeight;
    public int imageWidth;
    public int imageHeight;
    public float scaleX;
    public float scaleY;
    public RendererListener readyCallback;
    public Bitmap bitmap;

    public EffectPipeline(BaseFilter chain, Context context) {
        this.vertices = FULL_QUAD;
        this.pendingTasks = new LinkedList<>();
        this.textureId = 0;
        this.surfaceWidth = 0;
        this.surfaceHeight = 0;
        this.imageWidth = 0;
        this.imageHeight = 0;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.clearRed = 0.10588F;
        this.clearGreen = 0.10588F;
        this.clearBlue = 0.10588F;
        this.chain = chain;
        this.filter = chain;
        this.filterGroup = chain;
        this.context = context;
        this.vertexBuffer = GlUtil.createFloatBuffer(GlUtil.VERTEX_COORDS);
        this.texCoordBuffer = GlUtil.createFloatBuffer(GlUtil.TEXTURE_COORDS);
    }

    public final void updateVertices() {
        if (this.surfaceWidth != 0 && this.surfaceHeight != 0 && this.imageWidth != 0 && this.imageHeight != 0) {
            float scale = Math.max((float) this.surfaceWidth / (float) this.imageWidth, (float) this.surfaceHeight / (float) this.imageHeight);
            this.scaleY = scale * (float) this.imageHeight / (float) this.surfaceHeight;
            this.scaleX = scale * (float) this.imageWidth / (float) this.surfaceWidth;
            this.vertices = new float[]{FULL_QUAD[0] / this.scaleY, FULL_QUAD[1] / this.scaleX, FULL_QUAD[2] / this.scaleY, FULL_QUAD[3] / this.scaleX, FULL_QUAD[4] / this.scaleY, FULL_QUAD[5] / this.scaleX, FULL_QUAD[6] / this.scaleY, FULL_QUAD[7] / this.scaleX};
            FloatBuffer buffer = this.vertexBuffer;
            ((Buffer) buffer).clear();
            ((Buffer) buffer.put(this.vertices)).position(0);
        }
    }

    public final void setBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.imageWidth = bitmap.getWidth();
            this.imageHeight = bitmap.getHeight();
            this.bitmap = bitmap;
            BitmapTask task = new BitmapTask(this, bitmap);
            synchronized (this.pendingTasks) {
                this.pendingTasks.add(task);
            }
        }
    }

    public final void setGLImage(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public final RendererListener getListener() {
        return readyCallback;
    }

    public final void setListener(RendererListener listener) {
        readyCallback = listener;
    }

    /** Frees the picture's texture (on the GL thread). */
    public final void release() {
        releaseTexture();
    }

    public final void destroy() {
        releaseTexture();
    }

    public final void releaseTexture() {
        GlUtil.deleteTexture(this.textureId);
        this.textureId = 0;
    }

    public final void setMatrix(float[] matrix) {
        BaseFilter filterChain = this.chain;
        filterChain.matrix = matrix;
        ArrayList filters = filterChain.filters;
        int count = filters.size();
        if (count > 0) {
            gpu.filter.BaseFilter last = (gpu.filter.BaseFilter) filters.get(count - 1);
            if (last != null) {
                last.mvpMatrix = filterChain.matrix;
            }
        }
    }

    // регулярно запускается опенгл-процессом - каждый кадр
    @Override
    public final void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // синхронизированный запуск отложенных задач
        synchronized (this.pendingTasks) {
            while (!this.pendingTasks.isEmpty()) {
                ((Runnable) this.pendingTasks.poll()).run();
            }
        }

        // создание текстуры по битмапу
        if (this.textureId == 0) {
            this.textureId = GlUtil.createTexture(this.bitmap);
        }

        int texture = this.textureId;
        if (texture != 0) {
            this.chain.draw(texture,
                    this.vertexBuffer,
                    this.texCoordBuffer);
        }
    }

    // установка размеров
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        boolean changed = false;
        if (this.surfaceWidth != width || this.surfaceHeight != height) {
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            changed = true;
        }

        GLES20.glViewport(0, 0, width, height);
        BaseFilter chain = this.chain;
        if (chain.getFilterCount() == 0) {
            chain.onInit();
        }

        chain.viewWidth = width;
        chain.viewHeight = height;

        if (this.imageWidth != 0 && this.imageHeight != 0) {
            chain.setSize(this.imageWidth, this.imageHeight);
        }

        if (changed) {
            this.updateVertices();
        }
    }

    // в момент первичной установки и приостановке-возобновления
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(this.clearRed, this.clearGreen, this.clearBlue, 1.0F);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        this.textureId = 0;
        this.chain.init(this.context);
        RendererListener callback = this.readyCallback;
        if (callback != null) {
            callback.onReady();
        }
    }

    public interface RendererListener {
        void onReady();

        /** The makeup page's step once the picture is on the GL thread (it calls it from onReady). */
        default void onMaskReady() {
        }
    }

    /** The view's size and the photo's scale on it, as the makeup page's zoom reads them. */
    public final int getViewWidth() {
        return surfaceWidth;
    }

    public final int getViewHeight() {
        return surfaceHeight;
    }

    public final float getRatioX() {
        return scaleX;
    }

    public final float getRatioY() {
        return scaleY;
    }
}
