package unnamed;

/** Compose's "nothing remembered yet" marker. */
public final class ComposerEmpty {
    public static final Object VALUE = ComposerConstants.EMPTY;

    private ComposerEmpty() {
    }
}
