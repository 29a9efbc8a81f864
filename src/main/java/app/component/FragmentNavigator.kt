package app.component

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.support.AppHelper

object FragmentNavigator {

    private val TAG = AppHelper.decodeString("", "")

    fun showFragment(activity: AppCompatActivity, fragmentClass: Class<*>, arg: android.os.Bundle?, containerViewId: Int, addToBackStack: Boolean, useAnimation: Boolean) =
        DialogLauncher.addFragment(activity, fragmentClass, arg, containerViewId, addToBackStack, useAnimation)

    /** The pro page. */
    fun openSubscribe(activity: AppCompatActivity, arg: android.os.Bundle?, animated: Boolean) = DialogLauncher.showFragmentAnimated(activity, arg, animated)

    /** The pro page, as the editor's tool bar opens it. */
    @JvmStatic
    fun openSubscription(activity: AppCompatActivity, arg: android.os.Bundle?, animated: Boolean, fromEditor: Boolean) =
        openSubscribe(activity, arg, animated)

    /** A dialog fragment with its arguments, not shown yet. */
    @JvmStatic
    fun createFragment(activity: AppCompatActivity, fragmentClass: Class<*>, arg: android.os.Bundle?) =
        DialogLauncher.createFragment(activity, fragmentClass, arg)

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
