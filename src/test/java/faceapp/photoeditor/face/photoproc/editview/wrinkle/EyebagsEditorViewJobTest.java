/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, that paint synthetic
 * strokes on an EyebagsEditorView and sample its export. Both stroke tests build the view with
 * redPhotoOverBlue, drag a finger along row 50 and read pixels through exportedAt. They then check
 * undo and redo by colour and by canUndo and canRedo. A separate test checks that two reads of
 * getImageOrgMatrix agree.
 */
package faceapp.photoeditor.face.photoproc.editview.wrinkle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import faceapp.photoeditor.face.Host;

/** The eye-bags view keeps each stroke in the edit history (app.image.history); undo and redo walk it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyebagsEditorViewJobTest {
    /** What the view exports at (x, y): the smoothed (blue) photo under a stroke, the red photo elsewhere. */
    private static int exportedAt(EyebagsEditorView view, int x, int y) {
        // A new bitmap per call, so each read shows only what drawToCanvas paints now.
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.drawToCanvas(new Canvas(out));
        return out.getPixel(x, y);
    }

    /** A laid-out 100 x 100 view: a red photo over a blue smoothed one, brush 20 px wide. */
    private static EyebagsEditorView redPhotoOverBlue() throws Exception {
        Host.boot();
        EyebagsEditorView view = new EyebagsEditorView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // A null org matrix and a 0..100 org rect match the 100 x 100 photo and view; the pixel
        // checks rely on touch, image and export coordinates coinciding.
        view.setImageOrgMatrix(null);
        view.setOrgRectF(new RectF(0f, 0f, 100f, 100f));
        assertTrue(view.setSourceBitmap(photo));
        Bitmap smooth = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        smooth.eraseColor(Color.BLUE);
        view.setBlurBitmap(smooth);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // With a 20 px brush, a stroke along y = 50 covers about rows 40 to 60, well clear of the
        // (50, 10) check.
        view.setBrushWidth(20f);
        return view;
    }

    @Test
    public void undoAndRedoWalkTheStrokes() throws Exception {
        EyebagsEditorView view = redPhotoOverBlue();

        long t = SystemClock.uptimeMillis();
        float[] xs = {10f, 30f, 50f, 70f, 90f};
        // Six events for five points: i = 0 is DOWN at x = 10, i = 1..4 are MOVEs to 30..90, and i
        // = 5 is UP, whose index Math.min clamps so it repeats x = 90; times step 16 ms.
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16L, action, xs[Math.min(i, xs.length - 1)], 50f, 0);
            view.onTouchEvent(e);
            e.recycle();
        }
        assertEquals(Color.BLUE, exportedAt(view, 50, 50));
        assertEquals(Color.RED, exportedAt(view, 50, 10));
        assertTrue(view.canUndo());

        assertTrue(view.undo());
        assertEquals(Color.RED, exportedAt(view, 50, 50));
        // One stroke gives one history entry, so once it is undone nothing is left to undo.
        assertFalse(view.canUndo());
        assertTrue(view.redo());
        assertEquals(Color.BLUE, exportedAt(view, 50, 50));
        assertFalse(view.canRedo());
    }

    @Test
    public void orgMatrixIsTheSameOnEachRead() throws Exception {
        Host.boot();
        EyebagsEditorView view = new EyebagsEditorView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        view.setImageOrgMatrix(null);
        view.setOrgRectF(new RectF(0f, 0f, 50f, 50f));
        assertTrue(view.setSourceBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // A copy snapshots the first read; comparing the getter's result with itself would pass
        // even if it changed one shared matrix on each call.
        Matrix first = new Matrix(view.getImageOrgMatrix());
        assertEquals(first, view.getImageOrgMatrix());
    }

    @Test
    public void strokeEndingNearItsStartIsUndoable() throws Exception {
        EyebagsEditorView view = redPhotoOverBlue();
        Canvas frame = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

        long t = SystemClock.uptimeMillis();
        // Out to x = 90 and back, ending at 12, 2 px from the start point at 10.
        float[] xs = {10f, 50f, 90f, 50f, 12f};
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16L, action, xs[Math.min(i, xs.length - 1)], 50f, 0);
            view.onTouchEvent(e);
            e.recycle();
            // A frame is drawn after each event, as on screen, so drawing between touches must not
            // lose the stroke.
            view.draw(frame);
        }
        assertEquals(Color.BLUE, exportedAt(view, 50, 50));
        assertTrue(view.canUndo());
        assertTrue(view.undo());
        assertEquals(Color.RED, exportedAt(view, 50, 50));
    }
}
