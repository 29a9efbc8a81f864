/*
 * Robolectric tests of SeekBarWithTextView through its seekBar, valueText and ovalView fields. A
 * drag past both ends must report the clamped ends of -50..50 to the listener, getProgress and the
 * label. In a laid-out activity, the default-value mark must sit centred over the track for a
 * default of 0.
 */
package faceapp.photoeditor.face.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tools' slider reports the value the finger drags it to, in its range, and shows it. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarWithTextViewJobTest {
    private static void touch(SeekBar bar, int action, float x) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0);
        bar.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void dragReportsTheValueInTheRange() {
        SeekBarWithTextView slider = new SeekBarWithTextView(RuntimeEnvironment.getApplication());
        slider.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 400, 80);
        slider.setRange(-50, 50);
        List<Integer> values = new ArrayList<>();
        slider.addSeekBarListener((view, progress) -> values.add(progress));

        SeekBar bar = slider.seekBar;
        // Start at the middle, then go 10 px past the right end, then 10 px past the left end and
        // lift there.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() + 10f);
        touch(bar, MotionEvent.ACTION_MOVE, -10f);
        touch(bar, MotionEvent.ACTION_UP, -10f);

        // indexOf gives -1 if 50 was never reported, and get(-1) throws, so this fails unless 50
        // appears somewhere in the list.
        assertEquals(Integer.valueOf(50), values.get(values.indexOf(50)));
        assertEquals(Integer.valueOf(-50), values.get(values.size() - 1));
        assertEquals(-50, slider.getProgress());
        assertEquals("-50", slider.valueText.getText().toString());
    }

    @Test
    public void defaultMarkSitsAtItsValueInARangeBelowZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SeekBarWithTextView slider = new SeekBarWithTextView(activity);
        activity.setContentView(slider, new ViewGroup.LayoutParams(300, 80));
        slider.setRange(-50, 50);
        slider.setDefaultProgress(0);
        // Lets the main looper run pending work, such as layout, for 20 ms before the mark's
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        SeekBar bar = slider.seekBar;
        // The track's centre: the bar's x plus its left padding plus half the width between
        // paddings, the spot for 0, halfway along -50..50.
        float middle = bar.getX() + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        assertEquals(middle, slider.ovalView.getX() + slider.ovalView.getWidth() / 2f, 0.5f);
    }
}
