/*
 * Chooses one of four quarter-turn texture-coordinate tables and can mirror it on either axis. It
 * returns a fresh array the caller may change.
 */
package gl.coord;

import gl.util.Rotation;

/** Texture coordinates of the full-screen quad for a rotation and flips. */
public final class TexCoordUtil {
    /**
     * v = 1 sits on the bottom vertices here, the reverse of GlUtil.TEXTURE_COORDS, so this table
     * shows the image flipped vertically compared with that one.
     */
    private static final float[] NORMAL = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    private static final float[] ROTATED_90 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    private static final float[] ROTATED_180 = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    private static final float[] ROTATED_270 = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    private TexCoordUtil() {}

    public static float[] getRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coords;
        switch (rotation) {
            // Cloning keeps the shared tables from being changed by the flips below.
            case ROTATION_90: coords = ROTATED_90.clone(); break;
            case ROTATION_180: coords = ROTATED_180.clone(); break;
            case ROTATION_270: coords = ROTATED_270.clone(); break;
            default: coords = NORMAL.clone(); break;
        }
        for (int i = 0; i < 8; i += 2) {
            // Mirroring is 1 - value on one axis: u sits at even indexes, v at odd. NORMAL flipped
            // horizontally turns its first pair (0,1) into (1,1).
            if (flipHorizontal) coords[i] = 1f - coords[i];
            if (flipVertical) coords[i + 1] = 1f - coords[i + 1];
        }
        return coords;
    }
}
