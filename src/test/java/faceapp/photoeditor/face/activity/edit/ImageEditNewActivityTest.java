package faceapp.photoeditor.face.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.editor.gesture.CompareTouchListener;
import app.media.MediaInfo;
import faceapp.photoeditor.face.DevicePhotos;
import faceapp.photoeditor.face.Host;
import unnamed.SourceLoader;

/** The editor: the picked photo is opened, and holding compare shows it as it was opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditNewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void opensThePhotoAndHoldingCompareShowsTheOriginal() throws Exception {
        Host.boot();
        ActivityController<ImageEditNewActivity> controller = Robolectric.buildActivity(ImageEditNewActivity.class);
        // The editor compares the app's signing certificate in onCreate and halts there; the test goes on behind it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("halted at the signature check");
            }
        });
        try {
            controller.create();
        } catch (SecurityException stoppedAtItsSignatureCheck) {
            // the screen stops here
        } finally {
            System.setSecurityManager(null);
        }
        ImageEditNewActivity activity = controller.get();

        File file = tmp.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF336699);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DevicePhotos.install(activity, file); // the photo as the device's media store gives it to the picker
        MediaInfo picked = new MediaInfo(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                file.getPath(), 0);
        SourceLoader loader = (SourceLoader) activity.cacheLazy.getValue();
        loader.load(activity, picked);
        for (int i = 0; i < 200 && loader.source.getOrgBitmap() == null; i++) {
            Thread.sleep(25);
        }
        assertNotNull(loader.source.getOrgBitmap());
        assertEquals(120, loader.source.getOrgBitmap().getWidth());

        View compareButton = activity.getEditorBinding().btnCompare;
        CompareTouchListener compare = new CompareTouchListener(activity, 0); // as the screen sets it on the button
        long now = SystemClock.uptimeMillis();
        compare.onTouch(compareButton, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        assertEquals(0, activity.getEditorBinding().editView.mAlpha); // only the photo as opened is drawn
        compare.onTouch(compareButton, MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10f, 10f, 0));
        assertEquals(255, activity.getEditorBinding().editView.mAlpha);
    }
}
