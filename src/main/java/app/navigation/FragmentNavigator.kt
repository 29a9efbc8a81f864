package app.navigation

import androidx.appcompat.app.AppCompatActivity
import app.component.DialogLauncher

/** The editor's page moves: closePage leaves the page of that class (it is removed, the editor shows again). */
object FragmentNavigator {
    @JvmStatic
    fun closePage(activity: AppCompatActivity, clz: Class<*>) = DialogLauncher.removeFragment(activity, clz)
}
