package app.imageedit;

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

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;

/** The blemish page (nothing in the tree opens it: opened as the editor opens its tool pages): a stroke heals the photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBlemishFragmentTest {
    private final String tag = ImageBlemishFragment.class.getName();

    /** The page on the editor, a stroke drawn and smoothed in the background. */
    private ImageBlemishFragment strokedPage(ImageEditNewActivity activity) throws InterruptedException {
        activity.openFragment(ImageBlemishFragment.class, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        ImageBlemishFragment page = (ImageBlemishFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ToolPages.stroke(activity.findViewById(R.id.blemishView));
        for (int i = 0; i < 400 && !page.getImageProcessor().getHistory().canUndo(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return page;
    }

    @Test
    public void strokeIsAppliedToThePhoto() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(ToolPages.stripes());
        ImageBlemishFragment page = strokedPage(activity);
        page.onClick(page.getBinding().bottomBar.ivApply);
        assertTrue(ToolPages.closes(activity, tag));
        assertTrue(ToolPages.smoothedUnderTheStroke(activity.getVm().getCurrentBitmap()));
    }

    @Test
    public void cancelLeavesThePhoto() throws Exception {
        Bitmap photo = ToolPages.stripes();
        ImageEditNewActivity activity = ToolPages.editor(photo);
        ImageBlemishFragment page = strokedPage(activity);
        page.onClick(page.getBinding().bottomBar.ivCancel);
        assertTrue(ToolPages.closes(activity, tag));
        assertSame(photo, activity.getVm().getCurrentBitmap());
    }
}
