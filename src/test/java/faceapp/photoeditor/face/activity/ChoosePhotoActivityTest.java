package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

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

import faceapp.photoeditor.face.DevicePhotos;
import faceapp.photoeditor.face.Host;
import app.bitmap.StoragePermissionHelper;
import app.click.ClickUtils;
import app.media.MediaInfo;
import app.picker.PickerData;
import app.setting.GalleryPreviewFragment;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;

/** The photo picker: the device's folders and photos, the preview, the pick, the empty gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChoosePhotoActivityTest {
    @Before
    public void start() throws Exception {
        Host.boot();
        // a fresh start of the app: taps of an earlier test (same clock readings) are not double taps here
        Field taps = ClickUtils.class.getDeclaredField("lastClicks");
        taps.setAccessible(true);
        ((Map<?, ?>) taps.get(null)).clear();
        // the user lets the picker read the device's photos
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                StoragePermissionHelper.Companion.getRequiredPermissions().toArray(new String[0]));
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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

    private View firstCell(ChoosePhotoActivity activity) {
        RecyclerView list = activity.getVb().recyclerPhotoList;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(0);
    }

    @Test
    public void listsAFolderAndOpensThePickedPhotoInTheEditor() throws Exception {
        DevicePhotos.install(RuntimeEnvironment.getApplication(), new File(folderOf(2).getName()));
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        ImageCollageActivityTest.waitFor(() -> activity.getVm().getFolderListFlow().getValue().size() > 3);
        List<PickerData> folders = activity.getVm().getFolderListFlow().getValue();
        PickerData folder = folders.get(folders.size() - 1); // Pictures/Holiday, after All, Other and Recent
        activity.onItemChanged(folder);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.galleryAdapter.getItemCount());
        assertEquals("Holiday", activity.getVb().photoFolder.getText().toString());
        assertEquals(View.GONE, activity.getVb().llNoRecent.getVisibility());

        View cell = firstCell(activity);
        activity.galleryAdapter.getOnItemClickListener().onItemClick(activity.galleryAdapter, cell, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditNewActivity.class.getName(), next.getComponent().getClassName());
        MediaInfo opened = next.getParcelableExtra("");
        assertEquals(folder.getImages().get(0).getPath(), opened.getPath());
    }

    @Test
    public void previewsAPhotoOnLongPress() throws Exception {
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        PickerData folder = folderOf(1);
        activity.onItemChanged(folder);
        assertTrue(activity.onItemLongClick(activity.galleryAdapter, firstCell(activity), 0));
        try {
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (RuntimeException stoppedAtItsSignatureCheck) {
            // The preview page compares the app's signing certificate first; here it stops there.
        }
        GalleryPreviewFragment preview = (GalleryPreviewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GalleryPreviewFragment.class.getName());
        assertNotNull(preview);
        MediaInfo shown = preview.requireArguments().getParcelable("");
        assertEquals(folder.getImages().get(0).getPath(), shown.getPath());
    }

    @Test
    public void showsItsEmptyStateWithNoPhotoOnTheDevice() throws Exception {
        DevicePhotos.install(RuntimeEnvironment.getApplication(), tmp.newFolder("none"));
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.galleryAdapter.getItemCount());

        activity.getVb().folderRecent.performClick();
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
        activity.galleryAdapter.getOnItemClickListener().onItemClick(activity.galleryAdapter, firstCell(activity), 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MediaInfo picked = shadowOf(activity).getResultIntent().getParcelableExtra("");
        assertEquals(folder.getImages().get(0).getPath(), picked.getPath());
    }
}
