package faceapp.photoeditor.face.activity.cloth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.ImageEditResultActivity;
import faceapp.photoeditor.face.activity.age.AiScreensTestSupport;
import unnamed.ActivityClothSelectBinding;
import unnamed.ClothCatalog;
import unnamed.ClothUiState;
import unnamed.EditSession;

/** Cloth: the chosen outfit is put on the photo by the AI server; the dressed photo is saved. */
@RunWith(RobolectricTestRunner.class)
public class ClothSelectActivityTest {
    @Test
    public void dressesThePhotoInTheChosenOutfitAndSavesIt() throws Exception {
        AiScreensTestSupport.startServer(RuntimeEnvironment.getApplication());
        EditSession.sourceBitmap = AiScreensTestSupport.photo();
        EditSession.source = "test";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClothSelectActivity.class)
                .putExtra("", ClothCatalog.items.get(1));
        ClothSelectActivity select = Robolectric.buildActivity(ClothSelectActivity.class, intent).setup().get();
        select.onClick(((ActivityClothSelectBinding) select.getVb()).applyButton);
        AiScreensTestSupport.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent toEditor = shadowOf(select).getNextStartedActivity();
        assertEquals(ClothEditActivity.class.getName(), toEditor.getComponent().getClassName());

        ClothEditActivity edit = Robolectric.buildActivity(ClothEditActivity.class, toEditor).setup().visible().get();
        AiScreensTestSupport.waitFor(() -> ClothUiState.bitmap.getValue() != null);
        assertNotNull(ClothUiState.bitmap.getValue());

        edit.findViewById(R.id.cloth_save).performClick();
        Intent toResult = shadowOf(edit).getNextStartedActivity();
        assertEquals(ImageEditResultActivity.class.getName(), toResult.getComponent().getClassName());
    }
}
