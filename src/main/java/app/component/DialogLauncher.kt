package app.component

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.imageedit.GuideFirstShowFragment
import app.subscribe.BaseDialogFragment
import app.subscribe.PortraitProFragment
import app.subscribe.SubscribeProFragment2
import app.support.AppHelper
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.BaseActivity
import faceapp.photoeditor.face.activity.ImageEditActivity

object DialogLauncher {

    private val dialogTagPrefix = AppHelper.decodeString("", "")

    // only instantiates the dialog fragment and sets its arguments, it is not shown here
    fun createFragment(activity: FragmentActivity, fragmentClass: Class<*>, arg: Bundle?): BaseDialogFragment<*, *> {
        val fragmentFactory = activity.supportFragmentManager.fragmentFactory
        val classLoader = activity.classLoader
        val fragment = fragmentFactory.instantiate(classLoader, fragmentClass.name)
        val dialogFragment = fragment as BaseDialogFragment<*, *>
        dialogFragment.arguments = arg
        return dialogFragment
    }

    fun addFragment(activity: AppCompatActivity, fragmentClass: Class<*>, arg: Bundle?, containerViewId: Int, addToBackStack: Boolean = true, useAnimation: Boolean = true): Fragment {
        val fragmentFactory = activity.supportFragmentManager.fragmentFactory
        val classLoader = activity.classLoader
        val fragment = fragmentFactory.instantiate(classLoader, fragmentClass.name)
        fragment.arguments = arg
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if(useAnimation) {
            fragmentTransaction.setCustomAnimations(2130772008, 2130772007)
        }
        val tag = fragmentClass.name
        if (containerViewId != 0) {
            fragmentTransaction.replace(containerViewId, fragment, tag)
        } else {
            throw IllegalArgumentException("Must use non-zero containerViewId")
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }
        try {
            fragmentTransaction.commitAllowingStateLoss();
        } catch (e: IllegalStateException) {
            e.printStackTrace();
        }
        return fragment
    }

    fun addFragmentWithAnim(fm: FragmentManager, context: Context, fragmentClass: Class<*>, arg: Bundle?, containerViewId: Int, enterAnim: Int?, exitAnim: Int?, addToBackStack: Boolean): Fragment {
        val fragmentFactory = fm.fragmentFactory
        val classLoader = context.classLoader
        val fragment = fragmentFactory.instantiate(classLoader, fragmentClass.name)
        fragment.arguments = arg

        val tag = fragmentClass.name
        val fragmentTransaction = fm.beginTransaction()
        if(enterAnim != null && exitAnim != null) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim)
        }
        if (containerViewId != 0) {
            fragmentTransaction.replace(containerViewId, fragment, tag)
        } else {
            throw IllegalArgumentException("Must use non-zero containerViewId")
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }
        try {
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace();
        }
        return fragment
    }

    // removes the fragment and pops the back stack, the removal is committed in any case
    fun removeFragment(activity: AppCompatActivity?, fragmentClass: Class<*>) {
        if(activity == null) return
        val fragmentManager = activity.supportFragmentManager
        val tag = fragmentClass.name
        // A page opened under a subclass of its class (the tool bar's tool pages) goes too.
        val fragment = fragmentManager.findFragmentByTag(tag) ?: fragmentManager.fragments.firstOrNull { fragmentClass.isInstance(it) } ?: return
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.remove(fragment)
        try {
            fragmentManager.popBackStack()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } finally {
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    fun removeFragmentFromManager(fm: FragmentManager?, fragmentClass: Class<*>) {
        if(fm == null) return
        val tag = fragmentClass.name
        val fragment = fm.findFragmentByTag(tag) ?: return
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.remove(fragment)
        try {
            fm.popBackStack()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } finally {
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    fun showImageCurveFragment(activity: ImageEditActivity) {
        val arg = Bundle()
        val fragmentManager = activity.supportFragmentManager
        addFragmentWithAnim(fragmentManager, activity, GuideFirstShowFragment::class.java, arg, R.id.container_edit_feature, 2130771980, 2130771981, true)
    }

    /** The tool's first-use guide over the editor (the makeup page's help button, and its first open). */
    fun showGuide(activity: ImageEditActivity) = showImageCurveFragment(activity)

    fun launchDialog(activity: ImageEditActivity) = showImageCurveFragment(activity)

    /** The pro page over the screen. */
    fun showProPage(activity: AppCompatActivity, arg: Bundle?, animate: Boolean) =
        unnamed.FragmentNavigator.openProPage(activity, arg, false, animate)

    fun showEditFragment(activity: BaseActivity<*, *>, arg: Bundle?) {
        val fragmentManager = activity.supportFragmentManager
        addFragmentWithAnim(fragmentManager, activity, PortraitProFragment::class.java, arg, R.id.container_edit_feature, 2130771984, 2130771985, true)
    }

    fun showFragment(activity: AppCompatActivity, arg: Bundle?) {
        val fragmentManager = activity.supportFragmentManager
        addFragmentWithAnim(fragmentManager, activity, SubscribeProFragment2::class.java, arg, R.id.container_main, null, null, true)
    }

    /** The pro page (as showFragmentAnimated). */
    fun openFragment(activity: FragmentActivity, arg: Bundle?, animated: Boolean) = showFragmentAnimated(activity, arg, animated)

    fun closeFragment(activity: AppCompatActivity?, fragmentClass: Class<*>) = removeFragment(activity, fragmentClass)

    fun showFragmentAnimated(activity: FragmentActivity, arg: Bundle?, animated: Boolean) {
        val fragmentManager = activity.supportFragmentManager
        val enterAnim = if(animated) 2130771984 else null
        val exitAnim = if(animated) 2130771985 else null
        addFragmentWithAnim(fragmentManager, activity, SubscribeProFragment2::class.java, arg, R.id.container_edit_feature, enterAnim, exitAnim, true)
    }
}
