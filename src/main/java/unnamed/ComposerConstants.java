package unnamed;

/** Stands in for Compose's Composer.Empty: what a slot holds before anything was remembered in it. */
public final class ComposerConstants {
    public static final Object EMPTY = new Object();

    private ComposerConstants() {
    }
}
