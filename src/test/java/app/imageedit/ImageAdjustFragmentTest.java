/*
 * Tests the adjust tool end to end. Unlike the other pages' tests, it builds the editor activity
 * itself so the photo can be put into the view model between create and start. It then opens tool
 * 14 from the edit tab and selects the first adjustment. It moves the ruler through its listener,
 * applies, and waits for the page to leave, expecting a brighter pixel in the editor's current
 * bitmap.
 */
package app.imageedit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;
import unnamed.EditItemAdapter;
import unnamed.EditTool14Fragment;

/** The adjust tool, opened from the editor's tool bar: its ruler moves the brightness, apply hands a brighter photo back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageAdjustFragmentTest {
    @Test
    public void rulerBrightensAndApplyHandsThePhotoBack() throws Exception {
        // Prepares the host before the activity is built; buildActivity only constructs it, and
        // create runs on the next line.
        Host.boot();
        ActivityController<ImageEditNewActivity> controller = Robolectric.buildActivity(ImageEditNewActivity.class);
        // The editor halts at its signature check in onCreate (System.exit): the test goes on behind the check.
        Host.behindSignatureCheck(controller::create);
        ImageEditNewActivity activity = controller.get();
        // Grey 100 leaves room to see brightening: the check below needs red above 120.
        Bitmap photo = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 100, 100));
        // Both the original and the current bitmap are set, after create has made the view model
        // and before start.
        activity.getVm().setOriginalBitmap(photo);
        activity.getVm().setCurrentBitmap(photo);
        controller.start();

        EditSuperTools tools = activity.getSuperTools();
        tools.setClickItem(true);
        // The edit tab is selected with its view id and position 4 before its item list is read.
        EditSuperTools.selectTab(tools, tools.binding.tvEdit.getId(), 4);
        EditItemAdapter items = (EditItemAdapter) tools.binding.rvEdit.getAdapter();
        items.itemClickListener.onItemClick(items, tools.binding.rvEdit, 0); // tool 14, adjust
        shadowOf(Looper.getMainLooper()).idle();
        String tag = EditTool14Fragment.class.getName();
        // The page is registered under EditTool14Fragment's class name and cast to
        // ImageAdjustFragment.
        ImageAdjustFragment page = (ImageAdjustFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);

        // Selects the first adjustment, the one the ruler is expected to drive as brightness.
        page.getAdapter().getOnItemClickListener().onItemClick(page.getAdapter(), page.getBinding().recyclerAdjust, 0);
        // The ruler listener is called directly, without a drag gesture.
        page.getBinding().rulerView.scrollingListener.onValueChanged(40); // the ruler dragged to +40
        assertTrue(page.getFilterParams().brightness > 0f);

        page.onClick(page.getBinding().bottomBar.ivApply);
        // Apply closes the page asynchronously: this waits up to about 10 s for the tag to vanish,
        // advancing the looper clock 25 ms per round.
        for (int i = 0; i < 400 && activity.getSupportFragmentManager().findFragmentByTag(tag) != null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
        int pixel = activity.getVm().getCurrentBitmap().getPixel(10, 10);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 120);
    }
}
