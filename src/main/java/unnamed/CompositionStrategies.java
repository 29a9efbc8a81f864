package unnamed;

/** Stands in for Compose's view composition strategies: when a view's composition is disposed. */
public final class CompositionStrategies {
    /** Disposed when the view's lifecycle is destroyed. */
    public static final Object lifecycleStrategy = new Object();

    private CompositionStrategies() {
    }

    /** The screens' default: disposed with the view's lifecycle. */
    public static final Object DEFAULT = lifecycleStrategy;
}
