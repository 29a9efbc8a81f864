/*
 * Opens the photo editor activity and checks its exit prompt. Touching the face-select control
 * shows an AlertDialog; its negative button closes only the dialog, and its positive button
 * finishes the activity. The screen qualifier fixes a phone-sized layout. The main looper is idled
 * after each click, so dismiss and finish work has run before the checks.
 */
package app.dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;

/** The editor's exit dialog: leaving asks first; cancel stays, OK closes the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorExitDialogTest {
    @Test
    public void okClosesTheEditorCancelStays() throws Exception {
        Host.boot();
        ActivityController<ImageEditNewActivity> controller = Robolectric.buildActivity(ImageEditNewActivity.class);
        // The editor halts at its signature check in onCreate (System.exit): the test goes on behind the check.
        Host.behindSignatureCheck(controller::create);
        // create has already run above, so only start is left for the controller.
        ImageEditNewActivity activity = controller.start().get();

        // The face-select control is the one that asks before leaving.
        activity.onClick(activity.getEditorBinding().ivSelectFace);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // Cancel dismisses the dialog only; the editor keeps running.
        assertFalse(activity.isFinishing());

        activity.onClick(activity.getEditorBinding().ivSelectFace);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK must leave the editor finishing.
        assertTrue(activity.isFinishing());
    }
}
