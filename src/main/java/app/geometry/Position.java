package app.geometry;

/** Mutable holder for three floats. */
public final class Position {
    public float xCoord;
    public float yCoord;
    public float zCoord;

    /**
     * All three fields start at 0f until set.
     */
    public Position() {}
}
