/*
 * A LinearLayoutManager whose scrolling can be switched off: while scrollEnabled is false, both
 * canScroll methods report false, and while it is true they defer to LinearLayoutManager's own
 * orientation check.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollableLayoutManager extends LinearLayoutManager {
    /**
     * Every constructor starts it as true; it is read on each canScroll query, so a change applies
     * to the next scroll.
     */
    public boolean scrollEnabled;

    public ScrollableLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.scrollEnabled = true;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return this.scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public final boolean canScrollVertically() {
        return this.scrollEnabled && super.canScrollVertically();
    }

    /** A horizontal strip that scrolls (the avatar editor's styles). */
    public ScrollableLayoutManager(android.content.Context context) {
        // Horizontal, not reversed.
        super(context, HORIZONTAL, false);
        this.scrollEnabled = true;
    }

    public ScrollableLayoutManager(int orientation, boolean reverseLayout) {
        super(null, orientation, reverseLayout);
        this.scrollEnabled = true;
    }
}
