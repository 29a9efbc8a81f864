package app.imageedit;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;

/** The eye-bags page, opened on the editor as SuperClassifyFragment.openSubPage(21) opens it: a stroke smooths the photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyebagsFragmentTest {
    private final String tag = EyebagsFragment.class.getName();

    private EyebagsFragment strokedPage(ImageEditNewActivity activity) {
        Bundle args = new Bundle();
        args.putInt("", 21);
        activity.openFragment(EyebagsFragment.class, args);
        shadowOf(Looper.getMainLooper()).idle();
        ToolPages.stroke(activity.findViewById(R.id.wrinkleView));
        return (EyebagsFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void strokeIsAppliedToThePhoto() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(ToolPages.stripes());
        EyebagsFragment page = strokedPage(activity);
        page.onClick(page.getBinding().bottomBar.ivApply);
        assertTrue(ToolPages.closes(activity, tag));
        assertTrue(ToolPages.smoothedUnderTheStroke(activity.getVm().getCurrentBitmap()));
    }

    @Test
    public void cancelLeavesThePhoto() throws Exception {
        Bitmap photo = ToolPages.stripes();
        ImageEditNewActivity activity = ToolPages.editor(photo);
        EyebagsFragment page = strokedPage(activity);
        page.onClick(page.getBinding().bottomBar.ivCancel);
        assertTrue(ToolPages.closes(activity, tag));
        assertSame(photo, activity.getVm().getCurrentBitmap());
    }
}
