package faceapp.photoeditor.face.fragment.edit.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.imageedit.SubClassifyFragment;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import unnamed.EditItemAdapter;
import unnamed.EditTool35Fragment;

/** The editor's tool bar: a tool tapped in its list opens the tool's page in the editor's panel; cancel and apply hand back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditSuperToolsTest {
    private final Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);

    /** The editor with a photo, and the page of the edit tab's fourth tool (35), opened from the tool bar. */
    private SubClassifyFragment openTool(ImageEditNewActivity[] editor) throws Exception {
        Host.boot();
        ActivityController<ImageEditNewActivity> controller = Robolectric.buildActivity(ImageEditNewActivity.class);
        // The editor compares the app's signing certificate in onCreate and halts there (System.exit); the halt is
        // turned into an exception so that the test goes on behind the check, which still stops the screen.
        Host.behindSignatureCheck(controller::create);
        ImageEditNewActivity activity = editor[0] = controller.get();
        photo.eraseColor(0xFF336699);
        activity.getVm().setOriginalBitmap(photo);
        activity.getVm().setCurrentBitmap(photo);
        controller.start();

        EditSuperTools tools = activity.getSuperTools();
        tools.setClickItem(true);
        EditSuperTools.selectTab(tools, tools.binding.tvEdit.getId(), 4); // the edit tab (its button's click)
        EditItemAdapter items = (EditItemAdapter) tools.binding.rvEdit.getAdapter();
        items.itemClickListener.onItemClick(items, tools.binding.rvEdit, 3);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(EditTool35Fragment.class.getName());
        assertTrue(page instanceof SubClassifyFragment);
        assertNotNull(activity.findViewById(R.id.bottom_layout));
        assertSame(activity.findViewById(R.id.bottom_layout), page.requireView().getParent());
        assertSame(activity.getVm(), ((SubClassifyFragment) page).getViewModel()); // the page works on the editor's photo
        return (SubClassifyFragment) page;
    }

    private static boolean closed(ImageEditNewActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(EditTool35Fragment.class.getName()) == null;
    }

    @Test
    public void cancelClosesTheToolPage() throws Exception {
        ImageEditNewActivity[] editor = new ImageEditNewActivity[1];
        SubClassifyFragment page = openTool(editor);
        page.onClick(page.getBinding().bottomBar.ivCancel);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed(editor[0]));
        assertSame(photo, editor[0].getVm().getCurrentBitmap());
    }

    @Test
    public void applyWithNoStyleKeepsThePhotoAndClosesThePage() throws Exception {
        ImageEditNewActivity[] editor = new ImageEditNewActivity[1];
        SubClassifyFragment page = openTool(editor);
        page.onClick(page.getBinding().bottomBar.ivApply);
        for (int i = 0; i < 400 && !closed(editor[0]); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(closed(editor[0]));
        assertSame(photo, editor[0].getVm().getCurrentBitmap());
    }
}
