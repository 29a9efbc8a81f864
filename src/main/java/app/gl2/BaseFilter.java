package app.gl2;

import android.content.Context;
import android.opengl.Matrix;


import gl.GlUtil;
import app.input.FilterInput;



import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public abstract class BaseFilter {

    public static long deformationHandle;
    public final ArrayList filters = new ArrayList();
    public Context context;
    public float[] matrix;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public int viewWidth;
    public int viewHeight;
    public int frameWidth;
    public int frameHeight;
    public boolean initialized;

    public BaseFilter() {
        this.initialized = false;
        this.matrix = new float[16];
        Matrix.setIdentityM(this.matrix, 0);
    }

    public void setInput(FilterInput input) {
    }

    public abstract void onInit();

    @Deprecated
    public final void insertFilter(int index, gpu.filter.BaseFilter filter) {
        this.filters.add(index, filter);
    }

    public final void addFilter(gpu.filter.BaseFilter filter) {
        this.filters.add(filter);
    }

    public abstract void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer);

    public final int getFilterCount() {
        return this.filters.size();
    }

    public final gpu.filter.BaseFilter getFilter(int index) {
        return index >= 0 && index < this.filters.size() ? (gpu.filter.BaseFilter) this.filters.get(index) : null;
    }

    public final void init(Context context) {
            this.context = context;
            if (this.vertexBuffer != null) {
                ((Buffer) this.vertexBuffer).clear();
                this.vertexBuffer = null;
            }

            if (this.texCoordBuffer != null) {
                ((Buffer) this.texCoordBuffer).clear();
                this.texCoordBuffer = null;
            }

            this.vertexBuffer = GlUtil.createFloatBuffer(GlUtil.VERTEX_COORDS);
            this.texCoordBuffer = GlUtil.createFloatBuffer(GlUtil.TEXTURE_COORDS);
            this.onInit();
    }

    public final void setSize(int width, int height) {
            this.frameWidth = width;
            this.frameHeight = height;
            if (this.viewWidth != 0 && this.viewHeight != 0) {
                int s = this.filters.size();

                for (int i = 0; i < s; ++i) {
                    if (this.filters.get(i) != null) {
                        gpu.filter.BaseFilter filter = (gpu.filter.BaseFilter) this.filters.get(i);
                        filter.onInputSizeChanged(this.frameWidth, this.frameHeight);
                        if (i < s - 1) {
                            filter.initFramebuffer(this.frameWidth, this.frameHeight);
                        } else {
                            filter.mvpMatrix = this.matrix;
                            filter.onOutputSizeChanged(this.viewWidth, this.viewHeight);
                        }
                    }
                }

            }
    }

    public final void release() {
            if (this.vertexBuffer != null) {
                ((Buffer) this.vertexBuffer).clear();
                this.vertexBuffer = null;
            }

            if (this.texCoordBuffer != null) {
                ((Buffer) this.texCoordBuffer).clear();
                this.texCoordBuffer = null;
            }

            this.releaseFilters();
            this.context = null;
    }

    public final void destroy() {
        releaseFilters();
    }

    public final void releaseFilters() {
        int s = this.filters.size();

        for (int i = 0; i < s; ++i) {
            if (this.filters.get(i) != null) {
                ((gpu.filter.BaseFilter) this.filters.get(i)).destroy();
            }
        }

        this.filters.clear();
    }

}
