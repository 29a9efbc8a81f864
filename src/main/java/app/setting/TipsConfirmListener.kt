/*
 * On click, sets ActivityTracker.isRestartFlag to true only when which is 1. It then runs
 * ProStatusUpdateCoroutine.update in the fragment's lifecycleScope, so it is cancelled with that
 * scope.
 */
package app.setting

import android.content.DialogInterface
import app.beauty.color.AppUtils
import app.lookup.ActivityTracker
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class TipsConfirmListener(private val fragment: SettingFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        ActivityTracker.isRestartFlag = which == 1
        fragment.lifecycleScope.launch(AppUtils.createDefault()) {
            ProStatusUpdateCoroutine(fragment).update()
        }
    }
}
