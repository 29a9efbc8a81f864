package unnamed;

/** Which key set this build uses (the alternate one only in the alternate build). */
public final class BuildVariant {
    public static boolean useAlternateKey = false;

    private BuildVariant() {
    }
}
