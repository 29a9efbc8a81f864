package unnamed;

/** Stands in for Compose's restart scope: the block that would run the group again when its state changes. */
public final class RestartScope {
    public Object updateBlock;
}
