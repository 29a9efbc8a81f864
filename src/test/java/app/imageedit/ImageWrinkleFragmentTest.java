/*
 * Tests the wrinkle tool, opened from the retouch tab of the editor's tool bar. The shared setup
 * finds tool 20 among the tab's items, switches the page to its manual tab and draws a stroke on
 * the wrinkle view. Apply must close the page and smooth the editor's photo under the stroke, and
 * cancel must keep the original bitmap object. A further test turns on the eraser and draws the
 * view twice, two simulated seconds apart, to check that the preview fades back to the photo.
 */
package app.imageedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;
import unnamed.EditItemAdapter;
import unnamed.RetouchTool20Fragment;

/** The wrinkle tool (retouch tab, tool 20): a manual stroke smooths the photo under it; apply hands it back, cancel doesn't. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageWrinkleFragmentTest {
    /**
     * Registered under RetouchTool20Fragment's class name; the fragment found there is cast to
     * ImageWrinkleFragment.
     */
    private final String tag = RetouchTool20Fragment.class.getName();

    /** The wrinkle tool opened from the editor's tool bar, on its manual tab, a stroke drawn. */
    private ImageWrinkleFragment strokedPage(ImageEditNewActivity activity) {
        EditSuperTools tools = activity.getSuperTools();
        tools.setClickItem(true);
        // The retouch tab is at position 0; its adapter is read only after the tab is selected.
        EditSuperTools.selectTab(tools, tools.binding.tvRetouch.getId(), 0);
        EditItemAdapter items = (EditItemAdapter) tools.binding.rvRetouch.getAdapter();
        int position = 0;
        while (items.items.get(position).funcType != 20) position++;
        items.itemClickListener.onItemClick(items, tools.binding.rvRetouch, position);
        shadowOf(Looper.getMainLooper()).idle();
        ImageWrinkleFragment page = (ImageWrinkleFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The manual tab must be on before the stroke, or the stroke would not reach the manual
        // tool.
        page.onClick(page.getBinding().bottomBar.btnTabManual);
        ToolPages.stroke(activity.findViewById(R.id.wrinkleView));
        return page;
    }

    @Test
    public void strokeIsAppliedToThePhoto() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(ToolPages.stripes());
        ImageWrinkleFragment page = strokedPage(activity);
        page.onClick(page.getBinding().bottomBar.ivApply);
        assertTrue(ToolPages.closes(activity, tag));
        assertTrue(ToolPages.smoothedUnderTheStroke(activity.getVm().getCurrentBitmap()));
    }

    @Test
    public void eraserFadeLeavesThePhotoShown() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(ToolPages.stripes());
        ImageWrinkleFragment page = strokedPage(activity);
        page.onClick(page.getBinding().btnEraser);
        View view = activity.findViewById(R.id.wrinkleView);
        // A 200x200 ARGB target to draw the view into, reused for both draws.
        Bitmap shown = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown)); // starts the eraser preview's fade
        // Moves the looper clock two seconds so the fade started by the first draw can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Cleared so the pixel read below comes only from the second draw.
        shown.eraseColor(Color.TRANSPARENT);
        view.draw(new Canvas(shown));
        // After the fade the view must show the photo's white at (11, 10), with nothing of the
        // eraser preview left over it.
        assertEquals(Color.WHITE, shown.getPixel(11, 10));
    }

    @Test
    public void cancelLeavesThePhoto() throws Exception {
        Bitmap photo = ToolPages.stripes();
        ImageEditNewActivity activity = ToolPages.editor(photo);
        ImageWrinkleFragment page = strokedPage(activity);
        page.onClick(page.getBinding().bottomBar.ivCancel);
        assertTrue(ToolPages.closes(activity, tag));
        // Identity, not equality: cancel must leave the editor's original bitmap in place.
        assertSame(photo, activity.getVm().getCurrentBitmap());
    }
}
