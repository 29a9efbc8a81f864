package app.imageedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.dialog2.LoadingDialog;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;
import unnamed.EditItemAdapter;
import unnamed.RetouchTool23Fragment;

/**
 * The body tool (retouch tab, tool 23) on a device with a network: no "no network" dialog; the models' loading dialog
 * stops at its signature check. Behind it, told the models are there, the page runs its body detection, which finds
 * no body here (its model's asset name is a hidden string, and the native stand-in refuses the licence): no body part
 * can be chosen and the slider hides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyEditFragmentTest {
    @Test
    public void detectionIsRefusedAndNoBodyPartCanBeChosen() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(ToolPages.stripes());
        EditSuperTools tools = activity.getSuperTools();
        tools.setClickItem(true);
        EditSuperTools.selectTab(tools, tools.binding.tvRetouch.getId(), 0);
        EditItemAdapter items = (EditItemAdapter) tools.binding.rvRetouch.getAdapter();
        int position = 0;
        while (items.items.get(position).funcType != 23) position++;
        final int body = position;
        Host.behindSignatureCheck(() -> {
            items.itemClickListener.onItemClick(items, tools.binding.rvRetouch, body);
            shadowOf(Looper.getMainLooper()).idle();
        });
        FragmentManager fragments = activity.getSupportFragmentManager();
        BodyEditFragment page = (BodyEditFragment) fragments.findFragmentByTag(RetouchTool23Fragment.class.getName());
        assertNull(page.getDialog()); // the device is online
        DialogFragment loading = (DialogFragment) fragments.getFragments().get(fragments.getFragments().size() - 1);
        assertTrue(loading instanceof LoadingDialog);
        fragments.beginTransaction().remove(loading).commitNowAllowingStateLoss(); // where the check stops it

        page.onLoadFinish(); // as the model download reports when the models are there
        for (int i = 0; i < 200 && !page.getModelLoaded(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(page.getModelLoaded());
        assertEquals(View.GONE, page.getBinding().autoBodySeekbar.getVisibility());
        for (EditItem part : page.getAutoAdapter().getBodyItems()) assertFalse(part.getEnabled());
    }
}
