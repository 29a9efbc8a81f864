package faceapp.photoeditor.face.activity.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lookup.SettingsStore;
import faceapp.photoeditor.face.activity.ImageEditResultActivity;
import faceapp.photoeditor.face.activity.age.AiScreensTestSupport;
import unnamed.CutoutEditBinding;
import unnamed.SourceBitmapRepository;

/** Cut-out: the AI server finds the person; a new background goes behind them; the result is saved. */
@RunWith(RobolectricTestRunner.class)
public class CutoutEditActivityTest {
    @Test
    public void cutsThePersonOutChangesTheBackgroundAndSaves() throws Exception {
        AiScreensTestSupport.startServer(RuntimeEnvironment.getApplication());
        SettingsStore.put(SettingsStore.Keys.INSTANCE.isPro(), true);
        SourceBitmapRepository.shared.bitmapHolder.bitmap = AiScreensTestSupport.photo();
        CutoutEditActivity activity = Robolectric.buildActivity(CutoutEditActivity.class).setup().visible().get();
        CutoutEditBinding views = (CutoutEditBinding) activity.getVb();
        AiScreensTestSupport.waitFor(() -> views.cutoutEditorView.getMBmpEraserLayer() != null);
        Bitmap person = views.cutoutEditorView.getMBmpEraserLayer();
        assertEquals(0, Bitmap.createBitmap(person, 0, 0, 1, 1).getPixel(0, 0) >>> 24);
        assertEquals(255, person.getPixel(60, 70) >>> 24);

        activity.getLayers().onItemClick.invoke(0);
        AiScreensTestSupport.waitFor(() -> views.templatesEditorView.template != null);
        assertNotNull(views.templatesEditorView.template.backgroundPath != null
                ? views.templatesEditorView.template.backgroundPath : views.templatesEditorView.template.foregroundPath);

        activity.onClick(views.btnApplyTemplate);
        AiScreensTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent toResult = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertTrue(activity.resultData != null);
    }
}
