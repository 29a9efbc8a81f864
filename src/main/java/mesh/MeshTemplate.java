package mesh;

/**
 * The body warp grid: 126 x 126 points (x, y in 0..1) over the picture. defaultGrid is the
 * identity; currentGrid is the one the warp filter draws with. update() marks it changed.
 */
public final class MeshTemplate {
    public static final int SIZE = 126;

    public static final float[][][] defaultGrid = identity();
    public static float[][][] currentGrid = identity();
    /** Bumped by update(); the warp filter re-uploads the grid when it differs from what it drew. */
    public static volatile int version;

    private MeshTemplate() {
    }

    public static float[][][] identity() {
        float[][][] grid = new float[SIZE][SIZE][2];
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                grid[i][j][0] = j / (float) (SIZE - 1);
                grid[i][j][1] = i / (float) (SIZE - 1);
            }
        }
        return grid;
    }

    public static void update() {
        version++;
    }
}
