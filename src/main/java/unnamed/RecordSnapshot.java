package unnamed;

/** One undo step of a brush editor: where its start, result and mask pictures were saved ("" for none). */
public final class RecordSnapshot {
    public final String initPath;
    public final String lastPath;
    public final String maskPath;

    public RecordSnapshot(String initPath, String lastPath, String maskPath) {
        this.initPath = initPath;
        this.lastPath = lastPath;
        this.maskPath = maskPath;
    }
}
