package faceapp.photoeditor.face.activity.age;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog2.TypeDialog;
import app.media.MediaInfo;
import faceapp.photoeditor.face.activity.ChoosePhotoActivity;
import session.ImageSession;
import unnamed.AiScreenRoutes;

/** A photo with no face is refused: the age screen closes, the picker keeps it from the avatar crop. */
@RunWith(RobolectricTestRunner.class)
public class NoFacePhotoTest {
    @Test
    public void refusesAPhotoWithNoFace() throws Exception {
        AiScreensTestSupport.startApp();
        Bitmap blank = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFF3060A0);
        ImageSession.bitmap = blank;
        ImageSession.faceData = null;
        AgeSelectActivity age = Robolectric.buildActivity(AgeSelectActivity.class).setup().get();
        assertTrue(age.isFinishing());

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "no_face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaInfo item = new MediaInfo(Uri.fromFile(file), file.getPath(), 0);
        item.setPath(file.getPath());
        ChoosePhotoActivity picker = Robolectric.buildActivity(ChoosePhotoActivity.class, new Intent().putExtra("", 28)).setup().get();
        AiScreenRoutes.openAvatarCrop(picker, item);
        AiScreensTestSupport.waitFor(() -> picker.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TypeDialog));
        assertTrue(picker.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TypeDialog));
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
