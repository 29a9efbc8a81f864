package app.bitmap

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import app.media.Logger
import app.support.AppHelper

class RateAppClickListener(
    private val dialog: Dialog,
    private val activity: Activity,
    private val packageName: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()

        val marketUri = "market://details?id=$packageName"
        val webUri = "https://play.google.com/store/apps/details?id=$packageName"

        val marketPackage = AppUtils.marketPackage

        if (AppUtils.isAppEnabled(activity, marketPackage)) {
            // Try the store app directly first, then fall back to opening the web link
            try {
                val uri = Uri.parse(marketUri)
                val intent = Intent(AppHelper.decodeString("", ""))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.setClassName(
                    marketPackage,
                    AppHelper.decodeString("", "")
                )
                intent.data = uri
                activity.startActivityForResult(intent, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log(
                    AppHelper.decodeString("", ""),
                    AppHelper.decodeString("", "")
                )
                try {
                    val uri = Uri.parse(webUri)
                    val intent = Intent(AppHelper.decodeString("", ""))
                    intent.setPackage(marketPackage)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = uri
                    activity.startActivityForResult(intent, 1)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    Logger.log(
                        AppHelper.decodeString("", ""),
                        AppHelper.decodeString("", "")
                    )
                    try {
                        val uri = Uri.parse(webUri)
                        val intent = Intent(AppHelper.decodeString("", ""))
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = uri
                        activity.startActivityForResult(intent, 1)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        Logger.log(
                            AppHelper.decodeString("", ""),
                            AppHelper.decodeString("", "")
                        )
                    }

                }
            }

        } else {
            try {
                val uri = Uri.parse(webUri)
                val intent = Intent(AppHelper.decodeString("", ""))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = uri
                activity.startActivityForResult(intent, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log(
                    AppHelper.decodeString("", ""),
                    AppHelper.decodeString("", "")
                )
            }

        }
    }
}
