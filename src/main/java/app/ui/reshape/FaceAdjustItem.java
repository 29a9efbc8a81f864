package app.ui.reshape;

import a.bd.jniutils.AdjustMode;

public final class FaceAdjustItem {
    public final String title;
    public final String key;
    public final int iconRes;
    public final boolean flagged;

    public FaceAdjustItem(String title, String key, int iconRes, boolean flagged, AdjustMode adjustMode) {
        this.title = title;
        this.key = key;
        this.iconRes = iconRes;
        this.flagged = flagged;
    }
}
