package app.dialog2

/** The dialog whose close click tells its helper (DialogHelper takes a LoadingDialog). */
typealias BaseDialog = LoadingDialog
