/*
 * Dismiss listener that clears the tool bar's stored confirm dialog once that dialog closes, so no
 * stale dialog is kept.
 */
package unnamed;

import android.content.DialogInterface;

import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

/** 0: the tool bar forgets its confirm dialog once it is closed. */
public final class DialogDismissLambda implements DialogInterface.OnDismissListener {
    private final EditSuperTools tools;
    private final byte kind;

    public DialogDismissLambda(EditSuperTools tools, byte kind) {
        this.tools = tools;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only kind 0 acts; any other kind does nothing on dismiss.
        if (kind == 0) {
            tools.dialogFragment = null;
        }
    }
}
