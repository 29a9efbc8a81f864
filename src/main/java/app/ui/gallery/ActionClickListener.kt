/*
 * Handles clicks for several unrelated screens through one listener, where the action code picks a
 * branch and target is cast to the type that branch expects. A mismatched pair of action and
 * target throws ClassCastException at click time. The branches forward add-photo taps, close a
 * bottom sheet, count rapid taps, open the store page and start a job, cancel a loading dialog, or
 * report an issue.
 */
package app.ui.gallery

import android.view.View
import app.bitmap.AppUtils
import app.coroutines.DispatcherProvider
import app.dialog2.RemoveLoadingDialog
import app.imageedit.ReportIssueFragment
import app.portrait.listeners.CoroutineUtils
import app.setting.PortraitDialogFragment
import app.subscribe.SubscribeProFragment2
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val adapter = target as ViewHolderOwner
                val listener = adapter.listener
                listener.onAddPhotoClicked()
            }
            1 -> {
                val bottomSheetDialog = target as BottomSheetDialog
                bottomSheetDialog.dismiss()
            }
            2 -> {
                val instance = target as SubscribeProFragment2
                // 点击频率控制
                val currentTime = System.currentTimeMillis()
                // Taps more than a second apart restart the count at 1, and quicker taps increment
                // it and wrap to 0 once it passes 5, e.g. six fast taps give 1, 2, 3, 4, 5, 0.
                if (currentTime - instance.lastClickTime > 1000L) {
                    instance.retryCount = 1
                } else {
                    instance.retryCount++
                    if (instance.retryCount > 5) {
                        instance.retryCount = 0
                    }
                }
                instance.lastClickTime = currentTime
            }
            3 -> {
                val instance = target as PortraitDialogFragment
                instance.setupViews()
                instance.binding.root.setTag(1)
                AppUtils.openMarket(instance.requireActivity(), instance.requireContext().packageName)
                val lifecycleScope = CoroutineUtils.getLifecycleScope(instance)
                // RateFlagJob runs on the fragment's lifecycle scope with the default dispatcher,
                // after the market page has been requested.
                CoroutineUtils.launchCoroutine(lifecycleScope, DispatcherProvider.createDefault(),
                    kotlinx.coroutines.CoroutineStart.DEFAULT, PortraitDialogFragment.RateFlagJob(2, null))
            }
            4 -> {
                val instance = target as RemoveLoadingDialog
                instance.progressAnimator?.cancel()
                instance.listener?.onCancel()
            }
            else -> {
                // Any action code other than 0 to 4 lands here.
                val reportIssue = target as ReportIssueFragment
                reportIssue.onReportClick()
            }
        }
    }
}
