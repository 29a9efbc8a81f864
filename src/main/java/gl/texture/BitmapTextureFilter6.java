/*
 * Third level of the chain: adds a bitmap texture sampled from unit 6, on top of units 4 and 5
 * from the parents. It has its own attribute, sampler and 8-float coordinate buffer. destroy and
 * initVertexBuffer are final here, so no subclass can extend those steps. Unlike the parents,
 * setBitmap3 hands the deferred upload to a TextureUploadTask object instead of an inline
 * Runnable.
 */
package gl.texture;

import gl.coord.TexCoordUtil;

import app.support.AppHelper;

import app.bitmap.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.listeners.TextureUploadTask;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import gl.util.GlTextureUtil;
import gl.util.Rotation;

/**
 * 位图纹理过滤器
 */
public class BitmapTextureFilter6 extends BitmapTextureFilter5 {
    public static final int DEFAULT_INDEX;
    public int textureLocation3;
    public int positionLocation3;
    /**
     * Stays -1 until a queued upload assigns it, and is set back to -1 after destroy.
     */
    public int textureId3 = -1;
    public FloatBuffer texCoordBuffer3;
    public Bitmap bitmap3;

    static {
        DEFAULT_INDEX = 0;
        // 返回值未使用
        AppHelper.decodeString("CXQQchtiMXQwIE5lJjQSYSdvF2kaaQpubQoRbjlmNXIFIAlhBjRkdhhhTHIseAkKFnQQcgdiEHQzIBJlMzR6YTxlHHQHciFDOm9KZH4KU3QDcg1iG3QAICBlBzRwYQ5lEHQRchdDK28nZAo7T2FGdAVpBnUaZUV2M2NQIDFUP3gcdRZlMW8rcjEzAwokdEZyHmIRdAsgE2U1NERhBGUidB1yAUMdbzZkYTsyYTF0QGkVdRBlTnYAY2IgBVQ1eC51GmUnbx1yIDVuCjJ2JHJLaRlnRHYLY1cgImUcdCVyP0MHbxZkG24ldDA7MnYkcktpGWdEdgtjVyAiZRx0JXI_QwdvFmQbbiV0MDIDCjNhQHkebgMgGGUGMnZ0AXgkdShlK28LchZpKmEhZQs7T3ZTcg5pCmdOdgBjZCAQZSh0L3INQwtvAGQtbjR0XTR-CkRhBXkNbgkgE2U1MkR0NXgudRplJ28dciBpO2FMZXA7OAoBbw1kTm0EaTgoTSArCnogD2w7UB1zLXQ8b1YgeCBETRZ0FmkWIE8gN1ALczl0M28GO24gUnQheCF1SmUGb11yE2kKYRplRT12YTBlKHQvcg1DC28AZGp4LDsyIGV0V3gDdRZlLW8KcjJpCmEkZWggVSAFVBd4MHUnZXtvKnJWMll4HTtkIEV0M3gQdSJlGW8HcgBpHGEwZWYgBSAkVFd4A3UWZS1vCnIyM0p4KTtQIEh0AXgGdTZlFm9XciFpXGEDZVAgUyAEVDN4EHUiZRlvB3IANFx4PTtfIBh0IHhGdQVlJ28BcgFpOGEQZWUgZyAJVAF4BnU2ZRZvV3IhNRx4DjtufQ==",
                "MiFbVdPZ");
    }

    public BitmapTextureFilter6(Context context, String vertexShaderSource, String fragmentShaderSource) {
        super(context, vertexShaderSource, fragmentShaderSource);
    }


    @Override
    public void initLocations() {
        super.initLocations();
        positionLocation3 = GLES20.glGetAttribLocation(program, AppHelper.decodeString("MFQGeAZ1BGURbw1yIjU=", "5IHkBnDK"));
        textureLocation3 = GLES20.glGetUniformLocation(program, AppHelper.decodeString("Pm40dTxUEHgZdTtlNQ==", "edWDHuRV"));
        GLES20.glEnableVertexAttribArray(positionLocation3);
        // Queues an upload of a bitmap stored before the program was ready. A null or recycled
        // bitmap is skipped.
        if (bitmap3 != null && !bitmap3.isRecycled()) setBitmap3(bitmap3);

    }

    @Override
    public void applyMvpMatrix() {
        super.applyMvpMatrix();
        GLES20.glEnableVertexAttribArray(positionLocation3);




        // Unit 6 pairs with sampler value 6. Units 4 and 5 have already been bound by the parents'
        // applyMvpMatrix calls.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 6);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId3);
        GLES20.glUniform1i(textureLocation3, 6);


        ((Buffer) texCoordBuffer3).position(0);
        // Reads from the first coordinate because of the rewind just above.
        GLES20.glVertexAttribPointer(positionLocation3, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer3);



    }

    @Override
    public final void destroy() {
        super.destroy();
        // Deleted last, after the parent chain has released the unit 4 and unit 5 textures.
        GLES20.glDeleteTextures(1, new int[]{textureId3}, 0);
        textureId3 = -1;
    }

    @Override
    public final void initVertexBuffer() {
        Rotation rotation = Rotation.NORMAL;
        super.initVertexBuffer();
        float[] texCoords = TexCoordUtil.getRotation(rotation, false, false);
        // 32 bytes hold 4 vertices times 2 floats. flip leaves position 0 and limit 8.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer.put(texCoords);
        ((Buffer) asFloatBuffer).flip();
        texCoordBuffer3 = asFloatBuffer;
    }

    public final void setBitmap3(final Bitmap bitmap) {
        if (!GlTextureUtil.isUsable(bitmap)) {
            return;
        }
        // The flag comes from the bitmap3 being replaced, read before the field is overwritten. It
        // is true only when that bitmap was valid and both sides were under 11 pixels, for example
        // 10×4.
        final boolean recreateTexture = BitmapUtils.isBitmapValid(this.bitmap3) && this.bitmap3.getWidth() < 11 && this.bitmap3.getHeight() < 11;
        bitmap3 = bitmap;
        // The task receives this filter, the new bitmap and the flag, and it is queued through
        // runOnDraw just like the parents' uploads.
        runOnDraw(new TextureUploadTask(2, this, bitmap, recreateTexture));


    }
}
