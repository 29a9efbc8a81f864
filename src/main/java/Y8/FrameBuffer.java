package Y8;

import android.opengl.GLES20;

/**
 * An off-screen target: handles holds the framebuffer, its colour texture, its size (w * 65536 +
 * h) and the framebuffer that was bound before bind().
 */
public final class FrameBuffer {
    public int[] handles;

    /** Binds a framebuffer of this size, making it (again) when the size changed. */
    public void bind(int width, int height) {
        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        if (handles == null || handles[2] != width * 65536 + height) {
            release();
            int[] fbo = new int[1];
            int[] texture = new int[1];
            gl.GlUtil.createFramebuffers(width, height, fbo, texture);
            handles = new int[]{fbo[0], texture[0], width * 65536 + height, previous[0]};
        } else {
            handles[3] = previous[0];
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, handles[0]);
    }

    public void release() {
        if (handles != null) {
            GLES20.glDeleteFramebuffers(1, new int[]{handles[0]}, 0);
            GLES20.glDeleteTextures(1, new int[]{handles[1]}, 0);
            handles = null;
        }
    }
}
