/*
 * Filter that samples one extra bitmap as a texture on texture unit 4, alongside whatever the base
 * filter draws. The bitmap is stored at once but uploaded later through runOnDraw. initLocations
 * looks up the attribute and sampler and queues an upload for a bitmap stored before the program
 * existed. Each applyMvpMatrix binds the texture to unit 4 and points the attribute at the fixed
 * coordinates built in initVertexBuffer.
 */
package gl.texture;

import gl.coord.TexCoordUtil;

import app.support.AppHelper;

import app.bitmap.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import gpu.filter.GlFilterBase;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import gl.util.GlTextureUtil;
import gl.util.Rotation;

/**
 * 位图纹理过滤器
 */
public class BitmapTextureFilter4 extends GlFilterBase {
    public int textureLocation;
    /**
     * Stays -1 until a queued upload assigns it, and is set back to -1 after destroy.
     */
    public int textureId = -1;
    /**
     * Four (x, y) texture coordinates for Rotation.NORMAL with no flips, built by
     * initVertexBuffer.
     */
    public FloatBuffer texCoordBuffer;
    public Bitmap bitmap;
    public int positionLocation;

    static {
        // 返回值未使用
        AppHelper.decodeString("CXQQchtiMXQwIE5lJjQSYSdvF2kaaQpudQo5bjtmNXIFIAlhBjRkdhhhTHIseAkKFnQQcgdiEHQrIDplMTR6YTxlHHQHciFDOm9KZH4KU3QDcg1iG3QAIDhlLzRyYQ5lEHQRchdDK28nZAo7T2FGdAVpBnUaZUV2K2N4IDNUP3gcdRZlMW8rcjEzAwpPdlNyDmkKZ052AGN8IDhlKnQvcg1DC28AZC1uNHRdO092U3IOaQpnTnYAY3wgOGUqdC9yDUMLbwBkLW40dF0yfgpEYQV5DW4JIBNlLTJsdDd4LnUaZSdvHXIgaTthTGV2OzgKAW8NZE5tBGkgKGUgKQp6IA9sO1Adcy10PG9WIHggRE0WdBZpFiBPIC9QI3M7dDNvBjtuIFJ0IXghdUplBm9dchNpCmEaZUU9bmEYZSp0L3INQwtvAGRqeCw7MiBldFd4A3UWZS1vCnIqaSJhJmVoIFUgBVQXeDB1J2V7bypyVjJZeB07ZCBFdCt4OHUgZRlvB3IAaRxhMGVmIAUgJFRXeAN1FmUtbwpyKjNieCs7UH0=",
                "vuLJNLRZ");
    }


    public BitmapTextureFilter4(Context context, String vertexShaderSource, String fragmentShaderSource) {
        super(context, vertexShaderSource, fragmentShaderSource);
    }



    @Override
    public void initLocations() {
        super.initLocations();
        positionLocation = GLES20.glGetAttribLocation(program, AppHelper.decodeString("CVQBeAZ1NmUWb1dyITM=", "VUwKzndi"));
        textureLocation = GLES20.glGetUniformLocation(program, AppHelper.decodeString("OG4TdQZUE3gmdRBlMw==", "SzFO8E6P"));
        GLES20.glEnableVertexAttribArray(positionLocation);
        if (GlTextureUtil.isUsable(bitmap)) uploadBitmap(bitmap);

    }



    @Override
    public void applyMvpMatrix() {
        super.applyMvpMatrix();
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler value 4 must match the unit selected above and in uploadBitmap, or the
        // shader reads a different texture.
        GLES20.glUniform1i(textureLocation, 4);
        ((Buffer) texCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
    }



    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = -1;
    }



    @Override
    public void initVertexBuffer() {
        Rotation rotation = Rotation.NORMAL;
        super.initVertexBuffer();

        float[] texCoords = TexCoordUtil.getRotation(rotation, false, false);
        // 32 bytes hold 8 floats, which is 4 vertices times 2 coordinates. flip then leaves
        // position 0 and limit 8 for applyMvpMatrix.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer.put(texCoords);
        ((Buffer) asFloatBuffer).flip();
        texCoordBuffer = asFloatBuffer;
    }




    public final void uploadBitmap(final Bitmap bitmap) {
        if (!GlTextureUtil.isUsable(bitmap)) {
            return;
        }
        // Computed from the previous bitmap before it is replaced. When that bitmap was valid and
        // at most 10×10 (for example 1×1), the old texture is deleted and a new one is made. A
        // 512×512 predecessor instead has its id passed back to loadTexture.
        final boolean recreateTexture = BitmapUtils.isBitmapValid(this.bitmap) && this.bitmap.getWidth() < 11 && this.bitmap.getHeight() < 11;
        this.bitmap = bitmap;
        runOnDraw(new Runnable() {
            @Override
            public final void run() {
                // Checked again because the bitmap may be recycled between queuing and running.
                if (!GlTextureUtil.isUsable(bitmap)) {
                    return;
                }
                if (recreateTexture) {
                    GlTextureUtil.deleteTexture(textureId);
                    textureId = -1;
                }
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                textureId = GlTextureUtil.loadTexture(bitmap, textureId, false);
            }
        });

    }

}
