/*
 * Covers the curve tool from three sides. Presets read from the raw curve resource parse into
 * CurveInfo, whose curve then drives a ToneProcessor over a small grey ramp. A cloned
 * ToneCurveValue must own its points. ToneCurveView must drop a point on a double tap. The preset
 * test reads the JSON line by line, hands one object to CurveParser and checks the processed ramp
 * at its ends and middle.
 */
package app.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.filter.model.ToneCurveValue;
import app.parser.CurveParser;
import app.tone.ToneProcessor;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.ToneCurveView;

/** The curve tool's presets (res/raw/curve.json) parse into curves that map the picture's values. */
@RunWith(RobolectricTestRunner.class)
public class CurvePresetsJobTest {
    @Test
    public void brightPresetLiftsTheMidtones() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StringBuilder json = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.curve)))) {
            // Reading stops at the first empty line, so only the JSON before any blank line is
            // parsed.
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                json.append(line);
            }
        }
        JSONArray presets = new JSONArray(json.toString());
        // The resource must hold exactly five presets; index 0 is taken as the bright one.
        assertEquals(5, presets.length());
        CurveInfo bright = CurveParser.parse(presets.getJSONObject(0));
        assertTrue(bright.matchesCurvePoints());

        ToneProcessor processor = new ToneProcessor();
        processor.setParams(bright.getCurveProperty());
        // A 3 by 1 ramp: black, mid grey 0x80 (128) and white.
        Bitmap grey = Bitmap.createBitmap(new int[]{0xFF000000, 0xFF808080, 0xFFFFFFFF}, 3, 1, Bitmap.Config.ARGB_8888);
        Bitmap out = processor.process(grey);
        // Only the low byte, blue, is read; the grey input has equal channels.
        assertEquals(0, out.getPixel(0, 0) & 0xff);
        int mid = out.getPixel(1, 0) & 0xff;
        // Mid grey 128 must come out between 151 and 164, that is lifted, while black stays 0 and
        // white stays 255, so the curve's ends are fixed.
        assertTrue(mid > 150 && mid < 165);
        assertEquals(255, out.getPixel(2, 0) & 0xff);
    }

    @Test
    public void movingAPointInACloneLeavesTheOriginal() throws Exception {
        ToneCurveValue original = new ToneCurveValue();
        ToneCurveValue copy = original.clone();
        // Moving a point in the copy must not touch the original, so clone has to copy the point
        // objects; shared points would make the original read 0.5.
        copy.allPoints[1].y = 0.5f;
        assertEquals(1f, original.allPoints[1].y, 0f);
    }

    @Test
    public void doubleTapRemovesAPointEvenIfTheFingerMoves() {
        ToneCurveView view = new ToneCurveView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Three points, the middle one at (0.5, 0.5), which in a 400 px view lies near (200, 200),
        // where the taps land.
        view.setCurves(new PointF[]{new PointF(0f, 0f), new PointF(0.5f, 0.5f), new PointF(1f, 1f)}, null, null, null);
        float[] ys = {200f, 200f, 220f}; // two taps on the middle point, then the finger slides 20 px
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(0, 0, actions[i], 200f, ys[i], 0);
            view.onTouchEvent(e);
            e.recycle();
        }
        // Of the three points, only the two ends may remain after the double tap.
        assertEquals(2, view.getNormalizedPoints().length);
    }
}
