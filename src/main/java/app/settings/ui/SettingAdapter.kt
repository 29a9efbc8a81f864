package app.settings.ui

import android.app.Activity
import app.settings.model.SettingItem
import app.ui.MultiTypeAdapter

/** The settings list: a tap on a row goes to [itemAction], a switch on a row to [toggleAction]. */
class SettingAdapter(items: List<SettingItem>) : MultiTypeAdapter(items) {
    lateinit var activity: Activity

    var itemAction: OnItemClickListener?
        get() = onItemClickListener
        set(value) {
            onItemClickListener = value
        }

    var toggleAction: OnItemClickListener? = null
}
