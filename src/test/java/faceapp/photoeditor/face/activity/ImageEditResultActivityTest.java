package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIoUtils;

import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import unnamed.ImageBitmaps;

/** The editor's result: the edited photo is saved to the device as the page opens (once), then offered to other apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ImageEditResultActivityTest.ShadowRawFd.class)
public class ImageEditResultActivityTest {
    @Before
    public void start() throws Exception {
        Host.boot();
        ImageCollageActivityTest.device();
        // the editor that opens this page is at the front: the app's start has set up its data folder by then
        Robolectric.buildActivity(Activity.class).setup();
    }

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

    @Test
    public void showsAndSharesTheOneFileTheEditorSaved() throws Exception {
        ActivityController<ImageEditNewActivity> editor = Robolectric.buildActivity(ImageEditNewActivity.class);
        Host.behindSignatureCheck(editor::create);
        editor.get().getVm().setOriginalBitmap(ImageCollageActivityTest.photo(0xFF204060));
        editor.get().getVm().setCurrentBitmap(ImageCollageActivityTest.photo(0xFFC08040));
        editor.get().getVm().setPreviewBitmap(ImageCollageActivityTest.photo(0xFFC08040)); // the photo as edited
        editor.start().resume();
        // the save button asks for the storage permission, whose names are hidden strings: the save goes on as granted
        editor.get().handleSave();
        ImageCollageActivityTest.waitFor(() -> shadowOf(editor.get()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(ImageEditResultActivity.class.getName(), opened.getComponent().getClassName());
        ImageEditResultActivity result = Robolectric.buildActivity(ImageEditResultActivity.class, opened).setup().get();
        ImageCollageActivityTest.waitFor(result::isSaved);

        Cursor pictures = result.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, new String[] {Media._ID}, null, null, null);
        assertEquals(1, pictures.getCount()); // one picture in the device's gallery, the one the page shows
        pictures.moveToFirst();
        assertEquals(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, pictures.getLong(0)).toString(), result.getImagePath());
        result.onItemClick((app.ui.BaseAdapter) result.getVb().rvShare.getAdapter(), result.getVb().rvShare, 0);
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Uri.parse(result.getImagePath()), share.getData());
    }

    /**
     * The host's part of ParcelFileDescriptor.detachFd (the JPEG save detaches the picture's descriptor): libcore's
     * IoUtils.acquireRawFd reads fields the JVM's FileDescriptor lacks, so the raw number comes from the JVM's own field.
     */
    @Implements(className = "libcore.io.IoUtils", isInAndroidSdk = false)
    public static class ShadowRawFd extends ShadowIoUtils {
        @Implementation
        protected static int acquireRawFd(FileDescriptor fd) throws ReflectiveOperationException {
            Field raw = FileDescriptor.class.getDeclaredField("fd");
            raw.setAccessible(true);
            return raw.getInt(fd);
        }

        @Implementation
        protected static void setFdOwner(FileDescriptor fd, Object owner) {
            ShadowIoUtils.setFdOwner(fd, owner);
        }
    }
}
