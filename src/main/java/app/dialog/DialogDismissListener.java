/*
 * Dialog dismiss listener built from a ResultCallback; its onDismiss takes no action on the
 * dismissed dialog.
 */
package app.dialog;

import app.listener.ResultCallback;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public DialogDismissListener(ResultCallback onDelayDismiss) {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }

}
