/*
 * Runs the cloth flow under Robolectric. The photo and a source tag go into the static EditSession
 * before the select screen is built with a catalog outfit. Apply starts the edit screen, whose
 * dressed photo shows up in the static ClothUiState bitmap, and save then starts the result
 * screen. A second test checks that the pro dialog's negative button reaches its left listener.
 */
package faceapp.photoeditor.face.activity.cloth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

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
import unnamed.ProDialog;

/** Cloth: the chosen outfit is put on the photo by the AI server; the dressed photo is saved. */
@RunWith(RobolectricTestRunner.class)
public class ClothSelectActivityTest {
    @Test
    public void dressesThePhotoInTheChosenOutfitAndSavesIt() throws Exception {
        AiScreensTestSupport.startServer(RuntimeEnvironment.getApplication());
        // The intent carries only the outfit, so the photo travels through the static session and
        // must be set before the activity is built.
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
        // The dressed photo is read from the static ClothUiState holder, not from the activity;
        // the wait ends when its value is non-null.
        AiScreensTestSupport.waitFor(() -> ClothUiState.bitmap.getValue() != null);
        assertNotNull(ClothUiState.bitmap.getValue());

        // The result intent is read right after the click without waiting, so the start must
        // happen within the click.
        edit.findViewById(R.id.cloth_save).performClick();
        Intent toResult = shadowOf(edit).getNextStartedActivity();
        assertEquals(ImageEditResultActivity.class.getName(), toResult.getComponent().getClassName());
    }

    @Test
    public void proDialogNoButtonCallsTheLeftListener() {
        AiScreensTestSupport.startApp();
        ClothEditActivity edit = Robolectric.buildActivity(ClothEditActivity.class).setup().get();
        List<View> left = new ArrayList<>();
        ProDialog dialog = new ProDialog();
        // Each call records the clicked view, so the list size counts the calls.
        dialog.leftClickListener = left::add;
        dialog.show(edit.getSupportFragmentManager());
        // show commits the fragment through the main looper, and idling makes the dialog exist
        // before getDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One click gives exactly one call.
        assertEquals(1, left.size());
    }
}
