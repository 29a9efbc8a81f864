package app.editor.gesture

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bitmap.LocaleManager
import app.component.DialogLauncher
import app.dialog2.BaseDialog
import app.imageedit.PaintGuideFragment
import app.lookup.SettingsStore
import app.media.PermissionUtils
import app.setting.SettingFragment
import app.support.AppHelper
import faceapp.photoeditor.face.activity.GuideLanguageActivity
import faceapp.photoeditor.face.activity.MainActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity
import faceapp.photoeditor.face.databinding.ActivityMainBinding
import faceapp.photoeditor.face.fragment.common.FunctionGuideFragment
import faceapp.photoeditor.face.vm.PortraitSelectViewModel

class ViewClickHandler(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // GuideLanguageActivity click
                val activity = target as GuideLanguageActivity
                LocaleManager.saveLanguage(activity, activity.selectedLanguage)
                LocaleManager.applyLanguage(activity, activity.selectedLanguage)
                SettingsStore.put(SettingsStore.Keys.languageGuideShown, true)
                val intent = Intent()
                intent.setClass(activity, MainActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
            1 -> {
                // MainActivity click
                val mainActivity = target as MainActivity
                val bundle = Bundle()
                bundle.putString(AppHelper.decode("", ""), AppHelper.decode("", ""))
                DialogLauncher.openFragment(mainActivity, bundle, true)
            }
            2 -> {
                // PortraitSelectActivity click
                val baseActivity = target as PortraitSelectActivity
                val pending = (baseActivity.vm as PortraitSelectViewModel).pendingJob
                pending?.cancel(null)
                baseActivity.onBackPressedDispatcher.onBackPressed()
            }
            3 -> {
                // FunctionGuideFragment click
                val fragment = target as FunctionGuideFragment
                if (PermissionUtils.hasPermission(AppHelper.decode("", ""))) {
                    val app = fragment.appActivity
                    DialogLauncher.closeFragment(app, FunctionGuideFragment::class.java)
                    val pendingFlag = SettingsStore.getBoolean(SettingsStore.Keys.firstGuideSubscribe)
                    if (pendingFlag) {
                        val bundle = Bundle()
                        bundle.putString(AppHelper.decode("", ""), AppHelper.decode("", ""))
                        DialogLauncher.openFragment(fragment.requireActivity(), bundle, false)
                    }
                }
            }
            4 -> {
                // SettingFragment click
                val settingFragment = target as SettingFragment
                val activity = settingFragment.appActivity as MainActivity
                val binding = activity.binding as ActivityMainBinding
                val drawer = binding.slideMenu
                val menuContainer = binding.menuRootContainer
                if (drawer.isDrawerOpen(menuContainer)) {
                    val drawer2 = binding.slideMenu
                    val menuContainer2 = binding.menuRootContainer
                    drawer2.closeDrawer(menuContainer2)
                }
            }
            5 -> {
                // BaseDialog click
                val dialog = target as BaseDialog
                val listener = dialog.dialogHelper
                listener?.onDismiss(dialog)
                if (dialog.isDialogShowing()) {
                    val isAnimFinished = dialog.isDismissed
                    if (!isAnimFinished) {
                        dialog.onDismissDialog()
                    }
                }
            }
            else -> {
                // PaintGuideFragment click
                val editFragment = target as PaintGuideFragment
                editFragment.removeFragment(PaintGuideFragment::class.java)
            }
        }
    }
}
