package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.media.MediaInfo
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// The editor screen's (activity/edit/ImageEditNewActivity) coroutine work.

/** 1 the screen opened: the interstitial for the save is made ready; 2 the screen is back: its bars follow the pro state. */
class ActivityInitBlock(private val activity: ImageEditNewActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 1) {
            withContext(Dispatchers.Main) { activity.loadInterstitial() }
        } else {
            ImageEditNewActivity.updateToolbarState(activity, false, false, 7)
        }
    }
}

/** The interstitial before a save may not come: after 3 s the save goes on without it. */
class AdTimeoutBlock(private val flag: TimeoutFlag, private val action: VoidCallback, completion: Continuation<*>?,
                     private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        if (!flag.done) {
            flag.done = true
            action.invoke()
        }
    }
}

/** 14: the chosen face's points go to the effect, then [callback] runs with them. */
class ApplyPointsBlock(private val vm: ImageEditViewModel, private val landmarks: FloatArray,
                       private val callback: (Any?) -> Unit, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { callback(landmarks) }
    }
}

/** 4: a template's photo is saved on its own once its effect is ready; the picture being edited is kept as a draft. */
class AutoSaveBlock(private val activity: ImageEditNewActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.shouldAutoSave()
        val picture = withContext(Dispatchers.Main) {
            activity.vm.currentBitmap?.takeIf { app.bitmap.BitmapUtils.isBitmapValid(it) }?.let { ActivityUtils.copyBitmap(it) }
        } ?: return
        DraftStore.keep(picture)
    }
}

/** 0 the picture last saved for this session (or null), 2 the loaded photo is shown in the editor. */
class BitmapLoadBlock(private val activity: ImageEditNewActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val vm = activity.vm
        if (kind.toInt() == 0) {
            return vm.bitmapHolder.path.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeFile(it) }
        }
        val view = activity.getEditorBinding().editView
        view.setOriginalBitmap(vm.originalBitmap)
        vm.currentBitmap?.let { FacePicEditorView.initBitmap(view, it, true, 6) }
        return Unit
    }
}

/** 22: the editor closed: its template session is over. */
class ClearSessionBlock(private val session: EditSessionData, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        session.effectConfig = null
        session.effectIndex = -1
        session.sliderConfigs = null
    }
}

/** 17/18: the export or share sheet closes. */
class CloseSheetBlock(private val viewModel: SheetViewModel, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.visible.value = false
    }
}

/** Counts [seconds] down, one tick a second, then finishes; cancelled, it says so. */
class CountdownBlock(private val seconds: Long, private val onTick: ActivityCallback, private val onFinish: VoidCallback,
                     private val onCancel: ActivityCallback, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            for (left in seconds downTo 1) {
                onTick.invoke(left)
                delay(1000L)
            }
            onFinish.invoke()
        } catch (e: CancellationException) {
            onCancel.invoke(null)
            throw e
        }
    }
}

/** Before a save, the template session's state is kept; 2 at the start, the photo's place is measured. */
class PrepareBlock private constructor(private val activity: ImageEditNewActivity, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    constructor(activity: ImageEditNewActivity, flag: Boolean, completion: Continuation<*>?) : this(activity, 0.toByte())
    constructor(activity: ImageEditNewActivity, completion: Continuation<*>?, kind: Byte) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 2) {
            withContext(Dispatchers.Main) { activity.updateEditorSize() }
        } else {
            activity.vm.sessionPayload = withContext(Dispatchers.Main) { activity.buildEditJson() }
        }
    }
}

/** 2: a photo's faces are looked for; the photo then goes to [handler] on the main thread. */
class ProcessBitmapBlock(private val bitmap: Bitmap?, private val vm: ImageEditViewModel,
                         private val handler: (Bitmap?) -> Unit, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { handler(bitmap) }
    }
}

/** The save overlay shows ([show]) or goes while the editor works. */
class RefreshBlock(private val activity: ImageEditNewActivity, private val show: Boolean, private val animate: Boolean,
                   completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            ViewUtils.setVisible(activity.vb.progressbarSave, show)
            activity.vb.progressbarSave.isClickable = show
        }
    }
}

/** 16: the applied effects join the photo's history (the tools used, for the save report). */
class SaveHistoryBlock(private val vm: ImageEditViewModel, private val effects: java.util.LinkedHashMap<*, *>,
                       completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.usedItems.addAll(effects.keys.map { it.toString() })
    }
}

/** 19: a picture is shown in the editor. */
class ShowBitmapBlock(private val activity: ImageEditNewActivity, private val bitmap: Bitmap, completion: Continuation<*>?,
                      private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FacePicEditorView.initBitmap(activity.getEditorBinding().editView, bitmap, false, 6)
    }
}

/** The template session's state is kept (when the screen may be closed by the system). */
class StateSaveBlock private constructor(private val activity: ImageEditNewActivity) : suspend (CoroutineScope) -> Unit {
    constructor(activity: ImageEditNewActivity, completion: Continuation<*>?) : this(activity)
    constructor(activity: ImageEditNewActivity, flag: Boolean, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        activity.vm.sessionPayload = withContext(Dispatchers.Main) { activity.buildEditJson() }
    }
}
