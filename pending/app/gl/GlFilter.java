/*
 * Base for a GL filter that compiles a vertex and fragment shader pair, looks up their attribute
 * and uniform locations, and keeps one offscreen framebuffer with a color texture sized to the
 * render surface. The constructor loads both shader sources through the overridable getters,
 * builds the program, then allocates the framebuffer. drawTexture binds a texture and the vertex
 * buffers, sets the matrices, and hands the draw call itself to drawPrimitives, which subclasses
 * supply. release frees the texture, the framebuffer and the program together.
 */
package app.gl;

import android.opengl.GLES20;
import android.text.TextUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import app.bitmap.FileShareUtils;
import app.support.AppHelper;

public class GlFilter {
    public int[] framebufferIds;
    public int[] textureIds;
    public final String vertexShader;
    public final String fragmentShader;
    public int positionLocation;
    public int texCoordLocation;
    public int textureMatrixLocation;
    public int textureLocation;
    public int mvpMatrixLocation;
    public float[] textureMatrix;
    public float[] mvpMatrix = new float[16];
    public FloatBuffer vertexBuffer;
    public int programId = -1;
    /**
     * A value of -1 marks that no framebuffer has been sized yet; release restores it.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;

    public GlFilter() {
        //サブクラスでオーバーライドされたシェーダーを読み込み
        vertexShader = getVertexShaderString();
        fragmentShader = getFragmentShaderString();
        initProgram();
        //サーフェスサイズが変わった場合はフレームバッファを作り直す
        int width = render.RenderState.surfaceSize.getWidth();
        int height = render.RenderState.surfaceSize.getHeight();
        // A framebuffer from a different surface size is freed before a new one is made at the
        // current size.
        if (framebufferIds != null && (cachedWidth != width || cachedHeight != height)) {
            release();
        }
        if (framebufferIds == null) {
            cachedWidth = width;
            cachedHeight = height;
            framebufferIds = new int[1];
            textureIds = new int[1];
            // The one-element arrays receive the framebuffer and texture names that
            // createFramebuffer fills in.
            graphics.GlUtil.createFramebuffer(width, height, framebufferIds, textureIds);
        }
    }

    public String getFragmentShaderString() {
        return graphics.GlUtil.loadShaderSource(FileShareUtils.appContext,
                AppHelper.decodeString("", ""));
    }

    public String getVertexShaderString() {
        throw null;
    }

    public void release() {
        // Each handle is deleted only when present and then cleared, so a second call deletes
        // nothing.
        if (textureIds != null) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }
        if (framebufferIds != null) {
            GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
            framebufferIds = null;
        }
        if (programId != -1) {
            GLES20.glDeleteProgram(programId);
            programId = -1;
        }
        //キャッシュしたサイズをリセット
        cachedWidth = -1;
        cachedHeight = -1;
    }

    public void initProgram() {
        //プログラムを作成し、アトリビュート・ユニフォームのロケーションを取得
        if (TextUtils.isEmpty(vertexShader) || TextUtils.isEmpty(fragmentShader)) {
            positionLocation = -1;
            texCoordLocation = -1;
            textureLocation = -1;
            return;
        }
        programId = graphics.GlUtil.createProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(programId,
                AppHelper.decodeString("", ""));
        texCoordLocation = GLES20.glGetAttribLocation(programId,
                AppHelper.decodeString("", ""));
        mvpMatrixLocation = GLES20.glGetUniformLocation(programId,
                AppHelper.decodeString("", ""));
        textureMatrixLocation = GLES20.glGetUniformLocation(programId,
                AppHelper.decodeString("", ""));
        textureLocation = GLES20.glGetUniformLocation(programId,
                AppHelper.decodeString("", ""));
    }

    public void drawPrimitives() {
        throw null;
    }

    public final void drawTexture(int texId, float[] texMtx, float[] mvpMtx,
                           FloatBuffer vtxBuf, FloatBuffer texBuf) {
        GLES20.glUseProgram(programId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glUniform1i(textureLocation, 0);
        ((Buffer) vtxBuf).position(0);
        // A stride of 8 bytes means two floats per vertex, matching the two-component attributes.
        // Both buffers are rewound first so that reading starts at their first float.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vtxBuf);
        ((Buffer) texBuf).position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texBuf);
        // A null matrix skips the upload, so the uniform keeps whatever value the program last
        // held.
        if (texMtx != null) {
            GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, texMtx, 0);
        }
        if (mvpMtx != null) {
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMtx, 0);
        }
        // The attributes are enabled only around the subclass draw and disabled afterwards. The
        // texture and program are then unbound so that later GL calls start unbound.
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        drawPrimitives();
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public final void setMvpMatrix(float[] mvpMtx) {
        // Copies exactly 16 floats into the filter's own array; a shorter source throws
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(mvpMtx, 0, mvpMatrix, 0, 16);
    }
}
