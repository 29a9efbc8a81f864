package shader;

/**
 * Meshes of the makeup filters. The face mesh has the 137 landmarks of the face model, laid out as
 * in FACE_TEX_COORDS (the mean face in its box, 0..1): 0-32 jaw line, 33-41 and 42-50 brows, 51-75
 * nose bridge and wings, 76 and 81 eye centres with 77-80 and 82-85 their corners and lids, 86-96
 * nose sides, 97 nose tip, 98 nose base, 99 and 109 mouth corners with 100-108 the upper lip,
 * 110-127 lower and inner lips, 128-136 forehead; its triangles fan from the nose tip to the outline
 * (jaw line, then forehead). The eye (53 points), brow (29) and iris (11) meshes are disks: a centre
 * and rings of points around it, with texture coordinates on the unit disk.
 */
public final class ShaderConstants {
    public static final float[] FACE_TEX_COORDS = meanFace();
    public static final float[] BLUSH_TEX_COORDS = FACE_TEX_COORDS;
    public static final short[] FACE_INDICES = faceIndices();
    public static final int EYE_RINGS = 4;
    public static final int BROW_RINGS = 2;
    public static final int CONTACT_RINGS = 1;
    public static final float[] EYE_TEX_COORDS = diskCoords(EYE_RINGS, 13, false);
    public static final float[] EYE_TEX_COORDS_MIRRORED = diskCoords(EYE_RINGS, 13, true);
    public static final float[] EYE_SHADOW_TEX_COORDS = EYE_TEX_COORDS;
    public static final float[] EYE_SHADOW_TEX_COORDS_MIRRORED = EYE_TEX_COORDS_MIRRORED;
    public static final short[] EYE_INDICES = diskIndices(EYE_RINGS, 13);
    public static final float[] BROW_TEX_COORDS = diskCoords(BROW_RINGS, 14, false);
    public static final float[] BROW_TEX_COORDS_MIRRORED = diskCoords(BROW_RINGS, 14, true);
    public static final short[] BROW_INDICES = diskIndices(BROW_RINGS, 14);
    public static final float[] EYE_CONTACT_TEX_COORDS = diskCoords(CONTACT_RINGS, 10, false);
    public static final short[] EYE_CONTACT_INDICES = diskIndices(CONTACT_RINGS, 10);

    private ShaderConstants() {}

    /** The outline of the face: jaw line left to right, then the forehead right to left. */
    public static int[] outline() {
        int[] loop = new int[42];
        for (int i = 0; i <= 32; i++) loop[i] = i;
        for (int i = 0; i < 9; i++) loop[33 + i] = 136 - i;
        return loop;
    }

    private static short[] faceIndices() {
        int[] loop = outline();
        short[] indices = new short[loop.length * 3];
        for (int k = 0; k < loop.length; k++) {
            indices[k * 3] = 97;
            indices[k * 3 + 1] = (short) loop[k];
            indices[k * 3 + 2] = (short) loop[(k + 1) % loop.length];
        }
        return indices;
    }

    /** Unit-disk points: the centre, then `rings` rings of `perRing` points, radius k / rings. */
    public static float[] disk(int rings, int perRing) {
        float[] p = new float[(1 + rings * perRing) * 2];
        for (int r = 1; r <= rings; r++) {
            for (int k = 0; k < perRing; k++) {
                double t = 2 * Math.PI * k / perRing;
                int i = 1 + (r - 1) * perRing + k;
                p[i * 2] = (float) (Math.cos(t) * r / rings);
                p[i * 2 + 1] = (float) (Math.sin(t) * r / rings);
            }
        }
        return p;
    }

    private static float[] diskCoords(int rings, int perRing, boolean mirrored) {
        float[] p = disk(rings, perRing);
        for (int i = 0; i < p.length; i += 2) {
            p[i] = 0.5f + (mirrored ? -0.5f : 0.5f) * p[i];
            p[i + 1] = 0.5f + 0.5f * p[i + 1];
        }
        return p;
    }

    private static short[] diskIndices(int rings, int perRing) {
        short[] indices = new short[(perRing + (rings - 1) * perRing * 2) * 3];
        int n = 0;
        for (int k = 0; k < perRing; k++) {
            indices[n++] = 0;
            indices[n++] = (short) (1 + k);
            indices[n++] = (short) (1 + (k + 1) % perRing);
        }
        for (int r = 1; r < rings; r++) {
            int inner = 1 + (r - 1) * perRing, outer = inner + perRing;
            for (int k = 0; k < perRing; k++) {
                int k1 = (k + 1) % perRing;
                indices[n++] = (short) (inner + k);
                indices[n++] = (short) (outer + k);
                indices[n++] = (short) (outer + k1);
                indices[n++] = (short) (inner + k);
                indices[n++] = (short) (outer + k1);
                indices[n++] = (short) (inner + k1);
            }
        }
        return indices;
    }

    private static float[] meanFace() {
        float[] p = new float[274];
        for (int i = 0; i <= 32; i++) {
            double t = Math.PI * i / 32;
            put(p, i, 0.5 - 0.5 * Math.cos(t), 0.45 + 0.55 * Math.sin(t));
        }
        for (int i = 0; i < 9; i++) {
            double bow = 0.05 * Math.sin(Math.PI * i / 8);
            put(p, 33 + i, 0.15 + 0.27 * i / 8, 0.30 - bow);
            put(p, 42 + i, 0.58 + 0.27 * i / 8, 0.30 - bow);
            put(p, 51 + i, 0.5, 0.35 + 0.25 * i / 8);
        }
        for (int i = 0; i < 16; i++) {
            double t = 2 * Math.PI * i / 16;
            put(p, 60 + i, 0.5 + 0.1 * Math.cos(t), 0.66 + 0.05 * Math.sin(t));
        }
        for (int side = 0; side < 2; side++) {
            int c = side == 0 ? 76 : 81;
            double x = side == 0 ? 0.32 : 0.68;
            put(p, c, x, 0.42);
            put(p, c + 1, x - 0.1, 0.42);
            put(p, c + 2, x, 0.38);
            put(p, c + 3, x + 0.1, 0.42);
            put(p, c + 4, x, 0.46);
        }
        for (int i = 0; i < 11; i++) {
            put(p, 86 + i, i % 2 == 0 ? 0.45 : 0.55, 0.45 + 0.17 * i / 10);
        }
        put(p, 97, 0.5, 0.66);
        put(p, 98, 0.5, 0.70);
        put(p, 99, 0.35, 0.80);
        put(p, 109, 0.65, 0.80);
        for (int i = 0; i < 9; i++) {
            double u = 0.38 + 0.24 * i / 8;
            put(p, 100 + i, u, 0.77 - 0.02 * Math.sin(Math.PI * i / 8));
            put(p, 110 + i, u, 0.83 + 0.03 * Math.sin(Math.PI * i / 8));
            put(p, 119 + i, u, 0.80);
            put(p, 128 + i, 0.2 + 0.6 * i / 8, 0.15 - 0.1 * Math.sin(Math.PI * i / 8));
        }
        return p;
    }

    private static void put(float[] p, int index, double x, double y) {
        p[index * 2] = (float) x;
        p[index * 2 + 1] = (float) y;
    }
}
