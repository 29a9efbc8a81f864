package app.imageedit;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView;

/** The blemish page (nothing in the tree opens it: opened as the editor opens its tool pages): a tap heals the photo there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBlemishFragmentTest {
    private final String tag = ImageBlemishFragment.class.getName();

    /** The page on the editor, a finger drawn across it: the manual tool heals a spot where it lifts, in the background. */
    private ImageBlemishFragment strokedPage(ImageEditNewActivity activity) throws InterruptedException {
        // The editor shows the photo at 200x200, as its load (behind the signature check) leaves it: the page takes its place.
        FacePicEditorView editor = activity.getEditorBinding().editView;
        editor.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        editor.layout(0, 0, 200, 200);
        editor.replaceBitmap(activity.getVm().getCurrentBitmap(), false, true);
        activity.openFragment(ImageBlemishFragment.class, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        ImageBlemishFragment page = (ImageBlemishFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ToolPages.stroke(activity.findViewById(R.id.blemishView));
        settle(page, 1);
        return page;
    }

    /** Runs the main thread until the page's history holds [steps] edits and nothing is in progress. */
    private static void settle(ImageBlemishFragment page, int steps) throws InterruptedException {
        for (int i = 0; i < 400 && (page.getImageProcessor().getHistory().cursor < steps || page.isProcessing()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void strokeIsAppliedToThePhoto() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(ToolPages.stripes());
        ImageBlemishFragment page = strokedPage(activity);
        page.onClick(page.getBinding().bottomBar.ivApply);
        assertTrue(ToolPages.closes(activity, tag));
        assertTrue(healedWhereTheFingerLifted(activity.getVm().getCurrentBitmap()));
    }

    @Test
    public void eraserBringsThePhotoBackUnderItsStroke() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(ToolPages.stripes());
        ImageBlemishFragment page = strokedPage(activity);
        page.onClick(page.getBinding().btnEraser);
        ToolPages.stroke(activity.findViewById(R.id.blemishView)); // the eraser along row 100, its path ends near x 160
        settle(page, 2);
        Bitmap erased = page.getImageProcessor().getHistory().loadCurrent();
        assertTrue(Color.red(erased.getPixel(160, 100)) < 40); // the healed spot's black stripe back under the stroke
        int beyond = Color.red(erased.getPixel(199, 100)); // a white stripe of the healed spot, past the stroke's end
        assertTrue(beyond > 40 && beyond < 230);
    }

    /** The manual tool heals a spot where the finger lifts (x 180 of row 100, a black stripe); the stripes stay elsewhere. */
    private static boolean healedWhereTheFingerLifted(Bitmap result) {
        float scale = result.getWidth() / 200f;
        return Color.red(result.getPixel((int) (180f * scale), (int) (100f * scale))) > 40
                && Color.red(result.getPixel((int) (180f * scale), (int) (10f * scale))) < 40
                && Color.red(result.getPixel((int) (101f * scale), (int) (100f * scale))) < 40;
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
