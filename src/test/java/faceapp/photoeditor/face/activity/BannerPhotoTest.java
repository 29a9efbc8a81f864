/*
 * Runs the banner-photo picker under Robolectric, writing its own device photo and clicking
 * through the real views. The first test follows one path: a PNG is written to a temporary folder
 * and registered with DevicePhotos, the picker's grid is polled until it fills, the last cell is
 * tapped, and the unlock goes through a rewarded-ad dialog. It then checks that the editor intent
 * carries that file's path. The second test sets the pro flag and invokes a BannerPhotoAction
 * directly, then checks that the picker's pendingAction is cleared. Each test boots Host itself
 * and grants the storage permissions before building the activity.
 */
package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.bitmap.StoragePermissionHelper;
import app.lookup.SettingsStore;
import app.media.MediaInfo;
import com.google.android.gms.ads.FullScreenAdStandIn;
import faceapp.photoeditor.face.DevicePhotos;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.BannerPhotoAction;
import unnamed.PropertyKeys;

/** The banner-photo picker: a photo of the device tapped, the feature unlocked with a rewarded ad (unpaid), the photo opens in the editor. */
@RunWith(RobolectricTestRunner.class)
public class BannerPhotoTest {
  /**
   * Gives each test a fresh folder that JUnit deletes afterwards, so the photo's file name is
   * known and can be matched by suffix later.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void tappedPhotoOpensInTheEditor() throws Exception {
    Host.boot();
    SettingsStore.put(SettingsStore.Keys.INSTANCE.isPro(), false); // unpaid, as the billing stand-in answers
    Application app = RuntimeEnvironment.getApplication();
    // Grants every permission StoragePermissionHelper reports as required; toArray(new String[0])
    // turns its list into the varargs array the shadow expects.
    shadowOf(app).grantPermissions(StoragePermissionHelper.Companion.getRequiredPermissions().toArray(new String[0]));
    File photo = tmp.newFile("banner.png");
    // A 64x48 bitmap compressed to PNG gives a real decodable image file; PNG is lossless, so the
    // quality argument of 100 has no effect.
    Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(photo)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    DevicePhotos.install(app, photo);
    // setup() runs create, start and resume; visible() attaches the window so the views can be
    // laid out and clicked.
    BannerPhotoActivity picker = Robolectric.buildActivity(BannerPhotoActivity.class).setup().visible().get();
    RecyclerView grid = null;
    // Photo loading is asynchronous, so this polls up to 300 times, sleeping 10 ms and idling the
    // main looper each round (about 3 s), until the grid holds at least two items; the last
    // position is then taken as the installed photo.
    for (int i = 0; i < 300 && (grid == null || grid.getAdapter().getItemCount() < 2); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      grid = picker.findViewById(R.id.rv_banner_photos);
    }
    // measure(0, 0) passes UNSPECIFIED specs, and layout gives a 1080x1800 frame so the
    // RecyclerView binds its children; without it findViewHolderForAdapterPosition returns null.
    grid.measure(0, 0);
    grid.layout(0, 0, 1080, 1800);
    // Drops intents started during setup so that getNextStartedActivity below returns the one
    // launched by this tap-and-unlock flow.
    shadowOf(picker).clearNextStartedActivities();
    grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    picker.findViewById(R.id.btn_unlock).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Advances the looper clock by the rewarded video's length so the ad plays to its end before
    // its close view is tapped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FullScreenAdStandIn.REWARDED_VIDEO_MS));
    ArrayList<View> close = new ArrayList<>();
    // Looks up the close control by its content description in the latest dialog's window;
    // close.get(0) throws if the dialog has none.
    ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "ad_close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    close.get(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Intent editor = shadowOf(picker).getNextStartedActivity();
    assertNotNull(editor);
    assertEquals(ImageEditNewActivity.class.getName(), editor.getComponent().getClassName());
    MediaInfo opened = editor.getParcelableExtra(PropertyKeys.get("", ""));
    assertTrue(opened.getPath().endsWith("banner.png"));
  }

  @Test
  public void unlockTapWithAdsOffReturns() throws Exception {
    Host.boot();
    SettingsStore.put(SettingsStore.Keys.INSTANCE.isPro(), true); // paid: no ads run, the tapped action runs at once
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StoragePermissionHelper.Companion.getRequiredPermissions().toArray(new String[0]));
    // Built without visible(), since this test clicks no view and only needs the activity as the
    // action's owner.
    BannerPhotoActivity picker = Robolectric.buildActivity(BannerPhotoActivity.class).setup().get();
    new BannerPhotoAction(picker, (byte) 4).invoke(); // ran itself again until the stack overflowed
    // After the action has run, the picker must hold no pending action.
    assertNull(picker.pendingAction);
  }
}
