/*
 * Runs the cut-out flow under Robolectric. The photo goes into the shared SourceBitmapRepository
 * before the editor is built. Once the eraser layer appears, its alpha shows the person cut out
 * from the background. Choosing layer item 0 loads a template, and apply starts the result screen
 * and sets resultData. A second test drives a template sticker with touch events alone.
 */
package faceapp.photoeditor.face.activity.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lookup.SettingsStore;
import faceapp.photoeditor.face.activity.ImageEditResultActivity;
import faceapp.photoeditor.face.activity.age.AiScreensTestSupport;
import faceapp.photoeditor.face.photoproc.cutout.TemplatesEditorView;
import unnamed.CutoutEditBinding;
import unnamed.SourceBitmapRepository;
import unnamed.TemplateSticker;

/** Cut-out: the AI server finds the person; a new background goes behind them; the result is saved. */
@RunWith(RobolectricTestRunner.class)
public class CutoutEditActivityTest {
    @Test
    public void cutsThePersonOutChangesTheBackgroundAndSaves() throws Exception {
        AiScreensTestSupport.startServer(RuntimeEnvironment.getApplication());
        SettingsStore.put(SettingsStore.Keys.INSTANCE.isPro(), true);
        // The editor is built with no intent, so the photo must already be in the shared
        // repository.
        SourceBitmapRepository.shared.bitmapHolder.bitmap = AiScreensTestSupport.photo();
        CutoutEditActivity activity = Robolectric.buildActivity(CutoutEditActivity.class).setup().visible().get();
        CutoutEditBinding views = (CutoutEditBinding) activity.getVb();
        AiScreensTestSupport.waitFor(() -> views.cutoutEditorView.getMBmpEraserLayer() != null);
        Bitmap person = views.cutoutEditorView.getMBmpEraserLayer();
        // Alpha is the top 8 bits of an ARGB pixel, and the unsigned shift gives 0 to 255. The
        // corner, read through a 1x1 copy, is fully transparent, while (60, 70) is 255, fully
        // opaque.
        assertEquals(0, Bitmap.createBitmap(person, 0, 0, 1, 1).getPixel(0, 0) >>> 24);
        assertEquals(255, person.getPixel(60, 70) >>> 24);

        // This clicks layer item 0 through the adapter's callback.
        activity.getLayers().onItemClick.invoke(0);
        AiScreensTestSupport.waitFor(() -> views.templatesEditorView.template != null);
        // The assertion passes if the template has either a background or a foreground path, and
        // fails only when both are null.
        assertNotNull(views.templatesEditorView.template.backgroundPath != null
                ? views.templatesEditorView.template.backgroundPath : views.templatesEditorView.template.foregroundPath);

        activity.onClick(views.btnApplyTemplate);
        AiScreensTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent toResult = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertTrue(activity.resultData != null);
    }

    @Test
    public void aTapSelectsASlotStickerAndOneFingerDragsIt() {
        TemplatesEditorView view = new TemplatesEditorView(RuntimeEnvironment.getApplication());
        TemplateSticker sticker = new TemplateSticker();
        // These are x,y pairs for the corners of a 100x100 square, followed by its centre at (50,
        // 50).
        sticker.srcPoints = new float[] {0f, 0f, 100f, 0f, 100f, 100f, 0f, 100f, 50f, 50f};
        view.items.add(sticker);
        long t = SystemClock.uptimeMillis();
        // The touch lands at the centre, inside the square, so the sticker is selected.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 50f, 0));
        assertTrue(view.hasSelectedItem());
        view.onTouchEvent(MotionEvent.obtain(t, t + 16L, MotionEvent.ACTION_MOVE, 70f, 50f, 0));
        // Dragging from x 50 to 70 moves the first corner's x from 0 to 20; the tolerance absorbs
        // float error.
        assertEquals(20f, sticker.dstPoints[0], 1e-3f);
    }
}
