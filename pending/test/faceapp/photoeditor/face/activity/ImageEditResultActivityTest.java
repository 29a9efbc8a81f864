package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ImageBitmaps;

/** The editor's result: the edited photo is saved to the device as the page opens, then offered to other apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageEditResultActivityTest {
    @Test
    public void savesTheEditedPhotoAndSharesIt() throws Exception {
        ImageBitmaps.shared.setOrgBitmap(ImageCollageActivityTest.photo(0xFF204060));
        ImageBitmaps.shared.setBitmap(ImageCollageActivityTest.photo(0xFFC08040));
        ImageEditResultActivity activity = Robolectric.buildActivity(ImageEditResultActivity.class).setup().get();
        ImageCollageActivityTest.waitFor(activity::isSaved);
        assertTrue(activity.isSaved());

        activity.onItemClick((app.ui.BaseAdapter) activity.getVb().rvShare.getAdapter(), activity.getVb().rvShare, 0);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
