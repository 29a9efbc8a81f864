package app.portrait;

/**
 * One row of portrait_info: a result picture of a portrait request. Results of one request share
 * createTime; isSelected is screen state and not stored.
 */
public final class Portrait {
    public final String packageId;
    public final String imgPath;
    public final String style;
    public final String name;
    public final long createTime;
    public final int count;
    public final String desc;
    public final String extras;
    public final int id;
    public boolean isSelected;

    public Portrait(String packageId, String imgPath, String style, String name, long createTime, int count,
            String desc, String extras, int id) {
        this.packageId = packageId;
        this.imgPath = imgPath;
        this.style = style;
        this.name = name;
        this.createTime = createTime;
        this.count = count;
        this.desc = desc;
        this.extras = extras;
        this.id = id;
    }
}
