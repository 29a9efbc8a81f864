package unnamed;

/** Failures of the screen code's null checks. */
public final class ErrorUtils {
    /** A value that may not be null was null where a cast needed it. */
    public static void throwNullCast(String message) {
        throw new NullPointerException(message);
    }

    /** The same failure, where a cast needed layout parameters that a view did not have. */
    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
