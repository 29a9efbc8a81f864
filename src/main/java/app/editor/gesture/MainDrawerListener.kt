package app.editor.gesture

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.AppUtils
import app.support.AppHelper
import faceapp.photoeditor.face.activity.MainActivity

internal class MainDrawerListener(private val activity: MainActivity) : DrawerLayout.DrawerListener {

    override fun onDrawerOpened(drawerView: View) {
        Analytics.logEventWithAction(activity, PageType.Screen, AppHelper.decodeString("", ""), true)
        activity.showSettingsDialog()
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        val menu: View
        val menuWidth: Int
        menu = activity.binding.slideMenu.getChildAt(0)
        // In right-to-left layouts the menu slides the other way
        if (AppUtils.isRtl(activity)) {
            menuWidth = activity.binding.menuRootContainer.measuredWidth
            menu.translationX = menuWidth * slideOffset * -1
        } else {
            menuWidth = activity.binding.menuRootContainer.measuredWidth
            menu.translationX = menuWidth * slideOffset
        }
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

}
