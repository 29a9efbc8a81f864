package app.listeners

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.AppUtils
import app.bitmap.ToastUtils
import app.bitmap.setVisibleOrGone
import app.component.DialogLauncher
import app.dialog2.TypeDialog
import app.imageedit.ImageNotFaceFragment
import app.imageedit.ReportIssueFragment
import app.imageedit.ReportIssueItem
import app.support.AppHelper
import faceapp.photoeditor.face.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.report.SendReportJob
import app.setting.RemoveTipsDialog
import app.tasks3.TaskDialog
import com.inmobi.media.z6_2
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewActivity

class DialogActionClickListener(
    @JvmField val target: Any, @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> z6_2.a(target as z6_2, v)
            1 -> {
                val activity = target as ChoosePhotoActivity
                val bundle = Bundle()
                bundle.putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                DialogLauncher.showFragmentAnimated(activity, bundle, true)
            }

            2 -> {
                val activity = target as PortraitPreviewActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            3 -> {
                val dialog = target as RemoveTipsDialog
                val activity = dialog.appActivity
                DialogLauncher.removeFragment(activity, RemoveTipsDialog::class.java)
            }

            4 -> {
                val dialog = target as TypeDialog
                val binding = dialog.binding
                if (v == binding.btnConfirm) {
                    dialog.dismissListener?.onDismiss(dialog)

                    if (dialog.isKeyListenerEnabled) {
                        if (dialog.isAdded && !dialog.isRemoving) {
                            dialog.dismiss()
                        }
                    }
                }
            }

            5 -> {
                val dialog = target as TaskDialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            6 -> {
                val fragment = target as ImageNotFaceFragment
                fragment.dismissAndCount()
            }

            else -> {
                val fragment = target as ReportIssueFragment
                val adapter = fragment.adapter
                if (adapter.selectedPosition == -1) {
                    ToastUtils.showToast(fragment.requireContext(), 0, AppHelper.decodeString("", ""))
                    return
                }
                val item = adapter.getItem(adapter.selectedPosition) as ReportIssueItem?
                if (item != null) {
                    val context = fragment.appContext
                    Analytics.logEventWithAction(
                        context,
                        PageType.Report_Click,
                        AppHelper.decodeString("", ""),
                        true
                    )
                    val eventParam = when (item.type) {
                        0 -> AppHelper.decodeString("", "")
                        1 -> AppHelper.decodeString("", "")
                        2 -> AppHelper.decodeString("", "")
                        3 -> AppHelper.decodeString("", "")
                        4 -> AppHelper.decodeString("", "")
                        5 -> AppHelper.decodeString("", "")
                        else -> AppHelper.decodeString("", "")
                    }

                    val details = fragment.binding.etReportDetails.text.toString()
                    val others =
                        "version: " + AppUtils.getVersionCode(context) + " info: $eventParam, detail: $details"
                    val job = SendReportJob(
                        fragment.source,
                        fragment.reportImage,
                        fragment.reportInfo,
                        others
                    )
                    CoroutineScope(Dispatchers.IO).launch { job.run() }

                    // The editor shows "sent" for three seconds.
                    val success = fragment.activity?.findViewById<View>(R.id.a57)
                    if (success != null) {
                        success.setVisibleOrGone(true)
                        success.postDelayed({ success.setVisibleOrGone(false) }, 3000)
                    }
                    fragment.onReportClick()
                }
            }
        }
    }
}
