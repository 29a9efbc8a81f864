package U7;

/** The triangles (three point indices each) the body mesh is drawn with; the body page fills them from its key points. */
public final class MeshIndices {
    public static short[] indices;

    private MeshIndices() {
    }
}
