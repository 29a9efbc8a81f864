/*
 * Gives the avatar editor static helpers to test for, find, show and create fragments. Showing a
 * fragment and opening the pro page go through unnamed.FragmentNavigator, while find and newDialog
 * use the activity's supportFragmentManager directly.
 */
package navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The avatar editor's fragment helpers (unnamed.FragmentNavigator does the work). */
object FragmentFinder {
    @JvmStatic
    fun isShowing(activity: AppCompatActivity, fragmentClass: Class<*>): Boolean =
        unnamed.FragmentUtils.isShowing(activity, fragmentClass)

    /**
     * The lookup uses the class's full name as the tag, so it finds only fragments that were added
     * under that tag, and it returns null when there is none.
     */
    @JvmStatic
    fun find(activity: AppCompatActivity, fragmentClass: Class<*>): Fragment? =
        activity.supportFragmentManager.findFragmentByTag(fragmentClass.name)
}

object Navigator {
    @JvmStatic
    fun showFragment(activity: AppCompatActivity, fragmentClass: Class<*>, args: Bundle?, containerId: Int, addToBackStack: Boolean,
                     animate: Boolean): Fragment =
        unnamed.FragmentNavigator.add(activity, fragmentClass, args, containerId, addToBackStack, animate)

    /** A new dialog fragment of the class, with its arguments (not shown yet). */
    @JvmStatic
    fun newDialog(activity: AppCompatActivity, fragmentClass: Class<*>, args: Bundle?): Fragment =
        activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, fragmentClass.name).apply {
            // The arguments are set on the fresh instance before it is added anywhere, and a null
            // args leaves the fragment with no arguments.
            arguments = args
        }

    @JvmStatic
    fun openProPage(activity: AppCompatActivity, args: Bundle?) = unnamed.FragmentNavigator.openProPage(activity, args, false, true)
}
