/*
 * Builds an AlertDialog from a message and two buttons that call whichever callbacks were set;
 * showIn and dismissDialog wrap show and dismiss with fragment state checks.
 */
package unlock

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import faceapp.photoeditor.face.R

/** Asks to unlock a pro style by watching a rewarded ad: [onConfirm] to watch, [onCancel] not to. */
class UnlockDialog : DialogFragment() {
    /**
     * Plain properties, not saved with the fragment, so a dialog recreated by the system has both
     * null until set again, and its buttons then only close it.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.avatar_unlock_message)
            .setPositiveButton(R.string.ok) { _: DialogInterface, _: Int -> onConfirm?.invoke() }
            .setNegativeButton(R.string.no) { _: DialogInterface, _: Int -> onCancel?.invoke() }
            .create()

    fun showIn(manager: FragmentManager) {
        // After the manager has saved its state, show would commit a transaction that throws, so
        // the call is skipped.
        if (!manager.isStateSaved) show(manager, "UnlockDialog")
    }

    fun dismissDialog() {
        // isAdded excludes a fragment that was never shown or is already gone, and allowing state
        // loss lets the dismiss run after state is saved.
        if (isAdded) dismissAllowingStateLoss()
    }
}
