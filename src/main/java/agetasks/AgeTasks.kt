package agetasks

import android.util.SparseArray
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import app.dialog2.TypeDialog
import beans.AgeItem
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.age.AgeEditActivity
import faceapp.photoeditor.face.activity.age.AgeSelectActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import unnamed.FaceInfo
import unnamed.OnTouchUpListener
import unnamed.PropertyKeys

// The age screens' (activity/age/AgeSelectActivity, AgeEditActivity) listeners and coroutine work.

/** A tap on a face of the outline chooses the face to age. */
class OutlineTouchUp(private val activity: AgeSelectActivity) : OnTouchUpListener {
    override fun onTouchUp(index: Int) {
        if (index >= 0) activity.vm.faceIndex = index
    }
}

class SelectBackCallback(private val activity: AgeSelectActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}

/** The generation's progress shows in the progress page while the select screen is open. */
class SelectStateCollector(private val activity: AgeSelectActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.vm.progress.collect { if (it > 0) AgeSelectActivity.showFromActivity(activity, it) }
    }
}

/** The tip dialog's button only closes it. */
class TipDialogClick : TypeDialog.TypeDialogDismissListener {
    override fun onDismiss(dialog: DialogFragment?) {}
}

/** The edit screen's arguments: 0 the age style, 1 the edit mode. */
class EditArgReader(private val activity: AgeEditActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) {
        activity.intent.getSerializableExtra(PropertyKeys.decode("", "")) as? AgeItem
    } else {
        activity.intent.getIntExtra(PropertyKeys.decode("", ""), 0)
    }
}

/** The edit screen's flags: 0 the style is unlocked, 1 the index of the first age. */
class EditFlagReader(private val activity: AgeEditActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) {
        activity.intent.getBooleanExtra(PropertyKeys.decode("", ""), false)
    } else {
        activity.intent.getIntExtra(PropertyKeys.decode("", ""), 0)
    }
}

/** The generation's progress moves the progress page. */
class EditStateCollector(private val activity: AgeEditActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.vm.progress.collect { if (it in 1..99) activity.updateProgress(it, false) }
    }
}

/** The aged photo shows in the editor; a failure keeps the last choice and says so. */
class EditResultCollector(private val activity: AgeEditActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.vm.results.collect { result ->
            AgeEditActivity.dismissResultFragment(activity)
            val bitmap = result.bitmap
            if (bitmap != null) {
                activity.generating = false
                activity.selectedPosition = activity.getSubClassifyAdapter().selectedPosition
                activity.vb.editView.setBitmap(bitmap)
            } else {
                activity.restoreSelection()
                Toast.makeText(activity, R.string.age_failed, Toast.LENGTH_SHORT).show()
            }
            activity.progress = 0
        }
    }
}

/** The faces found in the photo, as the outline view takes them. */
internal fun outlineFaces(activity: AgeSelectActivity): SparseArray<FaceInfo> {
    val faces = SparseArray<FaceInfo>()
    val bitmap = activity.vm.originBitmap
    activity.vm.faceData?.faceInfos?.forEachIndexed { i, face ->
        val rect = face?.faceRect ?: return@forEachIndexed
        faces.put(i, FaceInfo().apply {
            rect.roundOut(faceRect)
            imageWidth = bitmap?.width ?: 0
            imageHeight = bitmap?.height ?: 0
        })
    }
    return faces
}
