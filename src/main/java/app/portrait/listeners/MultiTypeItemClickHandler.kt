package app.portrait.listeners

import android.view.View
import app.bitmap.ViewUtils
import app.portrait.Portrait
import app.ui.BaseAdapter
import app.beauty.render.MakeupLayerSet
import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import app.imageedit.PaintItemClickListener
import app.imageedit.ImageProFragment
import app.setting.LanguageFragment
import app.ui.adapter.MakeupTabAdapter
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity
import faceapp.photoeditor.face.databinding.ActivityProtraitSelectBinding
import faceapp.photoeditor.face.databinding.FragmentImageMakeupBinding
import faceapp.photoeditor.face.makeup.view.MakeUpSetsView
import faceapp.photoeditor.face.vm.ImageEditViewModel

class MultiTypeItemClickHandler(
    val target: Any,
    val kind: Int
) : BaseAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
        when (kind) {
            0 -> { // Portrait item
                val activity = target as PortraitSelectActivity
                val item = activity.getAdapter().getItem(position) as Portrait?
                if (item != null) {
                    item.isSelected = !item.isSelected
                    activity.getAdapter().notifyItemChanged(position)
                }
                (activity.vb as ActivityProtraitSelectBinding).btnSaveAll.isEnabled =
                    activity.getAdapter().items.any { (it as Portrait).isSelected }
            }

            1 -> { // Language item
                val fragment = target as LanguageFragment
                if (position != fragment.selectedIndex) {
                    val old = fragment.selectedIndex
                    fragment.selectedIndex = position
                    if (old != -1) adapter.notifyItemChanged(old)
                    if (fragment.selectedIndex != -1) adapter.notifyItemChanged(fragment.selectedIndex)
                }
            }

            2 -> { // Makeup tab
                val fragment = target as ImageMakeupFragment
                if (fragment.currentTabIndex != position) {
                    fragment.closePageIfExists(ImageProFragment::class.java)
                    fragment.currentTabIndex = position
                    val makeupView = fragment.makeupViews[position]
                    makeupView.initView()

                    (fragment.binding as FragmentImageMakeupBinding)
                        .bottomBar.rvMakeup.smoothScrollToPosition(position)

                    ViewUtils.setVisibleOrGone(fragment.ivAdjust,
                        fragment.currentTabIndex != 2 && fragment.currentTabIndex != 3)
                    fragment.updateTabVisibility()

                    try {
                        val layerSet = fragment.faceParams[(fragment.viewModel as ImageEditViewModel).faceIndex] as MakeupLayerSet
                        val isNoEffect = fragment.currentTabIndex == 0

                        if (fragment.makeupViews.size() != 0 && fragment.makeupViews[fragment.currentTabIndex] != null) {
                            val currentView = fragment.makeupViews[fragment.currentTabIndex]
                            val layerParams = layerSet.layerTable[fragment.currentTabIndex]
                            if (layerParams != null) {
                                currentView.setSelectedPosition(
                                    if (isNoEffect) layerParams.setsPosition else layerParams.itemPosition
                                )
                                ViewUtils.setVisibleOrGone(fragment.sizeSeekBar,
                                    (if (isNoEffect) layerParams.setsPosition else layerParams.itemPosition) != 0)
                                fragment.sizeSeekBar?.setSeekBarCurrent(layerParams.progress)
                                fragment.sizeSeekBar?.setDefaultProgress(layerParams.defaultProgress)
                            }
                        }
                    } catch (e: Exception) { e.printStackTrace() }

                    val setsView = fragment.makeupViews[0] as MakeUpSetsView
                    if (fragment.makeupViews[1].initialized &&
                        fragment.makeupViews[2].initialized &&
                        fragment.makeupViews[3].initialized &&
                        fragment.makeupViews[4].initialized &&
                        fragment.makeupViews[5].initialized &&
                        fragment.makeupViews[6].initialized &&
                        fragment.makeupViews[7].initialized &&
                        fragment.makeupViews[8].initialized &&
                        fragment.makeupViews[9].initialized
                    ) {
                        setsView.resetSelection()
                    }

                    ViewUtils.setVisibleOrGone(fragment.resetButton, fragment.hasAnyMakeupSelected())

                    val tabAdapter = fragment.colorPickerLazy.value as MakeupTabAdapter
                    if (tabAdapter.selectedPosition != position) {
                        val old = tabAdapter.selectedPosition
                        tabAdapter.selectedPosition = position
                        tabAdapter.notifyItemChanged(old)
                        tabAdapter.notifyItemChanged(tabAdapter.selectedPosition)
                    }
                }
            }

            else -> { // Paint stamp item: the paint page's own stamp click
                PaintItemClickListener(target, 0).onItemClick(adapter, view, position)
            }
        }
    }
}
