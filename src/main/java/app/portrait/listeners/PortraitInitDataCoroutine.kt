package app.portrait.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.bitmap.ViewUtils
import app.image.PortraitResult
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity
import faceapp.photoeditor.face.databinding.ActivityProtraitSelectBinding
import faceapp.photoeditor.face.vm.PortraitSelectViewModel

suspend fun PortraitInitDataCoroutine(activity: PortraitSelectActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        val viewModel = activity.vm as PortraitSelectViewModel
        viewModel.eventFlow.collect { event ->
            when (event) {
                is PortraitResult.Progress -> {
                    (activity.vb as ActivityProtraitSelectBinding)
                        .loading.setProgress(event.progress)
                }
                is PortraitResult.Done -> {
                    ViewUtils.setVisibleOrGone(
                        (activity.vb as ActivityProtraitSelectBinding).loading, false)
                    (activity.vb as ActivityProtraitSelectBinding)
                        .loading.binding.tvLoadingDesc.also { lastingView ->
                            if (lastingView.state == 3) {
                                lastingView.state = 2
                                lastingView.marqueeHandler.sendEmptyMessage(1)
                            }
                        }
                    activity.submitList(event.portraits)
                }
                is PortraitResult.Error -> {
                    ViewUtils.setVisibleOrGone(
                        (activity.vb as ActivityProtraitSelectBinding).loading, false)
                    if (event.errorCode != 1040) {
                        val dialog = activity.errorDialog
                        dialog?.dismiss()
                        activity.errorDialog = app.dialog2.TypeDialog().apply {
                            title = activity.resources.getString(R.string.text_portrait_generate_fail)
                            content = activity.resources.getString(R.string.text_portrait_generate_fail_description)
                            iconRes = R.drawable.icon_dialog_fail
                            cancelOnTouchOutside = false
                            buttonText = activity.resources.getString(R.string.dialog_got_it)
                            dismissListener = PortraitSelectFragmentListener(activity)
                        }
                        activity.errorDialog!!.show(activity.supportFragmentManager)
                    } else {
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
    }
}
