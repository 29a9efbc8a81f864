/*
 * Drives FacePicEditorView with synthetic one- and two-finger MotionEvents and checks its current
 * matrix and drawn pixels. touch() gives every event the same downTime and a time 20 ms later than
 * the one before. centre() draws the view into a 200 x 200 bitmap and samples its middle pixel.
 * After initBitmap, the main looper is advanced one second before the view is checked. The second
 * test changes the static AppState.watermarkEnabled and sets it back to true in finally.
 */
package faceapp.photoeditor.face.photoproc.editview.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import faceapp.photoeditor.face.Host;
import unnamed.AppState;
import unnamed.MatrixUtils;

/** The main editor view: a pinch zooms the photo, two fingers move it, and compare shows the original. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacePicEditorViewJobTest {
    private final long start = SystemClock.uptimeMillis();
    /**
     * tick counts the events sent so far, so each one gets a later event time.
     */
    private int tick;

    /** Two fingers at (ax, y) and (bx, y). */
    private void touch(FacePicEditorView view, int action, float ax, float bx, float y) {
        // DOWN and UP carry one pointer at (ax, y), so bx is ignored for them. Every other action
        // carries two pointers.
        int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Each pointer's id equals its index, which the pointer index packed into the action
            // refers to.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? ax : bx;
            coords[i].y = y;
        }
        MotionEvent e = MotionEvent.obtain(start, start + 20L * tick++, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    private static int centre(View view) {
        Bitmap out = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out.getPixel(100, 100);
    }

    @Test
    public void pinchZoomsDragMovesAndCompareShowsTheOriginal() throws Exception {
        Host.boot();
        FacePicEditorView view = new FacePicEditorView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        FacePicEditorView.initBitmap(view, photo, false, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A 100 px photo fitted into a 200 px view gives scale 2, read from the current matrix by
        // MatrixUtils.scaleOf.
        assertEquals(2f, MatrixUtils.scaleOf(view.getMCurMatrix()), 1e-3f);

        int pointer2Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Fingers 180 px apart, spread to 300 (the platform's pinch starts at about 170 px).
        touch(view, MotionEvent.ACTION_DOWN, 10f, 0f, 100f);
        // The second finger goes down as pointer index 1 at x 190, 180 px from the first.
        touch(view, pointer2Down, 10f, 190f, 100f);
        // half runs from 100 to 150 in steps of 10, six moves in all. Each move places the fingers
        // evenly around x 100, ending 300 px apart. A spread from 200 to 300 px is 1.5 times,
        // taking scale 2 to about 3.
        for (float half = 100f; half <= 150f; half += 10f) {
            touch(view, MotionEvent.ACTION_MOVE, 100f - half, 100f + half, 100f);
        }
        float zoomed = MatrixUtils.scaleOf(view.getMCurMatrix());
        // A range is asserted, not exactly 3, with 10 as the upper bound.
        assertTrue("scale " + zoomed, zoomed > 2.5f && zoomed <= 10f);

        float[] before = new float[9];
        view.getMCurMatrix().getValues(before);
        // The spread stays at 300 px (-20 to 280), but both fingers move from y 100 to y 130. This
        // is a 30 px pan with no change of scale.
        touch(view, MotionEvent.ACTION_MOVE, -20f, 280f, 130f);
        float[] after = new float[9];
        view.getMCurMatrix().getValues(after);
        // The matrix's y translation must grow by exactly the 30 px the fingers moved.
        assertEquals(30f, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 1e-3f);

        Bitmap edited = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        edited.eraseColor(Color.BLUE);
        // The red photo given to initBitmap remains the original, and the blue one becomes the
        // edited image that is drawn.
        view.replaceBitmap(edited, false, false);
        assertEquals(Color.BLUE, centre(view));
        // With compare on, the view draws the original (red); with it off, the edited image (blue)
        // again.
        view.setCompare(true);
        assertEquals(Color.RED, centre(view));
        view.setCompare(false);
        assertEquals(Color.BLUE, centre(view));
    }

    @Test
    public void aWatermarkAskedForAfterTheViewIsBuiltCanBeTapped() throws Exception {
        Host.boot();
        // The watermark is off while the view is built and is requested only afterwards, through
        // setMNeedWatermark.
        AppState.watermarkEnabled = false;
        try {
            FacePicEditorView view = new FacePicEditorView(RuntimeEnvironment.getApplication());
            view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 200, 200);
            FacePicEditorView.initBitmap(view, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), false, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int[] taps = new int[1];
            // Counts calls of cropStateListener, which a tap on the watermark must reach.
            view.cropStateListener = () -> taps[0]++;
            view.setMNeedWatermark(true);

            // A single-finger DOWN at the centre of mWatermarkRect, where touch ignores its bx
            // argument.
            touch(view, MotionEvent.ACTION_DOWN, view.mWatermarkRect.centerX(), 0f, view.mWatermarkRect.centerY());
            assertEquals(1, taps[0]);
        } finally {
            // The static flag is set back even when an assertion fails.
            AppState.watermarkEnabled = true;
        }
    }
}
