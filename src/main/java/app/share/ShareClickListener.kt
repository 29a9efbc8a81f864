package app.share

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View

/** Sends the share intent from the share dialog (kind 1: to any app that takes it), then closes the dialog. */
class ShareClickListener(
    private val kind: Int, private val activity: Activity, private val intent: Intent, private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        try {
            activity.startActivity(if (kind == 1) Intent.createChooser(intent, null) else intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
