/*
 * Draggable floating image button that follows the finger inside its parent and, on release,
 * slides to a 12dp inset from the left or right edge. onTouchEvent drives everything: ACTION_DOWN
 * caches the parent size and touch origin, ACTION_MOVE moves the button by incremental deltas
 * clamped to the parent, and ACTION_UP uses isAtEdge to decide whether to animate. An optional
 * closeBgIcon is moved and animated with the button, keeping an offset from it that
 * updateIconOffset records once.
 */
package faceapp.photoeditor.face.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.common.components.widget.CloseBgIcon;

import unnamed.DimensionUtils;
import unnamed.FloatButtonView;
import unnamed.PropertyKeys;
import unnamed.ViewTaskRunnable;

public class DragFloatActionButton extends AppCompatImageView implements FloatButtonView {

    /**
     * Raw screen coordinates of the last processed touch; ACTION_MOVE resets them after each
     * applied step, so each move adds only the distance since the previous applied event.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * Movement threshold in pixels; while it is 0 it is set to 3 on the next touch event.
     */
    public byte touchSlop;
    /**
     * Parent size captured on ACTION_DOWN; the move clamping, isAtEdge and the left/right choice
     * on release all read it, so it holds 0 until the first touch.
     */
    public int parentHeight;
    public int parentWidth;
    public boolean isDragging;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ViewTaskRunnable hideRunnable = new ViewTaskRunnable(this, (byte) 9);
    public boolean touchEnabled = false;

    public CloseBgIcon closeBgIcon;
    /**
     * Set once the icon offset is recorded; nothing in this class clears it, so the first offset
     * is kept for the life of the view.
     */
    public boolean offsetsCaptured = false;
    public float iconOffsetX;
    public float iconOffsetY;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context) {
        super(context);
    }

    /**
     * Records the close icon's position relative to the button the first time it is called with an
     * icon attached; later calls do nothing.
     */
    public final void updateIconOffset() {
        if (closeBgIcon != null && !offsetsCaptured) {
            iconOffsetX = closeBgIcon.getX() - getX();
            iconOffsetY = closeBgIcon.getY() - getY();
            offsetsCaptured = true;
        }
    }

    /**
     * True when not dragging and the button's x lies within 5 px of either 12dp inset, the two
     * spots the release animation targets. Example: parent 1080, width 150 and 12dp = 36 px give
     * insets at x = 36 and x = 894.
     */
    public final boolean isAtEdge() {
        if (!isDragging) {
            float currentX = getX();
            float leftPadding = DimensionUtils.dpToPx(getContext(), 12.0F);
            float rightPadding = parentWidth - getWidth() - DimensionUtils.dpToPx(getContext(), 12.0F);
            float tolerance = 5f;
            if (Math.abs(currentX - leftPadding) <= tolerance ||
                    Math.abs(currentX - rightPadding) <= tolerance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slides the button, and the close icon if any, by deltaX over 500 ms; the icon offset is
     * captured first so later drags keep the pair aligned.
     */
    public final void moveHorizontally(float deltaX) {
        animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .xBy(deltaX)
                .start();

        if (closeBgIcon != null) {
            updateIconOffset();
            closeBgIcon.animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(deltaX)
                    .start();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int touchX = (int) event.getRawX();
        int touchY = (int) event.getRawY();

        if (touchSlop == 0) {
            touchSlop = 3;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDragging = false;
                // Keeps an enclosing parent from intercepting the rest of the gesture while the
                // button is dragged; ACTION_CANCEL lifts this again.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDownX = touchX;
                touchDownY = touchY;
                if (getParent() != null) {
                    View parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = touchX - touchDownX;
                int dy = touchY - touchDownY;
                // Distance since the last applied event; with dx = 4 and dy = 3 it is 5, above the
                // threshold of 3, so the button moves.
                double distance = Math.sqrt(dy * dy + dx * dx);

                if (distance > touchSlop) {
                    isDragging = true;
                    float newX = getX() + dx;
                    float newY = getY() + dy;

                    // Constrain X position
                    if (newX < 0) {
                        newX = 0;
                    } else if (newX > (parentWidth - getWidth())) {
                        newX = parentWidth - getWidth();
                    }

                    // Constrain Y position
                    if (newY < 0) {
                        newY = 0;
                    } else if (newY + getHeight() > parentHeight) {
                        newY = parentHeight - getHeight();
                    }

                    setX(newX);
                    setY(newY);

                    // The icon is placed from the button's clamped position, not from the raw
                    // delta, so it stops at the parent edge together with the button.
                    if (closeBgIcon != null) {
                        updateIconOffset();
                        closeBgIcon.setX(getX() + iconOffsetX);
                        closeBgIcon.setY(getY() + iconOffsetY);
                    }

                    // The origin is reset only when a move is applied, so small movements below
                    // the threshold add up until together they pass it.
                    touchDownX = touchX;
                    touchDownY = touchY;
                } else {
                    isDragging = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                setPressed(false);
                break;

            case MotionEvent.ACTION_UP:
                // A release at an inset leaves the button where it is; otherwise the finger's raw
                // x picks which half of the parent to snap to.
                if (!isAtEdge()) {
                    setPressed(false);
                    updateIconOffset();
                    if (touchX >= parentWidth / 2) {
                        // Move to right
                        float targetX = parentWidth -
                                getWidth() -
                                getX() -
                                DimensionUtils.dpToPx(getContext(), 12.0F);
                        // Here targetX is a relative distance for xBy: with parent 1080, width
                        // 150, x 400 and 12dp = 36 px it is 494, ending at x = 894.
                        animate()
                                .setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(targetX)
                                .start();

                        if (closeBgIcon != null) {
                            closeBgIcon.animate()
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(500)
                                    .xBy(targetX)
                                    .start();
                        }
                    } else {
                        // Move to left
                        float targetX = DimensionUtils.dpToPx(getContext(), 12.0F);

                        // The left branch animates the absolute x from the current value to the
                        // inset, and the icon to that inset plus its stored offset.
                        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(this,
                                PropertyKeys.decode("", ""), getX(), targetX);
                        buttonAnim.setInterpolator(new DecelerateInterpolator());
                        buttonAnim.setDuration(500);
                        buttonAnim.start();

                        if (closeBgIcon != null) {
                            ObjectAnimator iconAnim = ObjectAnimator.ofFloat(closeBgIcon,
                                    PropertyKeys.decode("", ""),
                                    closeBgIcon.getX(), targetX + iconOffsetX);
                            iconAnim.setInterpolator(new DecelerateInterpolator());
                            iconAnim.setDuration(500);
                            iconAnim.start();
                        }
                    }
                }
                break;
        }

        // Consumes the event unless the button rests at an edge
        return !isAtEdge() || super.onTouchEvent(event);
    }
}
