package gles;

/** The full-screen quad and its texture coordinates for each rotation of the picture. */
public final class GlConstants {
    private GlConstants() {
    }

    /** A triangle strip over the whole clip space: bottom left, bottom right, top left, top right. */
    public static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    public static final float[] DEFAULT_UV = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    public static final float[] ROTATED_90 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    public static final float[] ROTATED_180 = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    public static final float[] ROTATED_270 = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};
}
