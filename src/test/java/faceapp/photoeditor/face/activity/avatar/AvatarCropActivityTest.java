/*
 * Runs the avatar flow under Robolectric against the test server. A shared helper starts the
 * server and stores isPro as true, then opens the crop screen on a photo file and confirms the
 * crop. It then follows the started intent into the editor and makes an avatar of the style at
 * index 1. One test saves that avatar, and another checks that reverse on a style already made
 * only changes the page. Two more tests check the thumbnail view's bitmap swap and the layout
 * manager on their own.
 */
package faceapp.photoeditor.face.activity.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lookup.SettingsStore;
import faceapp.photoeditor.face.activity.age.AiScreensTestSupport;
import faceapp.photoeditor.face.photoproc.avatar.GradualImageView;
import faceapp.photoeditor.face.widget.ScrollableLayoutManager;
import results.AvatarResult;
import unnamed.ActivityAvatarCropBinding;
import unnamed.PhotoItem;

/** Avatar: the face is cropped and its first avatar made; in the editor a style is chosen, made, shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class AvatarCropActivityTest {
    /** Crops the face, opens the editor and makes an avatar of the second style. */
    private static AvatarEditActivity editorWithAnAvatarOfTheSecondStyle() throws Exception {
        // The server is started first, before either screen is built.
        AiScreensTestSupport.startServer(RuntimeEnvironment.getApplication());
        // This is stored in the shared settings store before the crop screen exists, so it is in
        // place while the screens are created.
        SettingsStore.put(SettingsStore.Keys.INSTANCE.isPro(), true);
        File photo = AiScreensTestSupport.photoFile(RuntimeEnvironment.getApplication(), "avatar");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarCropActivity.class)
                .putExtra("", new PhotoItem(photo.getPath(), Uri.fromFile(photo)));
        AvatarCropActivity crop = Robolectric.buildActivity(AvatarCropActivity.class, intent).setup().visible().get();
        // Confirm is clicked only once the crop view model's photo holder has a source, that is,
        // once the photo has loaded.
        AiScreensTestSupport.waitFor(() -> crop.getCropViewModel().photoHolder.getSource() != null);
        crop.onClick(((ActivityAvatarCropBinding) crop.getVb()).btnConfirm);
        // The editor is started asynchronously. Peek waits without taking the intent, and
        // getNextStartedActivity then removes it from the queue.
        AiScreensTestSupport.waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        Intent toEditor = shadowOf(crop).getNextStartedActivity();
        assertEquals(AvatarEditActivity.class.getName(), toEditor.getComponent().getClassName());

        // The editor is built from the intent the crop screen started, so it gets whatever that
        // step put in it.
        AvatarEditActivity edit = Robolectric.buildActivity(AvatarEditActivity.class, toEditor).setup().visible().get();
        // At least two styles must be listed because index 1 is clicked below.
        AiScreensTestSupport.waitFor(() -> edit.getAvatarItems().size() > 1);
        // This is the result count before the click; the wait below ends once it grows, for
        // example from 1 to 2.
        int made = edit.getResults().size();
        AiScreensTestSupport.freshClicks();
        // The adapter's click callback selects the style at index 1, and reverse then makes its
        // avatar.
        edit.avatarAdapter().getOnItemClick().invoke(1);
        edit.onClick(edit.getVb().btnReverse);
        AiScreensTestSupport.waitFor(() -> edit.getResults().size() > made);
        return edit;
    }

    @Test
    public void cropsTheFaceThenMakesAndSavesAnAvatarOfAStyle() throws Exception {
        AvatarEditActivity edit = editorWithAnAvatarOfTheSecondStyle();
        // The newest result is last; its id equal to the style at index 1 ties it to the clicked
        // style.
        AvatarResult avatar = edit.getResults().get(edit.getResults().size() - 1);
        assertEquals(edit.getAvatarItems().get(1).getId(), avatar.getId());

        // One second of posted main-looper work runs before save is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        edit.onClick(edit.getVb().save);
        // Saving finishes asynchronously, so the avatar's alreadySaved flag is polled.
        AiScreensTestSupport.waitFor(avatar::getAlreadySaved);
        assertTrue(avatar.getAlreadySaved());
    }

    @Test
    public void reverseOnAStyleAlreadyMadeShowsItsAvatarInsteadOfMakingItAgain() throws Exception {
        AvatarEditActivity edit = editorWithAnAvatarOfTheSecondStyle();
        int made = edit.getResults().size();
        // This is the page shown after making the avatar; it is asserted below not to be page 0.
        int shownPage = edit.getVb().viewPager.getCurrentItem();

        // The style strip is back on the first avatar's style while the new one is shown: reverse shows the first.
        String firstStyle = edit.getResults().get(0).getId();
        // This scans for the index of the style whose id matches the first result; with no match
        // the index runs past the list and get throws.
        int firstStyleIndex = 0;
        while (!edit.getAvatarItems().get(firstStyleIndex).getId().equals(firstStyle)) firstStyleIndex++;
        // The selection moves without a click, so nothing is made here.
        edit.avatarAdapter().select(firstStyleIndex);
        AiScreensTestSupport.freshClicks();
        edit.onClick(edit.getVb().btnReverse);
        // Reverse on a style already made switches the pager to page 0, and the result count stays
        // at made.
        assertEquals(0, edit.getVb().viewPager.getCurrentItem());
        assertTrue(shownPage != 0);
        assertEquals(made, edit.getResults().size());
    }

    @Test
    public void aNewThumbnailFadesInOverTheOneShownBefore() {
        GradualImageView thumbnail = new GradualImageView(RuntimeEnvironment.getApplication());
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        thumbnail.setNewBitmap(first);
        thumbnail.setNewBitmap(second);
        // After two calls the view holds the earlier bitmap as previous and the newer as current,
        // the pair the fade runs between.
        assertSame(first, thumbnail.getMBmpPre());
        assertSame(second, thumbnail.getMBmpCur());
    }

    @Test
    public void aStyleListLaidOutByOrientationScrolls() {
        // The orientation is horizontal and not reversed.
        ScrollableLayoutManager manager = new ScrollableLayoutManager(LinearLayoutManager.HORIZONTAL, false);
        assertTrue(manager.canScrollHorizontally());
    }
}
