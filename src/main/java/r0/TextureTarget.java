package r0;

import android.opengl.GLES20;

/** The texture target of the reshape view's textures. */
public final class TextureTarget {
    public static final int value = GLES20.GL_TEXTURE_2D;

    private TextureTarget() {}
}
