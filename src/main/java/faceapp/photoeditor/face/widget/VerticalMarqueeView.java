/*
 * Rotates through a list of texts. Each showNext adds a fresh TextView below the view and slides
 * it up into place, while the older children slide up and fade out. It then posts message 0 to
 * come back after the still time plus the animation time. The handler runs on the main looper, so
 * every view change happens there, and the cycle starts only when message 0 reaches
 * marqueeHandler. Message 1 drops the pending step. Styling fields are read when each TextView is
 * made, so changes affect only later texts.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls a list of texts upwards, one at a time: each stays for the still time, then the next
 * slides in from below. Message 0 to marqueeHandler shows the next text.
 */
public class VerticalMarqueeView extends FrameLayout {
    public float textSize = 14f;
    public int textPadding;
    public int textColor = 0xFFFFFFFF;
    public int textMargin;
    private final List<String> texts = new ArrayList<>();
    private long stillTime = 2000L;
    private long animTime = 300L;
    /**
     * -1 before the first text, so the first showNext lands on index 0.
     */
    private int index = -1;

    /** 3 while scrolling, 2 while stopped (message 1 stops it, message 0 goes on). */
    public int state;

    /**
     * Message 1 clears the queued next step, which halts the rotation. Any other message shows the
     * next text, which queues another.
     */
    public final Handler marqueeHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            this.marqueeHandler.removeMessages(0);
        } else {
            showNext();
        }
        return true;
    });

    public VerticalMarqueeView(Context context) {
        this(context, null);
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(ArrayList<String> list) {
        texts.clear();
        texts.addAll(list);
        // Resetting to -1 restarts the new list at its first entry. Any step already queued still
        // fires.
        index = -1;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long time) {
        animTime = time;
    }

    private void showNext() {
        // With no texts nothing is rescheduled, so the cycle ends until message 0 arrives again.
        if (texts.isEmpty()) {
            return;
        }
        // Wraps round: with 3 texts the order is 0, 1, 2, 0, and so on.
        index = (index + 1) % texts.size();
        TextView next = new TextView(getContext());
        next.setText(texts.get(index));
        next.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        next.setTextColor(textColor);
        next.setPadding(textPadding, textMargin, textPadding, textMargin);
        next.setGravity(Gravity.CENTER);
        // Counted before the add, so only the older children are animated out below.
        final int old = getChildCount();
        addView(next, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Before layout the height is 0, so three times the text size, taken as pixels, becomes
        // the slide distance: 14 gives 42.
        float height = getHeight() > 0 ? getHeight() : textSize * 3;
        next.setTranslationY(height);
        next.animate().translationY(0f).setDuration(animTime).start();
        for (int i = 0; i < old; i++) {
            // Each old child's end action removes every child but the newest. Later calls find one
            // child and do nothing.
            getChildAt(i).animate().translationY(-height).alpha(0f).setDuration(animTime)
                    .withEndAction(this::removeOld).start();
        }
        // Drops any earlier step so only one is queued. The next text comes stillTime + animTime
        // later, 2300 ms by default.
        marqueeHandler.removeMessages(0);
        marqueeHandler.sendEmptyMessageDelayed(0, stillTime + animTime);
    }

    private void removeOld() {
        while (getChildCount() > 1) {
            removeViewAt(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the handler from posting further steps to a detached view.
        marqueeHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
