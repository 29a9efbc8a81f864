/*
 * Looks up the editor's pages by class for Java callers, handing each query to app.component's
 * FragmentNavigator.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.component.FragmentNavigator

/** Finds the editor's open pages by their class. */
object FragmentFinder {
    @JvmStatic
    fun findFragment(activity: AppCompatActivity, clz: Class<*>): Fragment? = FragmentNavigator.findFragment(activity, clz)

    /**
     * True when a page of that class is added; findFragment gives the page itself, or null.
     */
    @JvmStatic
    fun hasFragment(activity: AppCompatActivity, clz: Class<*>): Boolean = FragmentNavigator.isFragmentAdded(activity, clz)
}
