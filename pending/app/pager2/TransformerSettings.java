package app.pager2;

import android.content.res.Resources;

import app.anim.PageAnimator;

public final class TransformerSettings {

    public final PageAnimator animator = new PageAnimator();
    public int marginPx = (int) (20.0F * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    public boolean enabled;
    public boolean reverse = false;
    public int offsetX = 0;
    public int offsetY = 0;
    public int leftBound;
    public int rightBound;
    public int mode;
    public int position;
    public int lastX = -1000;
    public int lastY = -1000;
}
