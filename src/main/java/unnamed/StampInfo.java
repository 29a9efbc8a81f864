package unnamed;

/**
 * One step of the makeup paint history: the paint type the step drew with and the files its four
 * layers were saved to (an empty path: that layer was empty).
 */
public final class StampInfo {
    public final int pointType;
    public final String glitterPath;
    public final String basePath;
    public final String makeupPath;
    public final String linerPath;

    public StampInfo(int pointType, String glitterPath, String basePath, String makeupPath, String linerPath) {
        this.pointType = pointType;
        this.glitterPath = glitterPath == null ? "" : glitterPath;
        this.basePath = basePath == null ? "" : basePath;
        this.makeupPath = makeupPath == null ? "" : makeupPath;
        this.linerPath = linerPath == null ? "" : linerPath;
    }
}
