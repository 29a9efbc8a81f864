package unnamed;

/** What a smooth-brush stroke does: paints the smoothing in or erases it. */
public enum StrokeMode {
    DRAW,
    ERASE
}
