package app.listeners

import android.view.View
import app.component.DialogLauncher
import app.coroutines.DispatcherProvider
import app.portrait.listeners.CoroutineUtils
import app.setting.PortraitDialogFragment
import app.setting.QaFragment
import app.lookup.SettingsStore
import com.inmobi.media.Y7_2
import faceapp.photoeditor.face.activity.PolicyActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity

class RouterClickListener(
    @JvmField val target: Any, @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> Y7_2.a(target as Y7_2, v)
            1 -> PolicyActivity.onViewClick(target as PolicyActivity, v)
            2 -> {
                val activity = target as PortraitSelectFaceActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            3 -> {
                val fragment = target as PortraitDialogFragment
                fragment.dismissSafely()
                fragment.binding.root.tag = 0
                val count = SettingsStore.getInt(SettingsStore.prefs, SettingsStore.Keys.rateCountKey())
                CoroutineUtils.launchCoroutine(
                    CoroutineUtils.lifecycleScope(fragment),
                    DispatcherProvider.io(),
                    null,
                    PortraitDialogFragment.RejectClickJob(fragment, count, null),
                    2
                )
            }

            else -> {
                val fragment = target as QaFragment
                val activity = fragment.appActivity
                DialogLauncher.removeFragment(activity, QaFragment::class.java)
            }
        }
    }
}
