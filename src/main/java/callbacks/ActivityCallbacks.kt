package callbacks

import android.content.Intent
import app.analytics.Analytics
import app.analytics.PageType
import beans.AgeItem
import faceapp.photoeditor.face.activity.ImageEditResultActivity
import faceapp.photoeditor.face.activity.age.AgeEditActivity
import faceapp.photoeditor.face.activity.age.AgeSelectActivity
import unnamed.PropertyKeys
import unnamed.RewardAdHelper
import unnamed.ViewUtils

// The age screens' (activity/age/AgeSelectActivity, AgeEditActivity) small actions and lazy values.

/** 17 (edit): the saved photo goes to the result page; 18 (select): the rewarded ad that unlocks a style. */
class ActivityAction(private val activity: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        17 -> {
            val edit = activity as AgeEditActivity
            edit.vb.progressbarSave.visibility = android.view.View.GONE
            Analytics.logEvent(edit, PageType.Age_Flow, "Save", true)
            edit.startActivity(Intent(edit, ImageEditResultActivity::class.java))
        }
        else -> RewardAdHelper(activity as AgeSelectActivity)
    }
}

/** 14: the age style the screen was opened with. */
class ActivitySupplier(private val activity: AgeSelectActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.intent.getSerializableExtra(PropertyKeys.decode("", "")) as? AgeItem
}

/** 15: the style is already unlocked. */
class ActivityFlag(private val activity: AgeSelectActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.intent.getBooleanExtra(PropertyKeys.decode("", ""), false)
}

/** 15: the edit mode the screen was opened with. */
class ActivityOption(private val activity: AgeSelectActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.intent.getIntExtra(PropertyKeys.decode("", ""), 0)
}

/** 20: the index of the style's first age. */
class ActivityProvider(private val activity: AgeEditActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.intent.getIntExtra(PropertyKeys.decode("", ""), 0)
}

/** 13: the photo's size, as the editor shows it. */
class ActivityResource(private val activity: AgeEditActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.bitmap?.let { android.util.Size(it.width, it.height) }
}

/** 3: after a while the pro offers start turning over in place of the pro button; then the ticker stops. */
class ActivityTick(private val activity: AgeEditActivity, private val kind: Int) : () -> Boolean {
    private var seconds = 0

    override fun invoke(): Boolean {
        if (++seconds < FLIPPER_DELAY_S) return true
        activity.flipperEnabled = true
        ViewUtils.setVisible(activity.vb.editPro, false)
        ViewUtils.setVisible(activity.vb.cvfFlipper, true)
        activity.vb.cvfFlipper.startFlipping()
        return false
    }

    private companion object {
        const val FLIPPER_DELAY_S = 3
    }
}
