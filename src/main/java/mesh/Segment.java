package mesh;

/**
 * One step of the body reshape history: the settings, the warp grid they produced, the slider
 * value and the part that was edited.
 */
public final class Segment {
    public final SegmentSource params;
    public final float[][][] grid;
    public final int progress;
    public final int index;

    public Segment(SegmentSource params, float[][][] grid, int progress, int index) {
        this.params = params;
        this.grid = grid;
        this.progress = progress;
        this.index = index;
    }
}
