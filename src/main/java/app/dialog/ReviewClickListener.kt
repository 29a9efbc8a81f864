package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.link.LinkInfo
import app.listener.ResultCallback
import app.support.AppHelper

internal class ReviewClickListener(
    val dialog: Dialog,
    val appInfo: RatingDialog,
    val reviewRequest: LinkInfo,
    val context: Context,
    private val analytics: ResultCallback?
    
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val rate = appInfo.rating
        if (rate > 4) {
            AppHelper.openUrl(context, reviewRequest)
            if (analytics != null) analytics?.onResult(
                AppHelper.decode("", ""),
                AppHelper.decode("", ""),
                "Review:${appInfo.rating}"
            )
            if (dialog.isShowing)
                dialog.dismiss()
        } else {
            analytics?.onConfirm()
            analytics?.onResult(
                AppHelper.decode("", ""),
                AppHelper.decode("", ""),
                "Review:${appInfo.rating}"
            )
        }
    }
}
