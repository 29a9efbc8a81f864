/*
 * Builds the collage screen from the two bitmaps held in ImageBitmaps.shared: the photo as opened
 * and the edited one. It checks that the collage view is laid out with a non-zero width. It then
 * taps save and waits for the activity's imagePath to be filled and the saved layout to show.
 * Before each test the click-debounce map is cleared and device() gives the app an empty media
 * store and free storage. device, photo and waitFor are static and also used by
 * ChoosePhotoActivityTest.
 */
package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import app.click.ClickUtils;
import faceapp.photoeditor.face.DevicePhotos;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.databinding.ActivityImageCollageBinding;
import unnamed.ImageBitmaps;

/** The collage: the photo as opened beside the edited one, laid out on screen and saved to the device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageCollageActivityTest {
    @Before
    public void start() throws Exception {
        Host.boot();
        // a fresh start of the app: taps of an earlier test (same clock readings) are not double taps here
        Field taps = ClickUtils.class.getDeclaredField("lastClicks");
        taps.setAccessible(true);
        ((Map<?, ?>) taps.get(null)).clear();
        // device() must run before the activity is built, so that saving finds a media store and
        // room on "/".
        device();
    }

    /** A device with a media store and free room (Robolectric has neither), and no photo yet. */
    static void device() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File none = new File(context.getCacheDir(), "no-photos");
        none.mkdirs();
        DevicePhotos.install(context, none);
        // Registers 1 << 20 (1,048,576) total, free and available blocks for "/", so any
        // free-space check before saving passes.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    /**
     * A solid 120x160 bitmap of the given colour, enough for layout and saving.
     */
    static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Polls up to 200 times at 25 ms (about 5 s), idling the main looper between checks; it
     * returns silently on timeout, so callers must assert the condition themselves.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void laysOutTheTwoPhotosAndSavesTheCollage() throws Exception {
        // The shared bitmaps must be set before the activity is built, because the collage is
        // built from them.
        ImageBitmaps.shared.setOrgBitmap(photo(0xFF204060));
        ImageBitmaps.shared.setBitmap(photo(0xFFC08040));
        ImageCollageActivity activity = Robolectric.buildActivity(ImageCollageActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityImageCollageBinding vb = (ActivityImageCollageBinding) activity.getVb();
        View collage = vb.ivThumbnailResult;
        // A non-zero width shows that the collage view was measured and laid out on the visible
        // window.
        assertFalse(collage.getWidth() == 0);

        vb.tvSaveResult.performClick();
        // Saving is asynchronous; an empty imagePath means no file has been written yet.
        waitFor(() -> !activity.imagePath.isEmpty());

        assertFalse(activity.imagePath.isEmpty());
        assertEquals(View.VISIBLE, vb.layoutSaved.getVisibility());
    }
}
