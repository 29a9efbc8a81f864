/*
 * Tests PaintView's pen with synthetic touch. The view is 100 x 100 over a 100 x 100 photo, so a
 * touch at view (x, y) is checked at layer pixel (x, y). Point type 1 is given Color.BLUE and a 20
 * px brush. A horizontal stroke at y 50 must paint mBmpBase under it, leave other pixels
 * transparent, fire the save callback once and be undoable. A new photo followed by layoutImage
 * must give empty layers at the new size.
 */
package faceapp.photoeditor.face.photoproc.editview.paint;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The makeup pen paints a stroke of the chosen colour on its layer bitmap; undo takes it off again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintViewJobTest {
    @Test
    public void strokeLandsOnTheLayer() {
        PaintView view = new PaintView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        view.setOrgBitmap(photo);
        // layoutImage(true) follows setOrgBitmap; the reset test below calls the same pair a
        // second time.
        view.layoutImage(true);
        int[] saved = new int[1];
        view.setOnSaveCallback(() -> saved[0]++);
        view.setMPointType(1);
        // Binds Color.BLUE to point type 1, the type just selected.
        view.setTypeValue(1, Color.BLUE);
        view.setBrushWidth(20f);

        long t = SystemClock.uptimeMillis();
        float[] xs = {10f, 30f, 50f, 70f, 90f};
        // Six events: DOWN at x 10, MOVE to 30, 50, 70 and 90, then UP at 90 again.
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16L, action, xs[Math.min(i, xs.length - 1)], 50f, 0);
            view.onTouchEvent(e);
            e.recycle();
        }

        // One completed stroke fires the save callback exactly once.
        assertEquals(1, saved[0]);
        assertEquals(Color.BLUE, view.getMBmpBase().getPixel(50, 50));
        // Row 10 is 40 px from the stroke at y 50, far outside the 10 px half width of a 20 px
        // brush.
        assertEquals(0, Color.alpha(view.getMBmpBase().getPixel(50, 10)));
        assertTrue(view.undo());
        // undo returns true and clears the stroke's pixel back to alpha 0.
        assertEquals(0, Color.alpha(view.getMBmpBase().getPixel(50, 50)));
    }

    @Test
    public void resetStartsEmptyLayersAtTheNewSize() {
        // This view is neither measured nor laid out, so the layer sizes checked below follow only
        // from the photos.
        PaintView view = new PaintView(RuntimeEnvironment.getApplication());
        view.setOrgBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.layoutImage(true);
        // The old layer is painted blue, so a reused layer would show blue at (10, 10).
        view.getMBmpBase().eraseColor(Color.BLUE);
        view.setOrgBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        view.layoutImage(true);
        assertEquals(60, view.getMBmpBase().getWidth());
        // Alpha 0 at (10, 10) shows the new layer is empty, not the old blue one.
        assertEquals(0, Color.alpha(view.getMBmpBase().getPixel(10, 10)));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void previewStrokeIsAsWideAsTheStroke() {
        // Under xhdpi the density is 2, so a width taken in dp and one taken in px differ by a
        // factor of 2.
        PaintView view = new PaintView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.setOrgBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.layoutImage(true);
        view.setMPointType(1);
        view.setTypeValue(1, Color.BLUE);
        view.setBrushWidth(20f);

        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 50f, 0);
        view.onTouchEvent(down);
        down.recycle();

        // mPath.paint is the stroke's paint and paint the one checked against it; after a DOWN
        // alone, their widths must match within 0.01.
        assertEquals(view.mPath.paint.getStrokeWidth(), view.paint.getStrokeWidth(), 0.01f);
    }
}
