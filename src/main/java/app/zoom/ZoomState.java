package app.zoom;

/**
 * Snapshot of the zoom state.
 */
public final class ZoomState {
    public float scale;
    public float translateX;
    public float translateY;
    public int durationMs;

    /**
     * Identity state: scale 1, no translation; the duration still ends up as 300.
     */
    public ZoomState() {
        this(1.0f, 0.0f, 0.0f, 0);
    }

    // The duration argument is ignored; the duration is always 300 ms.
    public ZoomState(
        float scale,
        float translateX,
        float translateY,
        int durationMs
    ) {
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.durationMs = 300;
    }

}
