/*
 * Drives the photo picker with real image files, which the tests either register as device photos
 * or hand to the activity as a PickerData folder. Before each test the click-debounce map of
 * ClickUtils is cleared and the storage permissions are granted. pickerOnTrip writes three
 * coloured photos, waits for the folder list and switches to the Trip folder; most tests build on
 * it and check the listed count, the editor intent, the pixel colours in the thumbnails, and the
 * long-press preview. Other tests cover the pro page, the empty-gallery message, the circle view's
 * drawing, and a pick returned as a result to a calling activity.
 */
package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import faceapp.photoeditor.face.DevicePhotos;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import app.bitmap.StoragePermissionHelper;
import app.click.ClickUtils;
import app.media.MediaInfo;
import app.picker.PickerData;
import app.setting.GalleryPreviewFragment;
import app.subscribe.SubscribeProFragment2;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.widget.AnimCircleView;

/** The photo picker: the device's folders and photos with their thumbnails, the preview, the pick, the empty gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChoosePhotoActivityTest {
    @Before
    public void start() throws Exception {
        Host.boot();
        // a fresh start of the app: taps of an earlier test (same clock readings) are not double taps here
        Field taps = ClickUtils.class.getDeclaredField("lastClicks");
        // getDeclaredField throws NoSuchFieldException if the field is renamed, so every test in
        // the class would fail here at setup; setAccessible lets the static private map be read
        // with a null receiver.
        taps.setAccessible(true);
        ((Map<?, ?>) taps.get(null)).clear();
        // the user lets the picker read the device's photos
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                StoragePermissionHelper.Companion.getRequiredPermissions().toArray(new String[0]));
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a folder without the media store: count PNGs named p0.png upward, each 64x48 and a
     * shade apart (0xFF336699 + i, so p1 is 0xFF33669A), wrapped as MediaInfo with both uri and
     * path set. newFolder throws if "Holiday" already exists, so call it at most once per test.
     */
    private PickerData folderOf(int count) throws Exception {
        File dir = tmp.newFolder("Holiday");
        List<MediaInfo> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "p" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF336699 + i);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaInfo photo = new MediaInfo(Uri.fromFile(file), file.getPath(), i);
            photo.setPath(file.getPath());
            photos.add(photo);
        }
        return new PickerData(dir.getPath(), photos);
    }

    /** The user's own photos in a "Trip" folder, in the device's media store: blue, green and red, by name. */
    private ChoosePhotoActivity pickerOnTrip() throws Exception {
        File trip = tmp.newFolder("Trip");
        // Each row holds a file name, a width, a height and a fill colour; the sizes and formats
        // differ so the thumbnails come from varied sources.
        Object[][] photos = {{"red.png", 200, 150, Color.RED}, {"green.jpg", 640, 480, Color.GREEN}, {"blue.png", 90, 160, Color.BLUE}};
        for (Object[] p : photos) {
            Bitmap bitmap = Bitmap.createBitmap((int) p[1], (int) p[2], Bitmap.Config.ARGB_8888);
            bitmap.eraseColor((int) p[3]);
            try (FileOutputStream out = new FileOutputStream(new File(trip, (String) p[0]))) {
                // The extension picks the encoder, PNG for ".png" and JPEG otherwise, at quality
                // 95.
                bitmap.compress(((String) p[0]).endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        DevicePhotos.install(RuntimeEnvironment.getApplication(), trip);
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().visible().get();
        // Waits until more than three folders are loaded, so the Trip folder is present before the
        // last entry is taken.
        ImageCollageActivityTest.waitFor(() -> activity.getVm().getFolderListFlow().getValue().size() > 3);
        List<PickerData> folders = activity.getVm().getFolderListFlow().getValue();
        activity.onItemChanged(folders.get(folders.size() - 1)); // Pictures/Trip, after All, Other and Recent
        // Lets the adapter apply the new folder's photos before the caller inspects the list.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Forces an exact 720x1280 measure and a layout so the RecyclerView creates its children;
     * returns the first child, or null when the list is empty.
     */
    private View firstCell(ChoosePhotoActivity activity) {
        RecyclerView list = activity.getVb().recyclerPhotoList;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(0);
    }

    @Test
    public void listsAFolderAndOpensThePickedPhotoInTheEditor() throws Exception {
        ChoosePhotoActivity activity = pickerOnTrip();
        // Three files were written to Trip, and the name order blue, green, red makes child 1 the
        // green JPEG.
        assertEquals(3, activity.galleryAdapter.getItemCount());
        assertEquals("Trip", activity.getVb().photoFolder.getText().toString());
        assertEquals(View.GONE, activity.getVb().llNoRecent.getVisibility());

        RecyclerView list = activity.getVb().recyclerPhotoList;
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditNewActivity.class.getName(), next.getComponent().getClassName());
        MediaInfo opened = next.getParcelableExtra("");
        // The expected path lies under the public Pictures directory, not the temporary folder, so
        // the picker reports the photo where the media store placed it.
        File green = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trip/green.jpg");
        assertEquals(green.getPath(), opened.getPath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsEachPhotoInItsCell() throws Exception {
        ChoosePhotoActivity activity = pickerOnTrip();
        RecyclerView list = activity.getVb().recyclerPhotoList;
        // Expected colours follow the name order of the cells: blue, green, red.
        int[] colors = {Color.BLUE, Color.GREEN, Color.RED};
        for (int i = 0; i < colors.length; i++) {
            ImageView cell = list.getChildAt(i).findViewById(R.id.iv_photo);
            // Thumbnails load asynchronously, so this waits until the cell holds a BitmapDrawable.
            ImageCollageActivityTest.waitFor(() -> cell.getDrawable() instanceof BitmapDrawable);
            Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
            // The 0xFFF0F0F0 mask drops the low four bits of each channel to tolerate JPEG and
            // scaling drift; green 0xFF00FF00 masks to 0xFF00F000 on both sides.
            assertEquals(colors[i] & 0xFFF0F0F0, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) & 0xFFF0F0F0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsItsCircleAtItsProgressInItsColour() throws Exception {
        // Only the circle view is needed; the activity is built just to inflate it.
        AnimCircleView circle = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get().getVb().circleView;
        circle.setColor(Color.BLUE);
        circle.setAnimationProgress(1f);
        circle.layout(0, 0, 80, 80);
        Bitmap drawn = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(drawn));
        // At full progress the centre pixel must be Color.rgb(10, 10, 255); the corner at (2, 2)
        // lies about 54 px from the centre of the 80x80 view, outside any circle that fits inside
        // it, so it stays transparent.
        assertEquals(Color.rgb(10, 10, 255), drawn.getPixel(40, 40));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(2, 2));
    }

    @Test
    public void previewsAPhotoOnLongPress() throws Exception {
        ChoosePhotoActivity activity = pickerOnTrip();
        // Child 2 is red.png; performLongClick returns true only when a long-click listener
        // handled it.
        assertTrue(activity.getVb().recyclerPhotoList.getChildAt(2).performLongClick());
        // The preview page compares the app's signing certificate first; here it stops there.
        Host.behindSignatureCheck(() -> activity.getSupportFragmentManager().executePendingTransactions());
        GalleryPreviewFragment preview = (GalleryPreviewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GalleryPreviewFragment.class.getName());
        // The preview must be hosted in the full-screen container, not another view of the screen.
        assertSame(activity.getVb().fullScreenContainer, preview.requireView().getParent());
        MediaInfo shown = preview.requireArguments().getParcelable("");
        assertTrue(shown.getPath().endsWith("Trip/red.png"));
    }

    @Test
    public void itsProButtonOpensTheProPage() throws Exception {
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        activity.getVb().iconPro.performClick();
        Host.behindSignatureCheck(() -> activity.getSupportFragmentManager().executePendingTransactions());
        SubscribeProFragment2 page = (SubscribeProFragment2) activity.getSupportFragmentManager()
                .findFragmentByTag(SubscribeProFragment2.class.getName());
        // The pro page must be attached to its own full-screen container.
        assertSame(activity.getVb().fullScreenFragmentForPro, page.requireView().getParent());
    }

    @Test
    public void showsItsEmptyStateWithNoPhotoOnTheDevice() throws Exception {
        // Registers an empty folder, so the media store has no photo at all.
        DevicePhotos.install(RuntimeEnvironment.getApplication(), tmp.newFolder("none"));
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no photo the grid has zero items, and tapping the Recent folder must show the
        // no-recent message.
        assertEquals(0, activity.galleryAdapter.getItemCount());

        activity.getVb().folderRecent.performClick();
        assertEquals(View.VISIBLE, activity.getVb().llNoRecent.getVisibility());
        View screen = activity.getWindow().getDecorView(); // the screen's next layout pass keeps the message
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        assertEquals(View.VISIBLE, activity.getVb().llNoRecent.getVisibility());
    }

    @Test
    public void handsThePickedPhotoBackToThePageThatAsked() throws Exception {
        PickerData folder = folderOf(1);
        ActivityController<ChoosePhotoActivity> controller = Robolectric.buildActivity(ChoosePhotoActivity.class);
        // the swap face page starts the picker for a result
        shadowOf(controller.get()).setCallingActivity(new ComponentName("faceapp.photoeditor.face", "SwapFace"));
        ChoosePhotoActivity activity = controller.setup().get();
        activity.onItemChanged(folder);
        // Calls the adapter's click listener directly at position 0 with the laid-out first cell,
        // as a tap on that cell would.
        activity.galleryAdapter.getOnItemClickListener().onItemClick(activity.galleryAdapter, firstCell(activity), 0);

        // A pick for a caller finishes the picker with RESULT_OK and returns the picked photo's
        // path in the result intent.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MediaInfo picked = shadowOf(activity).getResultIntent().getParcelableExtra("");
        assertEquals(folder.getImages().get(0).getPath(), picked.getPath());
    }
}
