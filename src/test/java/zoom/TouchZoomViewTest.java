/*
 * Robolectric tests of the body and face pages' GL views, plus one of the app's Glide request
 * builder. fingers builds multi-pointer events. One pinch goes through GLAutoBodyReshapeTouchView
 * to the AutoReshapeTextureView set as its base surface, and another feeds the texture view
 * directly and then checks a later translation. The last test sets a face list before layout and
 * reads the fit matrix afterwards.
 */
package zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;

import app.frame.FrameInfo;
import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView;
import faceapp.photoeditor.face.widget.GLFaceSelectView;
import faceapp.photoeditor.face.widget.body.GLAutoBodyReshapeTouchView;

/** The body page: two fingers moving apart on its touch view zoom the body picture under it. */
@RunWith(RobolectricTestRunner.class)
public class TouchZoomViewTest {
    /**
     * Pointer i gets id i and x = xs[i], all at y = 300 and time 0, so the pointer count is
     * xs.length.
     */
    private static MotionEvent fingers(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 300f;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsTheBodyPicture() {
        Context context = RuntimeEnvironment.getApplication();
        AutoReshapeTextureView picture = new AutoReshapeTextureView(context, null);
        GLAutoBodyReshapeTouchView touch = new GLAutoBodyReshapeTouchView(context, null);
        touch.setBaseSurface(picture); // as the body page does
        assertSame(picture, touch.getBaseSurface());

        touch.onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100f));
        // The second finger's pointer index, 1, is packed into the action above
        // ACTION_POINTER_INDEX_SHIFT.
        touch.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 200f));
        touch.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 50f, 250f)); // 100px apart -> 200px apart

        // Uniform scaling: the horizontal-only pinch is expected to scale y by the same 2 as x.
        assertEquals(2f, picture.getScaleX(), 0.01f);
        assertEquals(2f, picture.getScaleY(), 0.01f);
    }

    @Test
    public void noTransitionKeepsTheCrop() {
        Context context = RuntimeEnvironment.getApplication();
        // The cast relies on Glide.with giving the app's own AppRequestManager.
        AppRequestManager manager = (AppRequestManager) Glide.with(context);
        AppRequestBuilder<Drawable> request = manager.asDrawable().centerCrop().noTransition();
        // centerCrop sets a transformation; noTransition must not clear it.
        assertTrue(request.isTransformationSet());
    }

    @Test
    public void pinchInBelowOneKeepsTheLaterTranslation() {
        AutoReshapeTextureView picture = new AutoReshapeTextureView(RuntimeEnvironment.getApplication(), null);
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        picture.trackPointers(fingers(MotionEvent.ACTION_POINTER_DOWN | second, 100f, 200f));
        // A span ratio of 50 / 100 = 0.5, below 1, before the translation is set.
        picture.onPointerUp(fingers(MotionEvent.ACTION_POINTER_UP | second, 125f, 175f)); // 100px apart -> 50px apart

        picture.setTranslationX(40f);
        picture.updateTransform();
        assertEquals(40f, picture.getTranslateX(), 0.01f);
    }

    @Test
    public void faceListSetBeforeLayoutIsFittedOnceLaidOut() {
        GLFaceSelectView faces = new GLFaceSelectView(RuntimeEnvironment.getApplication(), null);
        FrameInfo face = new FrameInfo();
        face.width = 200;
        face.height = 100;
        SparseArray<FrameInfo> list = new SparseArray<>();
        list.put(0, face);
        faces.setFaceList(list);
        // Worked: a 200 x 100 face in a 400 x 400 view scales by 400 / 200 = 2 to 400 x 200, and
        // centring leaves (400 - 200) / 2 = 100 px above it.
        faces.layout(0, 0, 400, 400);

        float[] values = new float[9];
        faces.fitMatrix.getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(100f, values[Matrix.MTRANS_Y], 0.01f);
    }
}
