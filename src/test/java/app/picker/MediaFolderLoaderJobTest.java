/*
 * Tests the photo picker's data and the decoding it relies on, under Robolectric with native
 * graphics. Real PNG files are written into a temporary folder and handed to DevicePhotos.
 * MediaFolderLoader must then list them under All first and under their own folder last, without
 * merging same-named photos. Two further tests check that a MediaInfo survives a parcel round
 * trip, and that BitmapUtils.decodeBytes retries at a larger sample size when a shadowed
 * BitmapFactory runs out of memory.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.media.BitmapUtils;
import app.media.MediaInfo;
import faceapp.photoeditor.face.DevicePhotos;
import faceapp.photoeditor.face.Host;

/** The picker's data: the device's photos, grouped by their folder, after the All/Other/Recent folders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaFolderLoaderJobTest {
    /**
     * Each test gets a fresh temporary folder, removed afterwards, so photo folders never carry
     * over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a real 40x30 PNG of one colour, so the loader finds files that decode.
     */
    private static void png(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Files.write(file.toPath(), bytes.toByteArray());
    }

    @Test
    public void photosAreListedByTheirFolder() throws Exception {
        Host.boot();
        Context context = RuntimeEnvironment.getApplication();
        File holiday = tmp.newFolder("Holiday");
        png(new File(holiday, "beach.png"), Color.BLUE);
        png(new File(holiday, "hill.png"), Color.GREEN);
        DevicePhotos.install(context, holiday);

        List<PickerData> folders = new MediaFolderLoader().loadFolders(context);

        // All comes first and holds both photos; Holiday is last, after the fixed folders, and is
        // matched by endsWith because its name may carry more than the folder name.
        assertEquals("All", folders.get(0).getName());
        assertEquals(2, folders.get(0).getImages().size());
        PickerData last = folders.get(folders.size() - 1);
        assertTrue(last.getName().endsWith("Holiday"));
        assertEquals(2, last.getImages().size());
        assertEquals(2, last.getImageCount());
        // beach.png is expected first in the folder's image list.
        assertEquals("beach.png", last.getImages().get(0).getName());
    }

    /** Two photos of the same name in two folders are two photos. */
    @Test
    public void sameNameInTwoFoldersAreTwoPhotos() throws Exception {
        Host.boot();
        Context context = RuntimeEnvironment.getApplication();
        File holiday = tmp.newFolder("Holiday");
        png(new File(holiday, "photo.png"), Color.BLUE);
        DevicePhotos.install(context, holiday);
        // A second photo.png, saved straight into the Pictures folder.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        // The MediaStore row gets only a display name; a file with that name is then written into
        // the public Pictures directory.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png"), Color.GREEN);

        List<MediaInfo> all = new MediaFolderLoader().loadFolders(context).get(0).getImages();

        assertEquals(2, all.size());
        // Both entries must be kept and must differ, so photos are not merged by name alone.
        assertNotEquals(all.get(0), all.get(1));
    }

    /** A picked item passed on in a parcel keeps its kind and its folder. */
    @Test
    public void aParcelledItemKeepsItsKindAndFolder() {
        MediaInfo camera = new MediaInfo();
        // Type 2, media type 1 and the parent path are all different values, so a field dropped or
        // swapped by the parcel would show up.
        camera.setType(2);
        camera.setMediaType(1);
        camera.setParentPath("/sdcard/DCIM/Camera");
        Parcel parcel = Parcel.obtain();
        camera.writeToParcel(parcel, 0);
        // The read position must go back to 0 after writing, or createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        MediaInfo back = MediaInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, back.getType());
        assertEquals(1, back.getMediaType());
        assertEquals("/sdcard/DCIM/Camera", back.getParentPath());
    }

    /** A photo that runs out of memory at full size is decoded again at half its size. */
    @Test
    @Config(shadows = ShadowFullSizeOutOfMemory.class)
    public void aPhotoOutOfMemoryAtFullSizeIsDecodedAtHalfSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 1 makes the first decode throw in the shadow; the expected 20x15 is 40x30
        // halved, so decodeBytes must retry with sample size 2.
        options.inSampleSize = 1;

        // The byte content is never read: the shadow builds the bitmap from the options alone.
        Bitmap decoded = BitmapUtils.decodeBytes(new byte[16], options);

        assertEquals(20, decoded.getWidth());
        assertEquals(15, decoded.getHeight());
    }

    /** A device that has memory for a 40 x 30 photo only at half its size or less. */
    @Implements(BitmapFactory.class)
    public static class ShadowFullSizeOutOfMemory {
        @Implementation
        protected static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options opts) {
            // Any sample size below 2 throws OutOfMemoryError; 2 gives 20x15, and 4 gives 10x7 by
            // integer division.
            if (opts.inSampleSize < 2) {
                throw new OutOfMemoryError();
            }
            return Bitmap.createBitmap(40 / opts.inSampleSize, 30 / opts.inSampleSize, Bitmap.Config.ARGB_8888);
        }
    }
}
