/*
 * Robolectric tests of RulerView as inflated in the adjust page's layout. The first drags by whole
 * tick spacings with slow moves and idles the main looper so scrolling finishes. It then checks
 * the final value, a value passed on the way and the end callback. The second widens the range of
 * a ruler with valueScale 10 and checks that its value holds.
 */
package faceapp.photoeditor.face.widget.ruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import faceapp.photoeditor.face.databinding.FragmentImageAdjustBinding;

/** The adjust page's ruler: a finger drawn along it reports each value passed, in the page's -50..50 range. */
@RunWith(RobolectricTestRunner.class)
public class RulerViewJobTest {
    @Test
    public void dragReportsTheValues() {
        FragmentImageAdjustBinding binding = FragmentImageAdjustBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Laid out so the ruler has a size before it is touched.
        binding.getRoot().layout(0, 0, 400, 800);
        RulerView ruler = binding.rulerView;
        ruler.setMinValue(-50);
        ruler.setMaxValue(50);
        ruler.setCurrentValue(0);
        List<Integer> values = new ArrayList<>();
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals.
        boolean[] ended = new boolean[1];
        ruler.setScrollingListener(new RulerView.ScrollingListener() {
            @Override public void onValueChanged(int value) { values.add(value); }
            @Override public void onScrollStarted() {}
            @Override public void onScrollEnded() { ended[0] = true; }
        });

        // Five ticks to the left, slowly (no fling): the value rises by five.
        int step = ruler.tickSpacing;
        long t = SystemClock.uptimeMillis();
        // Down at 300, a move of 2 spacings (value 2), then 5 (value 5), and the up at the same
        // spot, so the release adds no movement.
        float[] xs = {300f, 300f - 2 * step, 300f - 5 * step, 300f - 5 * step};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 500L, actions[i], xs[i], 20f, 0);
            ruler.onTouchEvent(e);
            e.recycle();
        }
        // Runs posted work, such as scroll settling and the end callback, before the value is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, ruler.getCurrentValue());
        assertEquals(Integer.valueOf(5), values.get(values.size() - 1));
        assertTrue(values.contains(2));
        assertTrue(ended[0]);
    }

    @Test
    public void aNewRangeKeepsTheValueOfAScaledRuler() {
        RulerView ruler = FragmentImageAdjustBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())).rulerView;
        ruler.valueScale = 10;
        ruler.setMinValue(0);
        ruler.setMaxValue(100);
        ruler.setCurrentValue(50);
        // The max is widened before the min is lowered, so 50 stays inside the range at every
        // step.
        ruler.setMaxValue(200);
        ruler.setMinValue(-100);
        assertEquals(50, ruler.getCurrentValue());
    }
}
