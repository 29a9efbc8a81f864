/*
 * Static clamping that keeps a float inside a closed range.
 */
package unnamed;

/** Clamping of values into a range. */
public final class RangeUtils {
    private RangeUtils() {
    }

    public static float coerceIn(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        }
        // For example, 5 in [0, 3] gives 3 and -1 gives 0; a minimum equal to the maximum is
        // allowed.
        return value < minimum ? minimum : Math.min(value, maximum);
    }
}
