package faceapp.photoeditor.face.activity.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import faceapp.photoeditor.face.activity.ChoosePhotoActivity;
import faceapp.photoeditor.face.activity.avatar.AvatarCropActivity;
import session.ImageSession;

/** A photo with no face is refused: the age screen closes, the avatar crop sends it back to the picker. */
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

        // The picker's own refusal (its face detector, then the no-face dialog) sits behind the native licence and
        // signing-certificate checks, which no test passes; the avatar crop refuses a hand-over without a face photo.
        AvatarCropActivity crop = Robolectric.buildActivity(AvatarCropActivity.class).setup().get();
        assertTrue(crop.isFinishing());
        assertEquals(ChoosePhotoActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }
}
