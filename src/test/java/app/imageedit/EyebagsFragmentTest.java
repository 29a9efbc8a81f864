/*
 * Tests the eye-bags page on an editor built by ToolPages.editor in three ways: a manual stroke
 * then apply, a manual stroke then cancel, and an auto mode fed with a prepared face. Each test
 * opens the page through openFragment and idles the main looper so the transaction commits. It
 * then finds the page by its class-name tag and drives it through its own onClick. Apply must
 * close the page and change the editor's current bitmap, while cancel must close it and leave the
 * very bitmap the editor started with.
 */
package app.imageedit;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.image.FaceDetectResult;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import image.FaceResult;

/** The eye-bags page, opened on the editor as SuperClassifyFragment.openSubPage(21) opens it: a stroke smooths the photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyebagsFragmentTest {
    /**
     * The page is looked up by its class name, the tag openFragment is expected to register it
     * under.
     */
    private final String tag = EyebagsFragment.class.getName();

    private EyebagsFragment strokedPage(ImageEditNewActivity activity) {
        Bundle args = new Bundle();
        // Passes 21 under an empty-string key, the same argument openSubPage(21) gives this page.
        args.putInt("", 21);
        activity.openFragment(EyebagsFragment.class, args);
        // Runs the pending fragment transaction; before it commits, findFragmentByTag returns null
        // and the stroke would find no view.
        shadowOf(Looper.getMainLooper()).idle();
        // The stroke is dispatched to the view with id wrinkleView inside the opened page.
        ToolPages.stroke(activity.findViewById(R.id.wrinkleView));
        return (EyebagsFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void strokeIsAppliedToThePhoto() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(ToolPages.stripes());
        EyebagsFragment page = strokedPage(activity);
        page.onClick(page.getBinding().bottomBar.ivApply);
        assertTrue(ToolPages.closes(activity, tag));
        // Checks the pixels of the bitmap the editor now holds, not the page's preview.
        assertTrue(ToolPages.smoothedUnderTheStroke(activity.getVm().getCurrentBitmap()));
    }

    @Test
    public void cancelLeavesThePhoto() throws Exception {
        Bitmap photo = ToolPages.stripes();
        ImageEditNewActivity activity = ToolPages.editor(photo);
        EyebagsFragment page = strokedPage(activity);
        page.onClick(page.getBinding().bottomBar.ivCancel);
        assertTrue(ToolPages.closes(activity, tag));
        // Identity, not equality: cancel must not swap in even an identical copy of the photo.
        assertSame(photo, activity.getVm().getCurrentBitmap());
    }

    @Test
    public void autoResultIsShownAndApplied() throws Exception {
        Bitmap photo = ToolPages.stripes();
        ImageEditNewActivity activity = ToolPages.editor(photo);
        // Stands in for detection: one face with a 200x200 crop at the origin is put into the view
        // model before the page opens, so the auto mode has a face to work on.
        FaceDetectResult face = new FaceDetectResult(); // the face as the detector gives it behind its licence check
        face.getCropRect().set(0, 0, 200, 200);
        FaceResult faces = new FaceResult();
        faces.setFaceInfos(new FaceDetectResult[]{face});
        activity.getVm().setFaceData(faces);
        Bundle args = new Bundle();
        args.putInt("", 21);
        activity.openFragment(EyebagsFragment.class, args);
        shadowOf(Looper.getMainLooper()).idle();
        EyebagsFragment page = (EyebagsFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        page.onClick(page.getBinding().btnAuto);
        // Polls at most 400 times, about 10 s, sleeping real time for background work and moving
        // the paused looper clock 25 ms each round so posted results and delays run.
        for (int i = 0; i < 400 && !page.getAutoStore().dirty; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(page.getAutoStore().dirty); // the server's result is shown
        page.onClick(page.getBinding().bottomBar.ivApply);
        assertTrue(ToolPages.closes(activity, tag));
        // Only checks that apply set a new bitmap object; the pixels of the auto result are not
        // compared.
        assertNotSame(photo, activity.getVm().getCurrentBitmap());
    }
}
