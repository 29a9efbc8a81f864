package gpu.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.bitmap.BitmapUtils;
import app.support.AppHelper;
import task.SetBitmapTask;
import gl.util.GlTextureUtil;
import gl.util.Rotation;
import gl.coord.TexCoordUtil;

public class GlFilterBase extends BaseFilter {
    public static final int UNSET;
    public int textureId;
    public int textureLocation;
    public int positionLocation;
    public FloatBuffer vertexBuffer;
    public Bitmap bitmap;
    public boolean textureShared;

    static {
        UNSET = 0;
        AppHelper.decodeString("", "");
    }

    public GlFilterBase(Context context, String vertexShader, String fragmentShader) {
        super(context, vertexShader, fragmentShader);
        this.textureId = -1;
        initVertexBuffer();
    }

    @Override
    public final int renderToTexture(int textureId, FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
        return this.enabled ? super.renderToTexture(textureId, floatBuffer, floatBuffer2) : textureId;
    }

    @Override
    public void initLocations() {
        super.initLocations();
        positionLocation = GLES20.glGetAttribLocation(program, AppHelper.decodeString("", ""));
        textureLocation = GLES20.glGetUniformLocation(program, AppHelper.decodeString("", ""));
        GLES20.glEnableVertexAttribArray(positionLocation);
        if (GlTextureUtil.isValid(bitmap)) {
            setBitmap(bitmap);
        }
    }

    @Override
    public void applyMvpMatrix() {
        super.applyMvpMatrix();
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, 3);
        ((Buffer) vertexBuffer).position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (!textureShared) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
        }
        textureId = -1;
    }

    public final void setBitmap(Bitmap bitmap) {
        enabled = false;
        if (!GlTextureUtil.isValid(bitmap)) {
            return;
        }
        boolean previousWasTiny = BitmapUtils.isBitmapValid(this.bitmap) && this.bitmap.getWidth() < 11 && this.bitmap.getHeight() < 11;
        this.bitmap = bitmap;
        enabled = true;
        runOnDraw(new SetBitmapTask(this, bitmap, previousWasTiny));
    }

    public void initVertexBuffer() {
        float[] texCoords;
        if (this.rotation != Rotation.NORMAL) {
            this.rotation = Rotation.NORMAL;
            // reapply the current output size after the rotation change
            int width = this.outputWidth;
            int height = this.outputHeight;
            this.outputWidth = width;
            this.outputHeight = height;
        }

        texCoords = TexCoordUtil.getRotation(Rotation.NORMAL, false, false);
        FloatBuffer buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(texCoords);
        ((Buffer) buffer).flip();
        this.vertexBuffer = buffer;
    }

    public final void setTextureId(int textureId) {
        if (textureId != this.textureId) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        this.textureId = textureId;
        this.textureShared = false;
    }
}
