package app.imageedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.cache.RemovalHistory;
import app.cache.RemovalStep;
import app.component.BitmapFiles;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView;
import faceapp.photoeditor.face.photoproc.editview.removel.RemovalEditorView;

/** The removal tools, opened from the editor's tool bar on a 240x180 photo: a stroke over its dark spot removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemovalToolTest {

    /** A grey ramp, a dark 20x20 spot at (150, 90), a red square at the top left. */
    private static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 180; y++) {
                int grey = 60 + x * 160 / 240;
                boolean spot = x >= 150 && x < 170 && y >= 90 && y < 110;
                photo.setPixel(x, y, x < 30 && y < 30 ? Color.RED : spot ? Color.rgb(20, 20, 20) : Color.rgb(grey, grey, grey));
            }
        }
        return photo;
    }

    /** The tool of [type] opened from the editor's tool bar, its view laid out at the photo's size. */
    private static ImageRemoveFragment open(ImageEditNewActivity activity, int type) {
        FacePicEditorView editor = activity.getEditorBinding().editView;
        layout(editor);
        editor.replaceBitmap(activity.getVm().getCurrentBitmap(), false, true);
        activity.getSuperTools().openFunction(type, activity);
        shadowOf(Looper.getMainLooper()).idle();
        ImageRemoveFragment page = (ImageRemoveFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(((Class<?>) EditSuperTools.classByFuncType.get(type)).getName());
        layout(page.containerBinding.removalView);
        return page;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 240, 180);
    }

    /** A finger drawn across the spot, along row 100 from x 145 to 175. */
    private static void strokeOverTheSpot(View view) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16L, action, 145f + Math.min(i, 5) * 6f, 100f, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** What the view shows of the photo (its latest step, as the page's apply renders it). */
    private static Bitmap shown(RemovalEditorView view) {
        Bitmap shown = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        view.drawHistoryBitmap(new Canvas(shown));
        return shown;
    }

    @Test
    public void manualStrokeGoesToTheRemovalAsItsMask() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(photo());
        ImageRemoveFragment page = open(activity, 18);
        RemovalEditorView view = page.containerBinding.removalView;
        strokeOverTheSpot(view);
        Bitmap kept = view.getMaskBitmapInverse(); // what the removal is given: the photo to keep
        assertNotNull(kept);
        assertEquals(0, Color.alpha(kept.getPixel(160, 100)));
        assertEquals(255, Color.alpha(kept.getPixel(10, 10)));
    }

    @Test
    public void aiModeFillsTheSpotFromTheServerAndUndoRedoFollow() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(photo());
        ImageRemoveFragment page = open(activity, 37);
        RemovalEditorView view = page.containerBinding.removalView;
        page.getBinding().btnAiRemove.performClick(); // AI mode on
        strokeOverTheSpot(view);
        shadowOf(Looper.getMainLooper()).idle(); // the first stroke shows the guide
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RemoveGuideFragment.class.getName()));
        page.getBtnAiCutout().performClick();
        for (int i = 0; i < 400 && (view.getHistoryRecord().entries.size() < 3 || page.getCutoutRunning()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(Color.red(shown(view).getPixel(160, 100)) > 100); // filled from the grey around it
        assertTrue(Color.red(shown(view).getPixel(10, 10)) > 240 && Color.green(shown(view).getPixel(10, 10)) < 15);
        assertTrue(page.getBtnUndo().isEnabled());
        page.getBtnUndo().performClick();
        assertEquals(Color.rgb(20, 20, 20), shown(view).getPixel(160, 100));
        assertTrue(page.getBtnRedo().isEnabled());
        page.getBtnRedo().performClick();
        assertTrue(Color.red(shown(view).getPixel(160, 100)) > 100);
        assertFalse(page.getBtnRedo().isEnabled());
    }

    @Test
    public void historyWithoutAPhotoHasNoLatestBitmap() {
        assertNull(new RemovalHistory(null).findLatestBitmap());
    }

    /** A step read back from its cache file leaves no file open. */
    @Test
    public void aStepReadBackLeavesItsFileClosed() throws Exception {
        RemovalStep step = new RemovalStep();
        assertTrue(BitmapFiles.saveBitmapToCache(step.getFilePath(), photo()));
        assertNotNull(step.loadBitmap());
        String path = new File(step.getFilePath()).getCanonicalPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                assertNotEquals(path, Files.readSymbolicLink(fd.toPath()).toString());
            } catch (java.nio.file.NoSuchFileException closedMeanwhile) {
                // another thread closed it while the list was read
            }
        }
    }
}
