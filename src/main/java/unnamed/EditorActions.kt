package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.component.DialogLauncher
import app.lookup.SettingsStore
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import kotlinx.coroutines.launch

// The editor screen's (activity/edit/ImageEditNewActivity) small actions and listeners.

/**
 * The editor's values read from how it was opened, and its deferred actions: 1 the draft's id (-1 none),
 * 2 the tool to open first, 3 where the photo comes from, 4 the mode to open it in, 5 the feature's name,
 * 12 a demo photo, 13 the editor's own views, 14 the photo's loader, 15 the page to open; 0/11 after a size
 * change the photo is drawn again, 6 after the storage permission the save goes on, 7 the save (after its ad),
 * 8 whether the watermark is left off (pro), 10 the end of the save overlay's countdown.
 */
class ActivityAction(private val activity: ImageEditNewActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? {
        val intent = activity.intent
        val key = PropertyKeys.decode("", "")
        return when (kind.toInt()) {
            0, 11 -> activity.getEditorBinding().editView.invalidate()
            1 -> intent.getIntExtra(key, -1)
            2 -> intent.getStringExtra(key) ?: ""
            3 -> intent.getStringExtra(key) ?: ""
            4 -> intent.getIntExtra(key, -1)
            5 -> intent.getStringExtra(key) ?: ""
            6 -> activity.handleSave()
            7 -> activity.lifecycleScope.launch { activity.prepareExitTransition(false) }
            8 -> SettingsStore.isPro()
            10 -> activity.resetSaveOverlay()
            12 -> intent.getBooleanExtra(key, false)
            13 -> activity.vb.editLayoutView.binding
            14 -> SourceLoader()
            else -> intent.getIntExtra(key, 0)
        }
    }
}

/**
 * Clicks of a screen's views. The editor: 0 back on the title bar: its own action, else the editor's back; 1 the
 * unlock banner: the pro page; 2 compare. Feedback and banner-photo screens: their own click handling (FeedbackClicks).
 */
class ActivityClickListener(private val target: Any, private val kind: Byte) : View.OnClickListener {
    private val activity: ImageEditNewActivity get() = target as ImageEditNewActivity

    override fun onClick(v: View) {
        if (target !is ImageEditNewActivity) {
            FeedbackClicks.onClick(target, kind.toInt(), v)
            return
        }
        when (kind.toInt()) {
            0 -> {
                val callback = activity.pendingCallback
                if (callback != null) callback.invoke() else activity.handleBackPress()
            }
            1 -> activity.onClick(activity.vb.tvGoPro)
            else -> activity.getEditorBinding().editView.invalidate()
        }
    }
}

/** Once laid out (0 the compare button, 4 the screen), the photo's place is measured again. */
class ActivityRunnable(private val activity: ImageEditNewActivity, private val kind: Byte) : Runnable {
    override fun run() = activity.updateEditorSize()
}

/** 0 the save overlay has faded: its navigation bar colour goes; 1 the lottie has played: it hides. */
class AnimationEndListener(private val activity: ImageEditNewActivity, private val kind: Byte) : AnimatorListenerAdapter(),
    () -> Unit {
    override fun onAnimationEnd(animation: Animator) = invoke()

    override fun invoke() {
        if (kind.toInt() == 0) activity.navBar.removeStyle(activity.lock) else ViewUtils.setVisible(activity.vb.loading, false)
    }
}

/** The face points are ready: the open tool's pending effect is applied ([keepResult]) and its views go. */
class ApplyEffectAction(private val activity: ImageEditNewActivity, private val keepResult: Boolean,
                        private val compareVisible: Boolean) : VoidCallback {
    override fun invoke(): Any? {
        val vm = activity.vm
        if (keepResult) vm.appliedEffects.putAll(vm.pendingEffects)
        vm.pendingEffects.clear()
        activity.hideEffectViews(compareVisible)
        return Unit
    }
}

/** A result callback that runs an action once the result is there. */
class CallbackWrapper(private val action: VoidCallback, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        action.invoke()
    }
}

/** 8: a processed photo is shown in the editor and becomes the current picture. */
class BitmapResultHandler(private val activity: ImageEditNewActivity, private val kind: Byte) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap == null) return
        activity.vm.currentBitmap = bitmap
        FacePicEditorView.initBitmap(activity.getEditorBinding().editView, bitmap, false, 6)
    }
}

/** The screen's size changed: the photo's place is measured again. */
class LayoutChangeHandler(private val activity: ImageEditNewActivity, private val kind: Byte) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                                oldRight: Int, oldBottom: Int) {
        if (bottom - top != oldBottom - oldTop) activity.updateEditorSize()
    }
}

/** 7: the screen is laid out: the photo's place is measured. */
class LayoutReadyAction(private val root: View, private val activity: ImageEditNewActivity, private val kind: Byte) :
    (View) -> Unit {
    override fun invoke(view: View) = activity.updateEditorSize()
}

/** 13: the loading page's progress follows the animator. */
class ProgressUpdateListener(private val activity: ImageEditNewActivity, private val kind: Byte) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.progress = animation.animatedValue as Int
        ImageEditNewActivity.showProgressAt(activity, activity.progress, null, 6)
    }
}

/** 7: the overlay over the photo takes every touch while it shows. */
class TouchHandler(private val activity: ImageEditNewActivity, private val kind: Byte) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}

/** The photo's watermark was tapped: the offer to remove it (the pro page). */
class CropStateHandler(private val activity: ImageEditNewActivity) : CropStateListener {
    override fun onWatermarkClick() = activity.onClick(activity.vb.tvGoPro)
}

/** 2: a page over the editor closed: the editor's bars come back when none is left. */
class FragmentObserver(private val activity: ImageEditNewActivity, private val kind: Byte) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) activity.updateBottomBar(false)
    }
}

/** The user confirmed leaving the editor without saving. */
class ExitConfirmHandler(private val activity: ImageEditNewActivity, private val save: Boolean) : VoidCallback {
    override fun invoke(): Any? {
        activity.exitEditor()
        return Unit
    }
}

/** Loads the photo the editor opens: [source] holds it once loaded. */
class SourceLoader {
    @JvmField
    val source = ImageBitmaps()

    fun load(activity: ImageEditNewActivity, params: app.media.MediaInfo) {
        activity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            source.orgBitmap = app.bitmap.BitmapUtils.loadMediaBitmap(activity, params)
            source.bitmap = source.orgBitmap
            ImageBitmaps.shared.orgBitmap = source.orgBitmap
            activity.loadBitmapSuspend()
        }
    }
}
