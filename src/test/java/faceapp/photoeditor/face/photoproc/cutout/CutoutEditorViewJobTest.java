/*
 * Tests CutoutEditorView's erasing, undo/redo and two-finger handling. Synthetic MotionEvents go
 * to onTouchEvent, and the checks read alpha values from the eraser layer bitmap. Each test builds
 * a fresh 200 x 200 view over a 100 x 100 photo and mask, so view coordinates map to layer pixels
 * at half scale: view (100, 100) is layer (50, 50). The view is measured and laid out and given
 * both bitmaps before any touch.
 */
package faceapp.photoeditor.face.photoproc.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The cutout view takes an erase stroke on its mask, and undo/redo walk the strokes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutEditorViewJobTest {
    /** A 100 x 100 photo in a 200 x 200 view (scale 2), its whole mask kept, the eraser 30 px wide. */
    private CutoutEditorView view() {
        CutoutEditorView view = new CutoutEditorView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Layout gives the view its 200 x 200 size before the bitmaps are set.
        view.layout(0, 0, 200, 200);
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        view.setOrgBitmap(photo);
        Bitmap mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A white mask starts every layer pixel at alpha 255, which the checks read as kept.
        mask.eraseColor(Color.WHITE);
        view.setSegBitmap(mask);
        view.setTouchEnable(true);
        view.setEraser(true);
        // The brush size is in view pixels, so 30 px in the view covers 15 layer pixels. A stroke
        // at view y 100 clears layer rows of roughly 42 to 58.
        view.setBrushSizePxInView(30f);
        return view;
    }

    /** A finger drawn across the middle of the view, from x 40 to x 160. */
    private void swipe(CutoutEditorView view) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {40f, 70f, 100f, 130f, 160f};
        // The loop runs once more than there are points: index 0 is DOWN, 1 to 4 are MOVE, and 5
        // is UP at the last x again.
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = xs[Math.min(i, xs.length - 1)];
            // All events share downTime t and are spaced 16 ms apart, so together they form one
            // gesture.
            MotionEvent e = MotionEvent.obtain(t, t + i * 16L, action, x, 100f, 0);
            view.onTouchEvent(e);
            e.recycle();
        }
    }

    private static int alphaAt(CutoutEditorView view, int x, int y) {
        // Reads the eraser layer in photo pixels (100 x 100), not in view pixels.
        return Color.alpha(view.getMBmpEraserLayer().getPixel(x, y));
    }

    @Test
    public void eraseStrokeClearsTheMaskUnderTheFinger() {
        CutoutEditorView view = view();
        swipe(view);
        assertEquals(0, alphaAt(view, 50, 50));
        // Row 10 is 40 layer pixels from the stroke, well outside its 7.5 px half width.
        assertEquals(255, alphaAt(view, 50, 10));
    }

    @Test
    public void undoAndRedoWalkTheStrokes() {
        CutoutEditorView view = view();
        int[] state = new int[1];
        // state holds the last value the view reported through its update listener.
        view.setCutoutUpdateListener(s -> state[0] = s);
        swipe(view);
        // A finished stroke reports 1. After an undo it reports 2, and a redo brings back 1.
        assertEquals(1, state[0]);

        assertTrue(view.undo());
        assertEquals(255, alphaAt(view, 50, 50));
        assertEquals(2, state[0]);
        assertTrue(view.redo());
        assertEquals(0, alphaAt(view, 50, 50));
        assertEquals(1, state[0]);
    }

    @Test
    public void aSecondFingerTakesThePartialStrokeOffTheMask() {
        CutoutEditorView view = view();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40f, 100f, 0);
        view.onTouchEvent(down);
        MotionEvent move = MotionEvent.obtain(t, t + 16L, MotionEvent.ACTION_MOVE, 100f, 100f, 0);
        view.onTouchEvent(move);
        // The stroke already clears layer x 35 (view x 70) while the finger is still down.
        assertEquals(0, alphaAt(view, 35, 50));

        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        props[1].id = 1;
        coords[0].x = 100f;
        coords[0].y = 100f;
        coords[1].x = 150f;
        coords[1].y = 150f;
        // The pointer index is packed into the action above ACTION_POINTER_INDEX_SHIFT, so this is
        // POINTER_DOWN for index 1.
        int pointer2Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The second finger lands at (150, 150) while the first stays at (100, 100).
        MotionEvent second = MotionEvent.obtain(t, t + 32L, pointer2Down, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.onTouchEvent(second);
        MotionEvent up = MotionEvent.obtain(t, t + 48L, MotionEvent.ACTION_UP, 100f, 100f, 0);
        view.onTouchEvent(up);

        // After the second finger, the partly drawn stroke is gone, and layer x 35 is back to 255.
        assertEquals(255, alphaAt(view, 35, 50));
        // undo returns false because the dropped stroke left no step to undo.
        assertFalse(view.undo());
    }

    @Test
    public void anUnfeatheredEraseAfterAFeatheredOneHasAHardEdge() {
        CutoutEditorView view = view();
        // A feather of 250 view px is wider than the whole 200 px view.
        view.setBrushFeatherPxInView(250f);
        long t = SystemClock.uptimeMillis();
        // The first pass, at view y 40, is feathered. The second, at y 160, runs after the feather
        // has been set to 0.
        for (float y : new float[]{40f, 160f}) {
            float[] xs = {40f, 70f, 100f, 130f, 160f};
            for (int i = 0; i <= xs.length; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent e = MotionEvent.obtain(t, t + i * 16L, action, xs[Math.min(i, xs.length - 1)], y, 0);
                view.onTouchEvent(e);
                e.recycle();
            }
            // The feather is reset only after the first stroke, so it applies to the second stroke
            // alone.
            view.setBrushFeatherPxInView(0f);
        }
        // Layer (50, 80) is view (100, 160), the centre of the unfeathered stroke, so it is fully
        // erased.
        assertEquals(0, alphaAt(view, 50, 80));
        // Layer row 90 is view y 180, 20 px from the stroke's centre and beyond the 15 px brush
        // radius. It must stay at 255, so the earlier feather has not carried over.
        assertEquals(255, alphaAt(view, 50, 90));
    }
}
