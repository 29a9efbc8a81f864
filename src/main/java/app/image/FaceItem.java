package app.image;

/** One face-size adjust item as the panel lists it; adjusted once its slider was moved. */
public class FaceItem {
    public String groupKey;
    public int groupIndex;
    public String key;
    public String title;
    public int iconRes;
    public boolean flagged;
    public boolean adjusted;

    // The names the size page reads them under: changed/selected = adjusted, reversed = flagged (its
    // slider runs the other way), name = key, level = its place in the group.
    public boolean isChanged() { return adjusted; }
    public void setChanged(boolean changed) { adjusted = changed; }
    public boolean getSelected() { return adjusted; }
    public boolean isReversed() { return flagged; }
    public String getName() { return key; }
    public int getLevel() { return groupIndex; }
}
