package fragments

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.analytics.Analytics
import app.analytics.PageType
import app.imageedit.ReportIssueFragment
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.age.AgeEditActivity
import unnamed.PropertyKeys
import unnamed.ViewUtils

// The age editor's (activity/age/AgeEditActivity) listeners.

/** 10: the storage permission was given: the save goes on. */
class PermissionAction(private val activity: AgeEditActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.startSaveFlow()
}

/** 4: the report line opens the report page, as the report button does. */
class ViewClickAction(private val activity: AgeEditActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        Analytics.logEvent(activity, PageType.Report_Click, PropertyKeys.decode("", ""), true)
        ViewUtils.setVisible(activity.vb.fullMask, true)
        activity.showFragment(ReportIssueFragment::class.java, null, R.id.root_report, true, true)
    }
}

/** 1: while pressed, the editor shows the photo as it was opened. */
class CompareTouchListener(private val activity: AgeEditActivity, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val shown = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> activity.vm.originBitmap
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activity.vm.resultBitmap ?: activity.vm.originBitmap
            else -> return true
        }
        shown?.let { activity.vb.editView.setBitmap(it) }
        return true
    }
}
