package unnamed;

import kotlin.random.Random;

/** Kotlin's Random as the shrinker named it: c(from, until) = nextInt(from, until). */
public final class hu6 {
    private final Random random;

    public hu6(Random random) {
        this.random = random;
    }

    public int c(int from, int until) {
        return random.nextInt(from, until);
    }
}
