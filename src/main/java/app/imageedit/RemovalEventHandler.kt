package app.imageedit

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.component.DialogLauncher
import app.lookup.SettingsStore
import app.media.Logger
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.cache.HistoryChangedEvent
import app.support.AppHelper
import faceapp.photoeditor.face.R
import kotlinx.coroutines.Dispatchers

class RemovalEventHandler(
    val owner: ImageRemoveFragment
) : Function1<HistoryChangedEvent, Unit> {
    override fun invoke(event: HistoryChangedEvent) {
        when (event.type) {
            5 -> {
                owner.isLoading = event.selected

                ViewUtils.setViewEnabled(
                    owner.binding.seekbarRemove,
                    owner.isLoading
                )

                if (!owner.eraserMode) {
                    owner.eraserMode = true
                }

                val view = owner.containerBinding.removalView

                if (owner.isLoading) {
                    val shouldAnimate = !view.isMaskEmpty && !view.isEraserMode

                    if (!shouldAnimate) {
                        owner.toolAnimator?.cancel()
                        val innerView = owner.containerBinding.removalView
                        innerView.isEraserMode = false
                        ViewUtils.setVisibleOrGone(owner.btnAiCutout, false)
                    } else if (!ViewUtils.isViewVisible(owner.btnAiCutout)) {
                        ViewUtils.setVisibleOrGone(owner.btnAiCutout, true)

                        val animator = ObjectAnimator.ofFloat(
                            owner.btnAiCutout,
                            AppHelper.decodeString("", ""),
                            0f, 25f, -25f, 25f, -25f, 0f
                        )
                        animator.duration = 500L
                        animator.repeatCount = 2
                        animator.start()
                        owner.toolAnimator = animator

                        val keyHolder = SettingsStore.Keys.showRemoveGuide
                        if (SettingsStore.getBoolean(keyHolder, true)) {
                            val activity = owner.appActivity
                            val args = Bundle().apply {
                                putInt(AppHelper.decodeString("", ""), 2)
                            }
                            val dialogFragment =
                                DialogLauncher.addFragment(
                                    activity,
                                    RemoveGuideFragment::class.java,
                                    args,
                                    R.id.layoutGuide
                                )

                            ViewUtils.setVisibleOrInvisible(owner.binding.layoutImageRemove, false)

                            (dialogFragment as? RemoveGuideFragment)?.callback =
                                RemoveLayoutShowLambda(owner)

                            SettingsStore.put(keyHolder, false)
                        }
                    }
                } else {
                    owner.toolAnimator?.cancel()
                    ViewUtils.setVisibleOrGone(owner.btnAiCutout, false)
                }

                owner.updateUndoRedo()
            }

            6 -> {
                val removalView = owner.containerBinding.removalView

                val maskBitmap: Bitmap? = removalView.getMaskBitmapInverse()
                val historyRecord = owner.containerBinding.removalView.historyRecord

                val hasRecord = historyRecord != null
                val hasValidMask = BitmapUtils.isBitmapValid(maskBitmap)

                if (hasValidMask && hasRecord) {
                    val maskWidth = maskBitmap!!.width
                    val maskHeight = maskBitmap.height

                    if (!owner.cutoutRunning) {
                        owner.cutoutRunning = true

                        owner.lifecycleScope.launch(Dispatchers.IO) {
                            RemoveSegmentTask(
                                historyRecord!!,
                                maskWidth,
                                maskHeight,
                                owner,
                                maskBitmap
                            ).run()
                        }

                        ViewUtils.setVisibleOrGone(owner.loadingView, true)
                    }
                } else {
                    owner.finishRemoval(false)

                    Logger.log(
                        owner.logTag,
                        AppHelper.decodeString(
                            "",
                            ""
                        )
                    )
                }
            }
        }
    }
}
