package app.brush;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.editor.render.SolidBrushPath;
import app.paint.PaintCache;
import app.paint.PaintCacheBean;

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
        stroke.paint.setStrokeWidth(settings.size / 6f);
        stroke.addPoint(new PointF(10f, 50f));
        stroke.addPoint(new PointF(90f, 50f));
        brush.setBitmapPath(stroke);

        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        brush.drawCursor(new Canvas(out));

        assertEquals(Color.RED, out.getPixel(50, 52));
        assertEquals(0, Color.alpha(out.getPixel(50, 80)));
    }
}
