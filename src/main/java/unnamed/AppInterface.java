package unnamed;

/** A start screen: while shown it stands in AppHolder.activity, so other code can leave it alone. */
public interface AppInterface {
    AppHolder companion = new AppHolder();
}
