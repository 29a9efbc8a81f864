package app.settings.model

/** One share target of a result page: its id (the click's type), icon, label and the target app's package. */
class ShareItem(val type: Int, val iconRes: Int, val text: String, val packageName: String)
