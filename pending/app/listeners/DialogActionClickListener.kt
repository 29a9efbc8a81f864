package app.listeners

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.AppUtils
import app.bitmap.ToastUtils
import app.bitmap.visibleOrGone
import app.component.DialogLauncher
import app.continuation.AppScopes
import app.dialog2.TypeDialog
import app.editor.gesture.HideSuccessRunnable
import app.imageedit.ImageNotFaceFragment
import app.imageedit.ReportIssueFragment
import app.portrait.listeners.CoroutineUtils
import app.report.SendReportJob
import app.setting.RemoveTipsDialog
import app.tasks3.TaskDialog
import com.inmobi.media.z6_2
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewActivity
import faceapp.photoeditor.face.vm.ImageEditViewModel

class DialogActionClickListener(
    @JvmField val target: Any, @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> z6_2.a(target as z6_2, v)
            1 -> {
                val activity = target as ChoosePhotoActivity
                val bundle = Bundle()
                bundle.putString(D5.d_2.a("", ""), D5.d_2.a("", ""))
                DialogLauncher.showFragmentAnimated(activity, bundle, true)
            }

            2 -> {
                val activity = target as PortraitPreviewActivity
                activity.onBackPressedDispatcher.c()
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

                    if (dialog.keyListenerEnabled) {
                        if (dialog.O() && !dialog.m) {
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
                    val text = D5.d_2.a("", "")
                    val context = App.context
                    // The shared toast is created once; the same text is only shown again, other text replaces it
                    if (ToastUtils.toast == null) {
                        try {
                            val toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)
                            ToastUtils.toast = toast
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            ToastUtils.toast?.show()
                            ToastUtils.lastShowTime = System.currentTimeMillis()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ToastUtils.currentTime = System.currentTimeMillis()
                        if (text == ToastUtils.lastMessage) {
                            if (ToastUtils.currentTime - ToastUtils.lastShowTime > 0) {
                                ToastUtils.toast?.duration = Toast.LENGTH_SHORT
                                ToastUtils.toast?.setGravity(Gravity.CENTER, 0, 0)
                                ToastUtils.toast?.show()
                            }
                        } else {
                            ToastUtils.lastMessage = text
                            ToastUtils.toast?.duration = Toast.LENGTH_SHORT
                            ToastUtils.toast?.setText(text)
                            ToastUtils.toast?.setGravity(Gravity.CENTER, 0, 0)
                            ToastUtils.toast?.show()
                        }
                    }
                    ToastUtils.lastShowTime = ToastUtils.currentTime
                    return
                }
                val item = adapter.getItem(adapter.selectedPosition)
                if (item != null) {
                    val context = fragment.appContext
                    Analytics.logEventWithAction(
                        context,
                        PageType.Report_Click,
                        D5.d_2.a("", ""),
                        true
                    )
                    val eventParam = when (item.type) {
                        0 -> D5.d_2.a("", "")
                        1 -> D5.d_2.a("", "")
                        2 -> D5.d_2.a("", "")
                        3 -> D5.d_2.a("", "")
                        4 -> D5.d_2.a("", "")
                        5 -> D5.d_2.a("", "")
                        else -> D5.d_2.a("", "")
                    }

                    val details = fragment.binding.etReportDetails.text.toString()
                    val viewModel = fragment.viewModel as ImageEditViewModel
                    val modeName = when (viewModel.editMode) {
                        0 -> D5.d_2.a("", "")
                        1 -> D5.d_2.a("", "")
                        2 -> D5.d_2.a("", "")
                        3 -> D5.d_2.a("", "")
                        7 -> D5.d_2.a("", "")
                        9 -> D5.d_2.a("", "")
                        10 -> D5.d_2.a("", "")
                        else -> D5.d_2.a("", "")
                    }

                    val others =
                        "version: " + AppUtils.getVersionCode(context) + " info: $eventParam, detail: $details"
                    val job = SendReportJob(
                        modeName,
                        viewModel.currentKey,
                        viewModel.setCurrentKey,
                        others,
                        null
                    )
                    CoroutineUtils.launchCoroutine(AppScopes.global, null, null, job, 3)

                    val activity = fragment.imageEditActivity
                    if (activity != null) {
                        activity.binding.tvReportIssueSuccess.visibleOrGone(true)
                        activity.binding.tvReportIssueSuccess.postDelayed(
                            HideSuccessRunnable(
                                activity,
                                1
                            ), 3000
                        )
                    }
                    fragment.onReportClick()
                }
            }
        }
    }
}
