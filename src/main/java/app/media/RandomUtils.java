package app.media;

import java.util.Random;

public final class RandomUtils {
    public static int randomInRange(int min, int max) {
        if (max < min) {
            Logger.log("RandomUtils", "Start value must be smaller or equal to end value.");
            return -1;
        } else if (min < 0) {
            Logger.log("RandomUtils", "Both range values must be non-negative.");
            return -1;
        } else {
            return min == max ? min : random.nextInt(max - min) + min;
        }
    }

    /** A random number from min (included) to max (excluded). */
    public static int random(int min, int max) {
        return randomInRange(min, max);
    }

    public static final Random random = new Random();
}
