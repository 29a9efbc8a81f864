package faceapp.photoeditor.face.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.click.ClickUtils;
import app.editor.gesture.CompareTouchListener;
import app.makeup.MakeupPresetData;
import app.media.MediaInfo;
import faceapp.photoeditor.face.DevicePhotos;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.filter.widget.MakeUpGLSurfaceView;
import faceapp.photoeditor.face.makeup.view.MakeUpSetsView;
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;
import unnamed.DetailEditFragment;
import unnamed.DetailToolFragment;
import unnamed.EditItem;
import unnamed.EditItemAdapter;
import unnamed.LayoutEditSuperToolsBinding;
import unnamed.RetouchGuidePopup;
import unnamed.SourceLoader;

/** The editor: the picked photo is opened, holding compare shows it as it was opened, and the tool bar opens every tool. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditNewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A halt (where the app's signature checks stop it here) is turned into an exception, so that a test goes on behind it. */
    private static final SecurityManager HALTS_THROW = new SecurityManager() {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("halted at the signature check");
        }
    };

    /** The editor, created: it compares the app's signing certificate in onCreate and halts there; tests go on behind it. */
    private static ActivityController<ImageEditNewActivity> openEditor() throws Exception {
        Host.boot();
        ActivityController<ImageEditNewActivity> controller = Robolectric.buildActivity(ImageEditNewActivity.class);
        Host.behindSignatureCheck(controller::create);
        return controller;
    }

    /** The editor, started on a photo already opened. */
    private static ImageEditNewActivity startedEditor() throws Exception {
        ActivityController<ImageEditNewActivity> controller = openEditor();
        ImageEditNewActivity activity = controller.get();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        activity.getVm().setOriginalBitmap(photo);
        activity.getVm().setCurrentBitmap(photo);
        controller.start();
        return activity;
    }

    @Test
    public void opensThePhotoAndHoldingCompareShowsTheOriginal() throws Exception {
        ImageEditNewActivity activity = openEditor().get();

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

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void eachTabOfTheToolBarOpensItsToolsPages() throws Exception {
        ImageEditNewActivity activity = startedEditor();
        EditSuperTools tools = activity.getSuperTools();
        tools.setClickItem(true);
        LayoutEditSuperToolsBinding bar = tools.binding;
        int[][] tabs = {{bar.tvRetouch.getId(), 0}, {bar.tvRemove.getId(), 2}, {bar.tvEdit.getId(), 4}};
        RecyclerView[] lists = {bar.rvRetouch, bar.rvRemove, bar.rvEdit}; // (the filter tab's page is tested on its own)
        System.setSecurityManager(HALTS_THROW); // a tool's dialog (loading, confirm) stops at its signature check
        try {
            for (int t = 0; t < tabs.length; t++) {
                EditSuperTools.selectTab(tools, tabs[t][0], tabs[t][1]);
                EditItemAdapter items = (EditItemAdapter) lists[t].getAdapter();
                assertTrue(items.getItemCount() > 0);
                for (int i = 0; i < items.getItemCount(); i++) {
                    items.itemClickListener.onItemClick(items, lists[t], i);
                    closeOpenedPage(activity, ((EditItem) items.getItemOrNull(i)).funcType);
                }
            }
            EditSuperTools.selectTab(tools, bar.tvBlur.getId(), 3); // the blur tab's two options
            for (int option = 0; option < 2; option++) {
                EditSuperTools.onBlurOptionClick(tools, activity, option);
                closeOpenedPage(activity, option == 0 ? 42 : 40);
            }
        } finally {
            System.setSecurityManager(null);
        }
    }

    /** The tool bar's guide, showing when the editor pauses, is dismissed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void theToolBarsGuideIsDismissedWhenTheEditorPauses() throws Exception {
        ActivityController<ImageEditNewActivity> controller = openEditor();
        ImageEditNewActivity activity = controller.get();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        activity.getVm().setOriginalBitmap(photo);
        activity.getVm().setCurrentBitmap(photo);
        controller.start().resume().visible();
        EditSuperTools tools = activity.getSuperTools();
        RetouchGuidePopup guide = new RetouchGuidePopup(activity);
        tools.guidePopup = guide;
        guide.showAt(tools.binding.tvRetouch);
        assertTrue(guide.isShowing());
        controller.pause();
        assertFalse(guide.isShowing());
    }

    /** Back on the detail edit page with its tool panel open closes the panel only; the page stays. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void backOnTheDetailPageClosesItsToolPanelOnly() throws Exception {
        // taps of an earlier test (same clock readings) are not double taps here
        Field taps = ClickUtils.class.getDeclaredField("lastClicks");
        taps.setAccessible(true);
        ((Map<?, ?>) taps.get(null)).clear();
        ImageEditNewActivity activity = startedEditor();
        DetailEditFragment page = new DetailEditFragment();
        DetailToolFragment panel = new DetailToolFragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, DetailEditFragment.class.getName())
                .add(panel, DetailToolFragment.class.getName()).commitNow();
        activity.handleBackPress();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isAdded());
        assertTrue(page.isAdded());
    }

    /** The makeup page (type 12), its mask not being edited: a tap on its photo stays on its mask layer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void aTapOnTheMakeupPhotoStaysOnItsMaskLayer() throws Exception {
        ViewGroup photoArea = makeupPhotoArea(startedEditor());
        long now = SystemClock.uptimeMillis();
        assertTrue(photoArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0)));
        assertTrue(photoArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, 100f, 0)));
    }

    /** Two fingers drawn apart from 100 to 200 px on the makeup photo zoom its GL view twice, the zoom the page's face zoom reads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void aPinchOnTheMakeupPhotoZoomsIt() throws Exception {
        ViewGroup photoArea = makeupPhotoArea(startedEditor());
        long now = SystemClock.uptimeMillis();
        photoArea.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_DOWN, 0f));
        photoArea.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f));
        photoArea.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_MOVE, 200f));
        MakeUpGLSurfaceView photo = photoArea.findViewById(R.id.texture_view);
        assertEquals(2f, photo.getGestureListener().getController().getMatrix()[0], 1e-4f);
    }

    /** The makeup sets the page was given stay listed when its face mask then becomes ready. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void theMakeupSetsStayListedWhenTheMaskIsReady() throws Exception {
        ImageEditNewActivity activity = startedEditor();
        makeupPhotoArea(activity);
        MakeUpSetsView sets = activity.findViewById(R.id.setsView);
        sets.initView();
        sets.setData(java.util.Arrays.asList(new MakeupPresetData(), new MakeupPresetData()));
        sets.onMaskReady();
        assertEquals(2, sets.adapter.getItemCount());
    }

    /** The makeup page (type 12) open on the photo, its photo area laid out at 720 x 800 px. */
    private static ViewGroup makeupPhotoArea(ImageEditNewActivity activity) {
        System.setSecurityManager(HALTS_THROW);
        try {
            activity.getSuperTools().openFunction(12, activity);
            idleBehindChecks(activity);
        } finally {
            System.setSecurityManager(null);
        }
        ViewGroup photoArea = activity.findViewById(R.id.sub_editor_container);
        photoArea.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        photoArea.layout(0, 0, 720, 800);
        return photoArea;
    }

    /** One finger at (300, 400), or two, the second spread px to its right. */
    private static MotionEvent fingers(long now, int action, float spread) {
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 300f + i * spread;
            at[i].y = 400f;
        }
        return MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Runs the main thread's work; a dialog that stops at its signature check is closed, as the halt would close it. */
    private static void idleBehindChecks(ImageEditNewActivity activity) {
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (SecurityException stoppedAtItsSignatureCheck) {
                for (Fragment dialog : activity.getSupportFragmentManager().getFragments()) {
                    if (dialog instanceof DialogFragment) {
                        activity.getSupportFragmentManager().beginTransaction().remove(dialog).commitNowAllowingStateLoss();
                    }
                }
            }
        }
    }

    /** The page of the tool type is open in the editor's bottom panel; it is closed for the next. */
    private static void closeOpenedPage(ImageEditNewActivity activity, int type) {
        idleBehindChecks(activity);
        Class<?> page = (Class<?>) EditSuperTools.classByFuncType.get(type);
        Fragment opened = activity.getSupportFragmentManager().findFragmentByTag(page.getName());
        assertNotNull("type " + type, opened);
        assertEquals(page, opened.getClass());
        assertSame(activity.findViewById(R.id.bottom_layout), opened.requireView().getParent());
        activity.getSupportFragmentManager().beginTransaction().remove(opened).commitNow();
    }
}
