package app.imageedit

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.dialog.DialogLauncher
import app.lookup.SettingsStore
import app.media.Logger
import app.portrait.listeners.CoroutineUtils
import app.removal.HistoryChangedEvent
import app.support.AppHelper
import faceapp.photoeditor.face.R
import kotlinx.coroutines.Dispatchers

class RemovalEventHandler(
    val owner: ImageRemoveFragment
) : Function1<HistoryChangedEvent, Unit> {
    override fun invoke(event: HistoryChangedEvent) {
        when (event.type) {
            5 -> {
                owner.isLoading = event.enabled

                ViewUtils.setViewEnabled(
                    owner.getBinding().seekbarRemove,
                    owner.isLoading
                )

                if (!owner.eraserMode) {
                    owner.eraserMode = true
                }

                val view = owner.containerBinding.removalView

                if (view.isDrawing) {
                    val shouldAnimate = view.paths.isNotEmpty() && !view.isErasing

                    if (!shouldAnimate) {
                        owner.toolAnimator?.cancel()
                        val innerView = owner.containerBinding.removalView
                        innerView.setEraserMode(false)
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
                        if (SettingsStore.getBoolean(keyHolder.value, true)) {
                            val activity = owner.getHostActivity()
                            val args = Bundle().apply {
                                putInt(AppHelper.decodeString("", ""), 2)
                            }
                            val dialogFragment =
                                DialogLauncher.showDialog(
                                    activity,
                                    RemoveGuideFragment::class.java,
                                    args,
                                    R.id.layoutGuide
                                )

                            ViewUtils.setVisibleOrInvisible(owner.getBinding().layoutImageRemove, false)

                            (dialogFragment as? RemoveGuideFragment)?.onFinished =
                                RemovalViewActionListener(owner)

                            SettingsStore.put(keyHolder.value, false)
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
                val historyRecord = owner.containerBinding.removalView.getHistoryRecord()

                val hasRecord = historyRecord != null
                val hasValidMask = BitmapUtils.isBitmapValid(maskBitmap)

                if (hasValidMask && hasRecord) {
                    val maskWidth = maskBitmap!!.width
                    val maskHeight = maskBitmap.height

                    if (!owner.cutoutRunning) {
                        owner.cutoutRunning = true

                        CoroutineUtils.launch(
                            CoroutineUtils.scopeOf(owner),
                            Dispatchers.IO,
                            null,
                            RemoveSegmentTask(
                                historyRecord,
                                maskWidth,
                                maskHeight,
                                owner,
                                maskBitmap
                            )
                        )

                        BaseImageFragment.showLoading(owner)
                    }
                } else {
                    owner.finishRemoval(false)

                    Logger.logMessage(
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
