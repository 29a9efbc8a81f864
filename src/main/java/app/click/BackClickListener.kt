package app.click

/** The back buttons of the dialogs: app.listeners.DialogActionClickListener. */
typealias BackClickListener = app.listeners.DialogActionClickListener
