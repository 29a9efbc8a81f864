/*
 * Gives Java callers static entry points, through @JvmStatic, for fragment checks and fragment
 * changes. Each method passes its arguments unchanged to unnamed.FragmentUtils or
 * unnamed.FragmentNavigator and returns their result, and none of them holds state.
 */
package navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The age and avatar screens' fragment helpers (unnamed.FragmentNavigator does the work). */
object FragmentChecker {
    @JvmStatic
    fun isShowing(activity: AppCompatActivity, fragmentClass: Class<*>): Boolean =
        unnamed.FragmentUtils.isShowing(activity, fragmentClass)
}

object FragmentNavigator {
    @JvmStatic
    fun add(activity: AppCompatActivity, fragmentClass: Class<*>, args: Bundle?, containerId: Int, addToBackStack: Boolean,
            animate: Boolean): Fragment =
        unnamed.FragmentNavigator.add(activity, fragmentClass, args, containerId, addToBackStack, animate)

    @JvmStatic
    fun remove(activity: AppCompatActivity, fragmentClass: Class<*>) = unnamed.FragmentNavigator.remove(activity, fragmentClass)

    /**
     * The last two arguments to openProPage are always false and then true, so callers cannot
     * choose them.
     */
    @JvmStatic
    fun openPro(activity: AppCompatActivity, args: Bundle?) = unnamed.FragmentNavigator.openProPage(activity, args, false, true)
}

/** (R8 name of FragmentManager.isStateSaved.) */
fun FragmentManager.L(): Boolean = isStateSaved
