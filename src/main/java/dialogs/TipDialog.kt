package dialogs

import app.dialog2.TypeDialog

/** The tip dialog is the project's TypeDialog: icon, title, message and one button. */
typealias TipDialog = TypeDialog

var TypeDialog.message: String?
    get() = content
    set(value) {
        content = value
    }

var TypeDialog.dismissible: Boolean
    get() = cancelOnTouchOutside
    set(value) {
        cancelOnTouchOutside = value
    }

/** The button closes the dialog; the listener hears of it. */
var TypeDialog.buttonClick: TypeDialog.TypeDialogDismissListener?
    get() = dismissListener
    set(value) {
        dismissListener = value
    }
