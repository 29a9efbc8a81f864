package app.tasks3

import android.app.Dialog
import android.content.Context

/** A plain dialog a task shows while it runs; a tap on its action closes it. */
class TaskDialog(context: Context) : Dialog(context)
