package prompt

import app.dialog2.TypeDialog
import app.imageedit.LoadingEffectFragment
import androidx.fragment.app.DialogFragment

/** The avatar's progress page is the project's LoadingEffectFragment. */
typealias ProgressFragment = LoadingEffectFragment

/** The page has shown its end: it goes. */
fun LoadingEffectFragment.finishProgress() {
    setProgress(100)
    if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
}

/** A prompt with a picture, a title, a message and one button: the project's TypeDialog. */
typealias PromptDialog = TypeDialog

var TypeDialog.message: String?
    get() = content
    set(value) {
        content = value
    }

var TypeDialog.imageRes: Int?
    get() = iconRes
    set(value) {
        iconRes = value
    }

var TypeDialog.closable: Boolean
    get() = cancelOnTouchOutside
    set(value) {
        cancelOnTouchOutside = value
    }

/** The button closes the prompt, then runs the action. */
var TypeDialog.onButtonClick: (() -> Unit)?
    get() = null
    set(value) {
        dismissListener = value?.let { action ->
            object : TypeDialog.TypeDialogDismissListener {
                override fun onDismiss(dialog: DialogFragment?) = action()
            }
        }
    }
