package unnamed;

import java.util.Random;

/** Small layout arithmetic and random numbers of the screen code. */
public final class MathHelper {
    private static final Random RANDOM = new Random();

    private MathHelper() {
    }

    /** The offset that centres size*scale in view: (view - size*scale) / divisor. */
    public static float scaledOffset(float size, float scale, float view, float divisor) {
        return (view - size * scale) / divisor;
    }

    /** (view - size*scale) * fraction: with 0.5 the offset that centres the scaled size. */
    public static float interpolate(float size, float scale, float view, float fraction) {
        return (view - size * scale) * fraction;
    }

    /** A random int in [from, until). */
    public static int randomInt(int from, int until) {
        return until <= from ? from : from + RANDOM.nextInt(until - from);
    }
}
