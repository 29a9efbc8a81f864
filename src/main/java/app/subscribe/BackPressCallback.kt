package app.subscribe

import androidx.activity.OnBackPressedCallback
import app.component.DialogLauncher

/** Back on the portrait pro page closes the page. */
class BackPressCallback(private val fragment: PortraitProFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        DialogLauncher.removeFragment(fragment.appActivity, PortraitProFragment::class.java)
    }
}
