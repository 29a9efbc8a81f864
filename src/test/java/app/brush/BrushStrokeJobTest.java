/*
 * Draws strokes through three brush views and checks the resulting pixels and matrices under
 * Robolectric's native graphics, so bitmaps hold really drawn values. LayeredBrushView takes a
 * SolidBrushPath and paints it when its cursor is drawn. SmoothView records touch strokes into
 * manualBitmap and moves its imageMatrix in move mode. SkinView fits its bitmap to a surface view.
 * Each SmoothView case lays the view out at the same 100 by 100 size as its bitmap.
 */
package app.brush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.editor.render.SolidBrushPath;
import app.paint.PaintCache;
import app.paint.PaintCacheBean;
import faceapp.photoeditor.face.photoproc.editview.SkinTextureView;
import faceapp.photoeditor.face.photoproc.editview.skin.SkinView;
import faceapp.photoeditor.face.photoproc.editview.smooth.SmoothView;

/** The layered brush draws the stroke, with the paint tool's size, into its layer and onto the picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushStrokeJobTest {
    @Test
    public void strokeLandsOnTheBitmap() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        LayeredBrushView brush = new LayeredBrushView(RuntimeEnvironment.getApplication(), photo);
        brush.setImageWidth(100);
        brush.setImageHeight(100);
        brush.setImageScale(1f);
        PaintCacheBean settings = new PaintCache().getBean(0);
        SolidBrushPath stroke = new SolidBrushPath();
        // The stroke width is the stored paint size divided by 6; the check at y 52 only passes if
        // the stroke reaches 2 px below its line at y 50.
        stroke.paint.setStrokeWidth(settings.size / 6f);
        stroke.addPoint(new PointF(10f, 50f));
        stroke.addPoint(new PointF(90f, 50f));
        brush.setBitmapPath(stroke);

        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The cursor is drawn onto a fresh transparent bitmap, so only what drawCursor paints
        // shows up.
        brush.drawCursor(new Canvas(out));

        assertEquals(Color.RED, out.getPixel(50, 52));
        // Thirty pixels from the stroke the output stays transparent, which shows drawCursor
        // paints the stroke layer and not the white photo beneath it.
        assertEquals(0, Color.alpha(out.getPixel(50, 80)));
    }

    @Test
    public void smoothBrushKeepsEarlierStrokes() {
        SmoothView view = new SmoothView(RuntimeEnvironment.getApplication());
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        view.setOriginBitmap(photo);
        Bitmap smoothed = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        smoothed.eraseColor(Color.RED);
        view.setSmoothManualBitmap(smoothed);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        // Two horizontal strokes, at y 30 and then y 70, each sent as a separate gesture.
        for (float y : new float[]{30f, 70f}) {
            long t = SystemClock.uptimeMillis();
            float[] xs = {10f, 30f, 50f, 70f, 90f};
            // For five x values the loop sends six events: i 0 is DOWN at x 10, i 1 to 4 are MOVEs
            // at x 30 to 90, and i 5 is UP at x 90 again, since Math.min(5, 4) picks the last x.
            for (int i = 0; i <= xs.length; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // Events are 16 ms apart, about one frame each, so the view sees a steady drag.
                MotionEvent e = MotionEvent.obtain(t, t + i * 16L, action, xs[Math.min(i, xs.length - 1)], y, 0);
                view.onTouchEvent(e);
                e.recycle();
            }
        }

        assertTrue(Color.alpha(view.manualBitmap.getPixel(50, 70)) > 0);
        // The first stroke must still be there after the second, so a new gesture may not clear
        // manualBitmap.
        assertTrue(Color.alpha(view.manualBitmap.getPixel(50, 30)) > 0);
    }

    @Test
    public void skinMaskFitsTheSameWayAgain() {
        SkinTextureView surface = new SkinTextureView(RuntimeEnvironment.getApplication());
        surface.layout(0, 0, 100, 200);
        SkinView view = new SkinView(RuntimeEnvironment.getApplication());
        view.setSurfaceView(surface);
        view.setOrgBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        view.fitToView();
        // Fitting twice must give the same matrix as fitting once, so fitToView may not stack its
        // transform on the previous one.
        view.fitToView();

        assertEquals(view.getResultMatrix(), view.baseMatrix);
    }

    @Test
    public void smoothMoveModeDragsThePhotoWithOneFinger() {
        SmoothView view = laidOutSmoothView();
        // Model 0 is the move mode, in which one finger pans the photo instead of painting.
        view.setMCurModel(0);

        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 50f, 0);
        view.onTouchEvent(down);
        down.recycle();
        MotionEvent move = MotionEvent.obtain(t, t + 16L, MotionEvent.ACTION_MOVE, 70f, 60f, 0);
        view.onTouchEvent(move);
        move.recycle();

        float[] values = new float[9];
        view.imageMatrix.getValues(values);
        // The drag from (50, 50) to (70, 60) moves by 20 and 10. The view and bitmap are both 100
        // by 100, so the translation starts at 0 and must end at exactly those values.
        assertEquals(20f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(10f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void smoothOrgMatrixIsTheSameEachTimeItIsRead() {
        SmoothView view = laidOutSmoothView();
        view.imageMatrix.postTranslate(10f, 0f);

        float[] values = new float[9];
        // The first read is discarded; if reading changed state, the second read would no longer
        // give the 10 px translation added above.
        view.getImageOrgMatrix();
        view.getImageOrgMatrix().getValues(values);
        assertEquals(10f, values[Matrix.MTRANS_X], 0.01f);
    }

    /**
     * Builds a SmoothView holding a 100 by 100 bitmap and measures and lays it out at the same
     * size, so view and picture coordinates match.
     */
    private static SmoothView laidOutSmoothView() {
        SmoothView view = new SmoothView(RuntimeEnvironment.getApplication());
        view.setOriginBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        return view;
    }
}
