/*
 * init rebuilds all three static fields together, replacing them on each call: corner positions as
 * x,y pairs row by row, then triangle indices into those corners.
 */
package x8;

/**
 * The warp mesh over the picture: a grid of cells (GL coordinates -1..1) fitted to the picture's
 * aspect, as two triangles a cell.
 */
public final class ReshapeMeshUtil {
    public static float[] vertices;
    public static short[] indices;
    public static int triangleCount;

    private ReshapeMeshUtil() {}

    public static void init(int width, int height) {
        int columns = 20;
        // For 1080 x 1920, round(20 * 1920 / 1080) = 36 rows; a zero or negative size falls back
        // to 20 rows, and the next line caps rows at 60.
        int rows = width > 0 && height > 0 ? Math.max(1, Math.round(columns * (float) height / width)) : columns;
        rows = Math.min(rows, 60);
        vertices = new float[(columns + 1) * (rows + 1) * 2];
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= columns; c++) {
                int i = (r * (columns + 1) + c) * 2;
                vertices[i] = -1f + 2f * c / columns;
                vertices[i + 1] = -1f + 2f * r / rows;
            }
        }
        triangleCount = columns * rows * 2;
        indices = new short[triangleCount * 3];
        int n = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                // a and b are a cell's lower corners, d and e the ones a row above, so both
                // triangles share the diagonal from b to d.
                short a = (short) (r * (columns + 1) + c), b = (short) (a + 1), d = (short) (a + columns + 1), e = (short) (d + 1);
                indices[n++] = a; indices[n++] = b; indices[n++] = d;
                indices[n++] = b; indices[n++] = e; indices[n++] = d;
            }
        }
    }
}
