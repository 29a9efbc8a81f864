/*
 * Tests the filter tool opened from the editor's tool bar. The first test writes a one-filter pack
 * to the device and replaces the tool's tile list with that single filter. It taps the filter,
 * waits for the editor's filter overlay and applies, expecting red pixels in the editor's bitmap.
 * Other tests check that cancel keeps the original bitmap object, and that switching tabs only
 * hides the page, keeping its zoom matrix for the way back. The last test checks FilterProperty
 * alone, with no activity.
 */
package app.imageedit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.config.ResourcePaths;
import app.filter.FilterItem;
import app.filter.model.FilterProperty;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

/** The filter tool, opened from the editor's tool bar: a filter picked on its tiles is applied to the editor's photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterFragmentTest {
    /**
     * The tag the tool bar opens the page under; every test finds the page by it.
     */
    private final String tag = FilterFragment.class.getName();

    /** The tool bar's filter tab: it opens the filter tool (11). */
    private FilterFragment openFilterTool(ImageEditNewActivity activity) {
        EditSuperTools tools = activity.getSuperTools();
        tools.setClickItem(true);
        // Selects the filter tab through the static selectTab, with the tab's view id and its
        // position 1.
        EditSuperTools.selectTab(tools, tools.binding.tvFilter.getId(), 1);
        // The tab opens the page through a fragment transaction, which needs the looper idled
        // before the tag lookup can succeed.
        shadowOf(Looper.getMainLooper()).idle();
        return (FilterFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void pickedFilterIsAppliedToThePhoto() throws Exception {
        // A uniform grey of 100, so any sampled pixel shows how the filter changed it.
        Bitmap photo = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 100, 100));
        ImageEditNewActivity activity = ToolPages.editor(photo);
        // A pack's filter on the device: a lookup table that turns every colour red.
        File folder = new File(ResourcePaths.INSTANCE.getFilterPath("reds"));
        // FileOutputStream cannot create missing parent folders, so the pack folder is made first.
        folder.mkdirs();
        // Every pixel of the lookup table is red, so whatever entry a colour maps to, it comes out
        // red.
        Bitmap lookup = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        lookup.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "0.png"))) {
            lookup.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        FilterFragment page = openFilterTool(activity);
        FilterProperty property = new FilterProperty();
        property.lookupPath = new File(folder, "0.png").getAbsolutePath();
        // submitList swaps the adapter's whole list for this one item, so position 0 is this
        // filter whatever else the tool loaded.
        page.getFilterAdapter().submitList(Collections.singletonList(new FilterItem("reds1", 0, "reds", null, property)));
        page.getFilterAdapter().getOnItemClickListener().onItemClick(page.getFilterAdapter(), page.getBinding().recyclerInfo, 0);
        // Uses idle(), not idleFor: only tasks already due run, and the 25 ms sleeps give
        // background work time to post its result.
        for (int i = 0; i < 400 && activity.getEditorBinding().editView.getMFilterBitmap() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.getEditorBinding().editView.getMFilterBitmap()); // the editor shows the filter over the photo
        assertTrue(page.hasPendingChanges()); // the tool bar would ask before leaving the tab

        page.onClick(page.getBinding().bottomBar.ivApply);
        assertTrue(ToolPages.closes(activity, tag));
        // (10, 10) lies inside the 32x24 photo; the hex pixel is the failure message.
        int pixel = activity.getVm().getCurrentBitmap().getPixel(10, 10);
        // Loose bounds rather than exact red, allowing for the lookup's blending and sampling;
        // grey 100 must end with red above 200 and green below 50.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 50);
    }

    @Test
    public void cancelLeavesThePhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        ImageEditNewActivity activity = ToolPages.editor(photo);
        FilterFragment page = openFilterTool(activity);
        page.onClick(page.getBinding().bottomBar.ivCancel);
        assertTrue(ToolPages.closes(activity, tag));
        // Cancel must leave the editor holding the very bitmap it was built with.
        assertSame(photo, activity.getVm().getCurrentBitmap());
    }

    @Test
    public void otherTabHidesThePageAndTheFilterTabBringsItBack() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        FilterFragment page = openFilterTool(activity);
        EditSuperTools tools = activity.getSuperTools();
        // The edit tab, position 4; the filter page is expected to be hidden, not removed.
        EditSuperTools.selectTab(tools, tools.binding.tvEdit.getId(), 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isHidden());
        assertNotNull(page.getSavedMatrix()); // the photo's zoom, kept for the way back
        EditSuperTools.selectTab(tools, tools.binding.tvFilter.getId(), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isHidden());
        // restoreMatrix shows that the saved zoom is to be put back on return.
        assertTrue(page.restoreMatrix);
    }

    @Test
    public void filterThatOnlyChangesExposureIsNotANoOp() {
        FilterProperty property = new FilterProperty();
        // Exposure is the only field changed from a new FilterProperty.
        property.exposure = 0.5f;
        assertFalse(property.isIdentity()); // its tile would show the plain photo
    }
}
