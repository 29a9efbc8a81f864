/*
 * Opens and closes the layout's first child by animating its layout-params height over 200 ms. The
 * height runs from the child's current height to either its measured full height or zero.
 * setExpanded records the target state, cancels any running animation, then either snaps to the
 * end state through finishAnimation or starts a ValueAnimator with extra update and end listeners
 * chosen by direction. finishAnimation reads the shared expanded flag, not an argument, to pick
 * the final height and visibility. The layout must have a first child when setExpanded runs.
 */
package faceapp.photoeditor.face.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import zoom.ExpandableAnimatorListener;
import zoom.ExpandableAnimatorListenerAlt;
import zoom.ExpandableUpdateListener;
import zoom.ExpandableUpdateListenerAlt;

/** A layout whose content (its first child) expands to its height and collapses to nothing, animated or at once. */
public class ExpandableLayout extends FrameLayout {

    /** Told on each step while the layout opens or closes. */
    public interface OnExpandListener {
        void onChildExpanded(View child);
    }

    public OnExpandListener listener;
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    /** Hook for subclasses while the height changes. */
    public void onExpanding() {
    }

    public void setExpanded(boolean expand, boolean animate) {
        // Cancelling first keeps an older animator from writing heights over the new one.
        if (animator != null) {
            animator.cancel();
        }
        // Set before finishAnimation runs, because that method reads this flag rather than the
        // expand argument.
        expanded = expand;
        View content = getChildAt(0);
        if (!animate) {
            finishAnimation(this, content);
            return;
        }
        // A hidden child counts as 0, so expanding from GONE grows from nothing rather than from a
        // stale height.
        int from = content.getVisibility() == VISIBLE ? content.getHeight() : 0;
        int to = 0;
        if (expand) {
            // Before its first layout this view's width is 0, so the parent's width is used
            // instead. The cast requires the parent to be a View.
            int width = getWidth() > 0 ? getWidth() : ((View) getParent()).getWidth();
            // Measures at that exact width with unbounded height to learn the content's full
            // height; wrapping text is taller at a narrower width.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            to = content.getMeasuredHeight();
            // The height is pinned to the start value before the child becomes visible, so it does
            // not appear at full size first.
            content.getLayoutParams().height = from;
            content.setVisibility(VISIBLE);
        }
        ValueAnimator heightAnimator = ValueAnimator.ofInt(from, to);
        heightAnimator.setDuration(200);
        heightAnimator.addUpdateListener(a -> content.getLayoutParams().height = (Integer) a.getAnimatedValue());
        if (expand) {
            heightAnimator.addUpdateListener(new ExpandableUpdateListener(this, content));
            heightAnimator.addListener(new ExpandableAnimatorListener(this, content));
        } else {
            heightAnimator.addUpdateListener(new ExpandableUpdateListenerAlt(this, content));
            heightAnimator.addListener(new ExpandableAnimatorListenerAlt(this, content));
        }
        // Kept so the next setExpanded call can cancel it.
        animator = heightAnimator;
        heightAnimator.start();
    }

    /** Leaves the view at its final size: its content's height when open, gone when closed. */
    public static void finishAnimation(ExpandableLayout layout, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // An open layout ends at WRAP_CONTENT rather than the measured number, so later
            // content changes still resize it.
            params.height = layout.expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        }
        view.setVisibility(layout.expanded ? VISIBLE : GONE);
        // Needed because the params were changed in place.
        view.requestLayout();
    }
}
