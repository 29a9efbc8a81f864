/*
 * Adds a second extra bitmap texture on unit 5 to the one the parent binds on unit 4. It follows
 * the same steps: locations in initLocations, binding in applyMvpMatrix, coordinates in
 * initVertexBuffer and a deferred upload in updateBitmap. Each override calls the parent first, so
 * the unit 4 setup happens before this class's unit 5 setup in every step.
 */
package gl.texture;

import gl.coord.TexCoordUtil;

import app.support.AppHelper;

import app.bitmap.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import gl.util.GlTextureUtil;
import gl.util.Rotation;

/**
 * 位图纹理过滤器
 */
public class BitmapTextureFilter5 extends BitmapTextureFilter4 {


    public int textureLocation2;
    public int positionLocation2;
    /**
     * Texture sampled from unit 5. It stays -1 until a queued upload assigns it, and is set back
     * to -1 after destroy.
     */
    public int textureId2 = -1;
    public FloatBuffer texCoordBuffer2;
    public Bitmap bitmap2;

    static {
        // 返回值未使用
        AppHelper.decodeString("MHQ8cj1iMXQIID9lJTQQYR1vGGkQaTVuYgoUbhlmKnI8ICVhIDRkdiBhPXIveAsKLHQfcg1iL3Q8IBdlEzRlYQVlMHQhciFDAm87ZH0KUXQ5cgJiEXQ_IC9lAjRQYRFlKXQ9cjFDK28fZHs7TGFEdD9pCXUQZXp2PGNVIBFUIHgldTplF28rcgkzcgondERyJGIedAEgLGU6NEFhJGU9dCRyLUM7bzZkWTtDCjBhQnkkbgwgEmU5Mnl0BHgEdTdlEm8ncjBpKmEZZXIKMGFCeSRuDCASZTkyeXQEeAR1N2USbydyMGkqYRlleztMdlFyNGkFZ0R2P2NrIBVlCHQwcjRDJ28mZC1uDHQsM30KRmE_eQJuAyAsZToyQXQVeDF1I2ULbztyIGkDYT1lcjs6CjtvAmREbTtpNyhIIAsKZSA2bBdQO3MtdARvJyB7IEZNLHQZaRwgcCA4UA5zGXQsbz87QiB0dCF4GXU7ZQVvX3IpaQVhEGV6PXlhNWUIdDByNEMnbyZkangUO0MgZnRVeDl1GWUnbzVyPWkPYQRldyBsIClUMXgwdR9lCm8pclQyY3gSO24genQ8eBV1AmUGbz5yLGk6YTBlXiB0ICdUVXg5dRllJ281cj0zT3gJO08gcXQteCB1NmUubyZyImleYTllXyBZIDtUPHgVdQJlBm8-ciw0eng9O2d9",
                "B2QHTDnU");
    }


    public BitmapTextureFilter5(Context context, String vertexShaderSource, String fragmentShaderSource) {
        super(context, vertexShaderSource, fragmentShaderSource);
    }



    @Override
    public void initLocations() {
        super.initLocations();
        positionLocation2 = GLES20.glGetAttribLocation(program, AppHelper.decodeString("CVQBeAZ1NmUWb1dyITQ=", "GDptZkU6"));
        textureLocation2 = GLES20.glGetUniformLocation(program, AppHelper.decodeString("OG4TdQZUE3gmdRBlNA==", "5CD6Lmwe"));
        GLES20.glEnableVertexAttribArray(positionLocation2);
        // Queues an upload of the stored bitmap2 once the program's locations exist. A null or
        // recycled bitmap is skipped.
        if (bitmap2 != null && !bitmap2.isRecycled()) updateBitmap(bitmap2);

    }

    @Override
    public void applyMvpMatrix() {
        super.applyMvpMatrix();
        GLES20.glEnableVertexAttribArray(positionLocation2);




        // GL_TEXTURE0 + 5 is the same unit as GL_TEXTURE5 in updateBitmap, and the sampler is set
        // to 5 to match. Reusing 4 would collide with the parent's texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 5);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);
        GLES20.glUniform1i(textureLocation2, 5);


        ((Buffer) texCoordBuffer2).position(0);
        // The buffer was rewound just above, so GL reads all 8 floats from the first coordinate.
        GLES20.glVertexAttribPointer(positionLocation2, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer2);



    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the parent has deleted its own texture, so one destroy call releases both the
        // unit 4 and the unit 5 textures.
        GLES20.glDeleteTextures(1, new int[]{textureId2}, 0);
        textureId2 = -1;
    }

    @Override
    public void initVertexBuffer() {
        Rotation rotation = Rotation.NORMAL;
        // The parent builds its own coordinate buffer first. This one is a separate 8-float buffer
        // holding the same NORMAL coordinates.
        super.initVertexBuffer();

        float[] texCoords = TexCoordUtil.getRotation(rotation, false, false);
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer.put(texCoords);
        ((Buffer) asFloatBuffer).flip();
        texCoordBuffer2 = asFloatBuffer;
    }




    public final void updateBitmap(final Bitmap bitmap) {
        if (!GlTextureUtil.isUsable(bitmap)) {
            return;
        }
        // Same rule as the parent's uploadBitmap, but judged on the bitmap2 being replaced. A
        // previous bitmap2 of at most 10×10 pixels (for example 8×8) has its texture deleted and
        // recreated.
        final boolean recreateTexture = BitmapUtils.isBitmapValid(this.bitmap2) && this.bitmap2.getWidth() < 11 && this.bitmap2.getHeight() < 11;
        this.bitmap2 = bitmap;
        runOnDraw(new Runnable() {
            @Override
            public final void run() {
                if (!GlTextureUtil.isUsable(bitmap)) {
                    return;
                }
                if (recreateTexture) {
                    GlTextureUtil.deleteTexture(textureId2);
                    textureId2 = -1;
                }
                // Matches unit 5, which applyMvpMatrix binds for this texture.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
                textureId2 = GlTextureUtil.loadTexture(bitmap, textureId2, false);
            }
        });

    }
}
