/*
 * Dismiss callback that calls x0 on the dialog fragment it receives, doing nothing when given
 * null.
 */
package app.bitmap;

import androidx.fragment.app.m_2;

import app.dialog2.TypeDialog;

public final class DismissListenerImpl implements TypeDialog.TypeDialogDismissListener {

    @Override
    public final void onDismiss(m_2 dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.x0();
        }
    }
}
