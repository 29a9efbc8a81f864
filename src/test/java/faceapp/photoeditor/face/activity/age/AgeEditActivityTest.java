/*
 * Sets up a session photo with one face rectangle, opens the age editor from the select screen,
 * and waits until the local server's first aged result arrives. The test then picks the last age
 * in the list and waits until generation ends and the selection has moved. Saving must then start
 * the shared result page with a bitmap handed over in ImageBitmaps.
 */
package faceapp.photoeditor.face.activity.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.SubClassifyAdapter;
import app.image.FaceDetectResult;
import beans.AgeItem;
import faceapp.photoeditor.face.activity.ImageEditResultActivity;
import image.FaceResult;
import session.ImageSession;

/** Age: the chosen target age goes with the face to the AI server; the aged photo shows and is saved. */
@RunWith(RobolectricTestRunner.class)
public class AgeEditActivityTest {
    @Test
    public void agesTheFaceToTheChosenAgeAndSavesIt() throws Exception {
        AiScreensTestSupport.startServer(RuntimeEnvironment.getApplication());
        ImageSession.bitmap = AiScreensTestSupport.photo();
        FaceResult faces = new FaceResult();
        FaceDetectResult face = new FaceDetectResult();
        // One face box inside the 120 by 160 portrait, around the skin-coloured oval, so the
        // editor has a face to send.
        face.setFaceRect(new RectF(30, 30, 90, 110));
        faces.setFaceInfos(new FaceDetectResult[] {face});
        ImageSession.faceData = faces;

        AgeSelectActivity select = Robolectric.buildActivity(AgeSelectActivity.class).setup().get();
        select.openEditor();
        Intent toEditor = shadowOf(select).getNextStartedActivity();
        assertEquals(AgeEditActivity.class.getName(), toEditor.getComponent().getClassName());

        AgeEditActivity edit = Robolectric.buildActivity(AgeEditActivity.class, toEditor).setup().visible().get();
        // The editor asks for a first result on its own when it opens, so its result bitmap is
        // awaited before any age is tapped.
        AiScreensTestSupport.waitFor(() -> edit.getVm().getResultBitmap() != null);
        SubClassifyAdapter ages = (SubClassifyAdapter) edit.getVb().rvSubClassify.getAdapter();
        int first = ages.getSelectedPosition();
        // Invoking the adapter's click callback with the last index picks the oldest age in
        // DEFAULT_AGES without laying out the list.
        ages.getOnItemClick().invoke(AgeItem.DEFAULT_AGES.size() - 1);
        // Both conditions are needed: the selection only moves when the tap is accepted, and
        // generating goes back to false only once the new result has come back.
        AiScreensTestSupport.waitFor(() -> !edit.getGenerating() && ages.getSelectedPosition() != first);
        assertTrue(edit.getVm().getResultBitmap().getWidth() > 0);

        edit.startSaveFlow();
        Intent toResult = shadowOf(edit).getNextStartedActivity();
        assertEquals(ImageEditResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertNotNull(unnamed.ImageBitmaps.shared.getBitmap());
    }
}
