package app.beauty.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.LinkedList;

import app.beauty.color.AppUtils;
import app.beauty.render.LayerParams;
import gl.GlUtil;

/**
 * One makeup layer drawn over the picture: the filter's mesh (vertexBuffer, positions from the
 * face's landmarks; textureBuffer, the material's coordinates; indexBuffer, triangles) blended in by
 * intensity, in the layer's colour, with the layer's material textures. prepare takes a layer's
 * settings and queues its texture loads; drawLayer draws it for one face (or eye) into the bound
 * framebuffer.
 */
public abstract class BaseFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 layerCoordinate;\n"
            + "void main()\n{\n    gl_Position = position;\n"
            + "    textureCoordinate = position.xy * 0.5 + 0.5;\n    layerCoordinate = inputTextureCoordinate;\n}";

    public final Context context;
    public final String fragmentShader;
    private final LinkedList<Runnable> pendingOnDraw = new LinkedList<>();
    /** Floats of the face mesh: 137 points, x and y each. */
    public int vertexCoordCount = 274;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public ShortBuffer indexBuffer;
    public boolean initialized;
    public int programId;
    public int positionLocation;
    public int texCoordLocation;
    public int inputTextureLocation;
    public int layerTextureLocation;
    public int intensityLocation;
    public int colorLocation;
    public int inputTextureId;
    public float intensity = 1.0f;
    public float[] color = new float[4];

    public BaseFilter(Context context, String fragmentShader) {
        this.context = context;
        this.fragmentShader = fragmentShader;
    }

    /** Which layer of a face's layer set the filter draws (MakeupLayerSet key). */
    public abstract int getFilterType();

    /** The folder of the item's files that holds this filter's textures. */
    public abstract String getResourcePath();

    /** Takes the layer's textures and colours. */
    public abstract void applyParams(LayerParams layerParams);

    /** Writes the mesh of face (or eye) index into the buffers; mirrored for the right eye. */
    public abstract void updateBuffers(int index, boolean mirrored);

    public void onInit() {
        programId = GlUtil.createProgram(VERTEX_SHADER, fragmentShader);
        initialized = programId != 0;
        if (initialized) {
            positionLocation = GLES20.glGetAttribLocation(programId, "position");
            texCoordLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
            inputTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
            layerTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
            intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
            colorLocation = GLES20.glGetUniformLocation(programId, "color");
        }
    }

    public void bindUniforms() {
        GlUtil.bindTexture(inputTextureLocation, inputTextureId, 0);
        GLES20.glUniform1f(intensityLocation, intensity);
        GLES20.glUniform4fv(colorLocation, 1, color, 0);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /** The layer's opacity scaled by the slider's progress (both percent) becomes the intensity, its colour the draw colour. */
    public void prepare(LayerParams layerParams) {
        setIntensity(layerParams.opacity / 100.0f * layerParams.progress / 100.0f);
        color = AppUtils.toRgbaArray(layerParams.color);
    }

    /** Draws the layer for face (or eye) index over inputTextureId into the bound framebuffer. */
    public void drawLayer(int index, boolean mirrored, int inputTextureId) {
        if (!initialized) {
            onInit();
        }
        this.inputTextureId = inputTextureId;
        updateBuffers(index, mirrored);
        GLES20.glUseProgram(programId);
        runPendingOnDraw();
        bindUniforms();
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
    }

    public void release() {
        if (initialized) {
            GLES20.glDeleteProgram(programId);
        }
        initialized = false;
    }

    public final void runOnDraw(Runnable runnable) {
        synchronized (pendingOnDraw) {
            pendingOnDraw.addLast(runnable);
        }
    }

    public final void runPendingOnDraw() {
        synchronized (pendingOnDraw) {
            while (!pendingOnDraw.isEmpty()) {
                pendingOnDraw.removeFirst().run();
            }
        }
    }

    /** Loads the image file at path into textureId (a new texture when -1); the id, or -1 without the file. */
    public final int loadTexture(int textureId, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            GlUtil.deleteTexture(textureId);
            return -1;
        }
        int id = GlUtil.reloadTexture(bitmap, textureId);
        bitmap.recycle();
        return id;
    }

    public final int reloadTexture(int textureId, String path) {
        return loadTexture(textureId, path);
    }
}
