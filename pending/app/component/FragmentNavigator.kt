package app.component

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.support.AppHelper

object FragmentNavigator {

    private val TAG = AppHelper.decodeString("", "")

    fun findFragment(activity: AppCompatActivity?, fragmentClass: Class<*>): Fragment? {
        if(activity == null) return null
        val fragmentManager = activity.supportFragmentManager
        val tag = fragmentClass.name
        return fragmentManager.findFragmentByTag(tag)
    }

    fun isFragmentAdded(activity: AppCompatActivity?, fragmentClass: Class<*>): Boolean {
        val fragment = findFragment(activity, fragmentClass)
        return fragment?.isAdded ?: false
    }

    /** The fragment of that class in the manager (its tag is the class name), or null. */
    fun findByClass(fm: androidx.fragment.app.FragmentManager, fragmentClass: Class<*>): Fragment? =
        fm.findFragmentByTag(fragmentClass.name)

}
