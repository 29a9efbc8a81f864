package app.ui

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ToastUtils
import app.lookup.SettingsStore
import app.setting.SettingFragment
import app.editor.gesture.ActionHandler
import app.support.AppHelper
import faceapp.photoeditor.face.App

class ItemLongClickListener(val viewHolder: RecyclerView.ViewHolder, val adapter: BaseAdapter) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        val handler = adapter.itemViewLongClickListener ?: return false
        val fragment = (handler as? ActionHandler)?.target as? SettingFragment ?: return handler.onItemLongClick(adapter, view, position)
        AppHelper.decodeString("", "")
        AppHelper.decodeString("", "")
        AppHelper.decodeString("", "")
        val setting = fragment.adapter.getItem(position) as app.settings.model.SettingItem? ?: return false
        if (setting.type == 8) {
            // A long press shortly after the third tap toggles the stored timestamp on or off
            if (System.currentTimeMillis() - fragment.lastClickTime < 2000 && fragment.loadState == 3) {
                if (SettingsStore.getLong(SettingsStore.Keys.settingKey53, 0L) > 0) {
                    SettingsStore.put(SettingsStore.Keys.settingKey53, 0L)
                    ToastUtils.showToast(App.appContext, 0, AppHelper.decodeString("", ""))
                } else {
                    SettingsStore.put(SettingsStore.Keys.settingKey53, SystemClock.elapsedRealtime())
                    ToastUtils.showToast(App.appContext, 0, AppHelper.decodeString("", ""))
                }
            }
            fragment.loadState = 0
        }
        return true
    }
}
