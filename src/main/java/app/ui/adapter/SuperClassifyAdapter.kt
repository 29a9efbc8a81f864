/*
 * Binds top-level category tiles from WrinkleItem data and sizes each tile so four and a half fit
 * across the screen. Each tile shows its string-resource label and either the normal or the
 * alternate icon, depending on useNormalIcon. A "new" marker appears only for item id 24, and only
 * when SettingsStore reports that id as new.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.AppUtils
import app.bitmap.setVisibleOrGone
import app.lookup.SettingsStore
import app.model.WrinkleItem
import app.settings.ui.BindingViewHolder
import app.support.AppHelper
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.ItemSuperClassifyBinding

class SuperClassifyAdapter(context: AppCompatActivity) : BaseAdapter() {
    init {
        AppHelper.decodeString("PEMMbgZlDnQ=", "yN5Ol5Hd")
    }

    private val context: Context = context

    /**
     * When true, tiles show data.normalIcon, and when false, data.altIcon. A change applies when
     * rows are next bound.
     */
    var useNormalIcon = false
    /**
     * Computed once from the screen width at construction. For example, a width of 1080 gives 240
     * per tile.
     */
    private val itemWidth = AppUtils.getScreenWidth(context) / 4.5f

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, SuperClassifyBindingInflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        (holder as BindingViewHolder<*>).apply {
            (item as WrinkleItem?)?.let { data ->
                (binding as ItemSuperClassifyBinding).apply {
                    root.layoutParams.apply {
                        width = itemWidth.toInt()
                    }
                    tvSuperStyleName.text = this@SuperClassifyAdapter.context.getString(data.nameRes)
                    ivSuperStyleIcon.setImageResource(if (useNormalIcon) data.normalIcon else data.altIcon)
                    // listOf(24).contains limits the marker to id 24, even if SettingsStore flags
                    // other ids.
                    ivNewIcon setVisibleOrGone (SettingsStore.getNewStyle(data.id) && listOf(24).contains(data.id))
                    tvSuperStyleName.post {
                        tvSuperStyleName.isSelected = false
                    }
                }
            }
        }

    }
}
