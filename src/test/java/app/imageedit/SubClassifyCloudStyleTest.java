/*
 * Drives the editor's style page (tool 35) under Robolectric with native graphics. The page is
 * opened on a uniform grey photo, with or without a face set in the view model, and a style with a
 * given activeType is picked. The resulting preview, the selection and the editor's bitmap are
 * checked. Because the server answer arrives asynchronously, each wait sleeps and advances the
 * main looper in 25 ms steps. One test picks a pro style after the free try is used up, and
 * another checks that the image cache deletes a replaced file.
 */
package app.imageedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.config.StoreFilterBean;
import app.image.FaceDetectResult;
import app.image.ImageCache;
import app.lookup.SettingsStore;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;
import image.FaceResult;
import app.subscribe.SubscribeProFragment2;
import unnamed.EditItemAdapter;
import unnamed.EditTool35Fragment;

/**
 * A style page's cloud style (the classify list; AI looks and enhance are styles of it): the photo goes to the server's
 * face effect, the page takes the answer as its preview, and apply hands it to the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubClassifyCloudStyleTest {
    /**
     * Set by openStylePage, so each test can reach the editor's view model once the page is open.
     */
    private ImageEditNewActivity activity;

    /** The editor with a grey photo (and its face), and the style page (tool 35) opened from its tool bar. */
    private SubClassifyFragment openStylePage(boolean faceFound) throws Exception {
        Host.boot();
        ActivityController<ImageEditNewActivity> controller = Robolectric.buildActivity(ImageEditNewActivity.class);
        Host.behindSignatureCheck(controller::create);
        activity = controller.get();
        // A single grey over the whole photo makes any pixel representative: the server's result
        // turns 100 grey into 124.
        Bitmap photo = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 100, 100));
        // The failure test later checks that the current bitmap is still this very object.
        activity.getVm().setOriginalBitmap(photo);
        activity.getVm().setCurrentBitmap(photo);
        if (faceFound) { // the face as the detector gives it once its licence check passes (here it stops there)
            FaceDetectResult face = new FaceDetectResult();
            face.getCropRect().set(0, 0, 32, 24);
            FaceResult faces = new FaceResult();
            faces.setFaceInfos(new FaceDetectResult[]{face});
            activity.getVm().setFaceData(faces);
        }
        // start() runs only after the photo and face are set, so the activity starts with them
        // already in its view model.
        controller.start();

        EditSuperTools tools = activity.getSuperTools();
        tools.setClickItem(true);
        EditSuperTools.selectTab(tools, tools.binding.tvEdit.getId(), 4);
        EditItemAdapter items = (EditItemAdapter) tools.binding.rvEdit.getAdapter();
        items.itemClickListener.onItemClick(items, tools.binding.rvEdit, 3); // tool 35, styles
        // Idling commits the transaction that adds the page, so it can be looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        String tag = EditTool35Fragment.class.getName();
        return (SubClassifyFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The style as the store lists it, picked in the page's list. */
    private static void pick(SubClassifyFragment page, int activeType) {
        // Keeps the list's item at position 0 and appends this style at position 1, then clicks
        // position 1; activeType 2 sends the photo to the server, while 3 leads to the pro page
        // once the free try is used up.
        StoreFilterBean style = new StoreFilterBean();
        style.name = "Glow";
        style.style = "glow";
        style.activeType = activeType;
        page.getAdapter().submitList(Arrays.asList(page.getAdapter().getItem(0), style));
        page.getAdapter().getOnItemClickListener().onItemClick(page.getAdapter(), page.getBinding().rvSubClassify, 1);
    }

    @Test
    public void styleIsMadeByTheServerAndApplied() throws Exception {
        SubClassifyFragment page = openStylePage(true);
        String tag = EditTool35Fragment.class.getName();
        pick(page, 2);
        // Waits up to 400 steps of 25 ms, about 10 s, sleeping for the background request and
        // advancing the main looper so posted results run.
        for (int i = 0; i < 400 && page.getPreviewBitmap() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(1, page.getLastSelectedPosition());
        assertEquals(Color.rgb(124, 124, 124), page.getPreviewBitmap().getPixel(5, 5)); // the server's beauty: lighter
        assertTrue(activity.getVm().reportImage.startsWith("face_pic_beauty/upload/")); // what a report would name
        assertTrue(activity.getVm().reportInfo.startsWith("results/"));

        // Apply hands the preview to the editor; the page closes asynchronously, so the loop waits
        // for its tag to vanish.
        page.onClick(page.getBinding().bottomBar.ivApply);
        for (int i = 0; i < 400 && activity.getSupportFragmentManager().findFragmentByTag(tag) != null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
        // The editor's current bitmap carries the same lighter grey, so the preview is what was
        // applied.
        assertEquals(Color.rgb(124, 124, 124), activity.getVm().getCurrentBitmap().getPixel(5, 5));
    }

    @Test
    public void proStyleShowsTheProPageWhichOpensTheOffer() throws Exception {
        SettingsStore.put(SettingsStore.Keys.INSTANCE.getFreeTryKey(), false); // the free try is used up
        SubClassifyFragment page = openStylePage(true);
        pick(page, 3);
        shadowOf(Looper.getMainLooper()).idle();
        ImageProFragment pro = (ImageProFragment) activity.getSupportFragmentManager().findFragmentByTag(ImageProFragment.class.getName());
        // The pro page must sit in the full-screen container meant for it, not inside the style
        // page.
        assertSame(activity.findViewById(R.id.full_screen_fragment_for_pro), pro.requireView().getParent());
        assertNull(activity.getVm().getPreviewBitmap()); // nothing is sent to the server

        // The pro page's button and the looper run are wrapped in the same signature-check guard
        // used for create.
        Host.behindSignatureCheck(() -> {
            pro.onClick(pro.getBinding().tvGetSameOne);
            shadowOf(Looper.getMainLooper()).idle();
        });
        Fragment offer = activity.getSupportFragmentManager().findFragmentByTag(SubscribeProFragment2.class.getName());
        // The fragment is the failure message, so a failure shows what, if anything, was found
        // under the tag.
        assertTrue(String.valueOf(offer), offer instanceof SubscribeProFragment2);
    }

    @Test
    public void failedStyleGoesBackToTheLastShownAndApplyKeepsThePhoto() throws Exception {
        SubClassifyFragment page = openStylePage(false); // no face known: the beauty request fails (error 1029)
        Bitmap photo = activity.getVm().getCurrentBitmap();
        pick(page, 2);
        // Right after the click, position 1 is selected; the failed request later moves the
        // selection back to 0, the last one shown.
        assertEquals(1, page.getAdapter().getSelectedPosition());
        for (int i = 0; i < 400 && page.getAdapter().getSelectedPosition() != 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(0, page.getAdapter().getSelectedPosition());

        page.onClick(page.getBinding().bottomBar.ivApply);
        for (int i = 0; i < 400 && page.isAdded(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // assertSame rather than comparing pixels: apply after a failure must leave the very same
        // bitmap object in the editor.
        assertSame(photo, activity.getVm().getCurrentBitmap());
    }

    @Test
    public void styleMadeAgainReplacesItsCachedFile() {
        // Saves twice under one key; the first returned path is kept so the assertion can check
        // that the replaced file was deleted.
        ImageCache cache = new ImageCache();
        Bitmap result = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        String first = cache.saveBitmap("35_base_glow", result);
        cache.saveBitmap("35_base_glow", result);
        assertFalse(new File(first).exists()); // no longer named by the cache, so clear() would never delete it
    }
}
