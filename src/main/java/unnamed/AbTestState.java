package unnamed;

/** The A/B test group of this install (0 or 1); -1 until it is known. */
public final class AbTestState {
    public static int group = -1;

    private AbTestState() {
    }
}
