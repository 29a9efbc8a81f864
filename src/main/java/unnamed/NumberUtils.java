package unnamed;

/** Small arithmetic of the screen code. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** (end - start) / divisor + offset: the middle of a span when divisor is 2 and offset its start. */
    public static float halfway(float end, float start, float divisor, float offset) {
        return (end - start) / divisor + offset;
    }
}
