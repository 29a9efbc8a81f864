package app.portrait.listeners

import app.analytics.Analytics
import app.analytics.PageType
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.beauty.gpu.LayerRenderer
import app.bitmap.ViewUtils
import app.config.StoreFilterBean
import app.editor.gesture.FeatureGate
import app.imageedit.EditTextUtils
import app.imageedit.FilterFragment
import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import app.imageedit.ImageProFragment
import app.imageedit.SubClassifyFragment
import app.setting.QaFragment
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import app.lookup.SettingsStore
import app.support.AppHelper
import androidx.lifecycle.viewModelScope
import app.face.coroutines.downloadZipMakeup
import app.store.neural.DownloadManager
import app.store.neural.LottieDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.portrait.PortraitHistoryActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity
import faceapp.photoeditor.face.widget.ExpandableLayout
import app.filter.FilterItem
import app.portrait.Portrait
import app.makeup.MakeupPresetData
import app.tabs.LipsItemData
import app.component.DialogLauncher
import app.network.NetworkUtils
import runnables.RunnableDispatcher
import faceapp.photoeditor.face.makeup.view.MakeUpView

/**
 * Shared callback for several screens; [type] selects which handler runs for [target].
 */
class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : BaseAdapter.OnItemClickListener, MakeUpView.MakeUpClickListener {

    fun applyMakeupSelection(
        preset: MakeupPresetData?,
        lipsItem: LipsItemData?,
        hideAdjust: Boolean,
        position: Int,
        part: Int,
    ) {
        val fragment = target as ImageMakeupFragment
        val pageType = PageType.MakeupSave
        if (part != 1) {
            if (preset == null) {
                return
            }
            if (!fragment.skipClickEvent) {
                fragment.skipClickEvent = false
                Analytics.logEvent(
                    fragment.requireAppActivity(),
                    pageType,
                    ImageMakeupFragment.partName(part) + "_" + preset.name + "Click",
                    true,
                )
            }
        } else {
            if (lipsItem == null) {
                return
            }
            if (!fragment.skipClickEvent) {
                fragment.skipClickEvent = false
                Analytics.logEvent(
                    fragment.requireAppActivity(),
                    pageType,
                    ImageMakeupFragment.partName(part) + "_" + lipsItem.name + "Click",
                    true,
                )
            }
        }
        fragment.skipClickEvent = false
        val itemViews = fragment.itemViews
        val tag = ImageMakeupFragment.TAG
        if (preset != null && !fragment.getViewModel().isRewarded && !SettingsStore.isEnabled() && !preset.isUnlocked && preset.isPro) {
            if (part == 0) {
                if (!NetworkUtils.isNetworkAvailable(fragment.requireAppActivity())) {
                    itemViews.get(fragment.selectedPart).restoreSelection()
                    fragment.showNetworkError()
                } else {
                    val bundle = Bundle()
                    bundle.putString(
                        AppHelper.decodeString("", ""),
                        preset.config?.title ?: "",
                    )
                    bundle.putString(AppHelper.decodeString("", ""), preset.id)
                    bundle.putString(
                        AppHelper.decodeString("", ""),
                        ImageMakeupFragment.partName(part) + "_" + (preset.config?.storeId ?: ""),
                    )
                    if (fragment.isFragmentShown(ImageProFragment::class.java)) {
                        val proFragment = fragment.findFragment(ImageProFragment::class.java) as? ImageProFragment
                        if (proFragment != null) {
                            val config = preset.config
                            proFragment.updatePreset(preset.id, config?.title ?: "", config?.storeId ?: "")
                        }
                    } else {
                        DialogLauncher.addFragment(
                            fragment.requireAppActivity(),
                            ImageProFragment::class.java,
                            bundle,
                            R.id.full_screen_fragment_for_pro,
                            true,
                            false,
                        )
                    }
                }
            } else {
                val bundle = Bundle()
                bundle.putString(
                    AppHelper.decodeString("", ""),
                    ImageMakeupFragment.partName(part) + "_" + preset.name,
                )
                bundle.putString(AppHelper.decodeString("", ""), tag)
                DialogLauncher.showProPage(fragment.requireAppActivity(), bundle, true)
            }
        } else if (lipsItem != null && !fragment.getViewModel().isRewarded && !SettingsStore.isEnabled() && lipsItem.isPro) {
            val bundle = Bundle()
            bundle.putString(
                AppHelper.decodeString("", ""),
                EditTextUtils.entryName(fragment.getViewModel().editEntry) + "_" +
                    ImageMakeupFragment.partName(part) + "_" + lipsItem.name,
            )
            bundle.putString(AppHelper.decodeString("", ""), tag)
            DialogLauncher.showProPage(fragment.requireAppActivity(), bundle, true)
        } else {
            fragment.removeFragment(ImageProFragment::class.java)
            if (preset?.config != null && preset.downloadType != 0) {
                if (DownloadManager.isDownloadValid(preset.id) == true) {
                    return
                }
                if (!LottieDownloadManager.isDownloaded(preset.config)) {
                    if (!NetworkUtils.isNetworkAvailable(fragment.requireAppActivity())) {
                        itemViews.get(fragment.selectedPart).restoreSelection()
                        fragment.showNetworkError()
                        return
                    }
                    val viewModel = fragment.getViewModel()
                    val config = preset.config!!
                    viewModel.viewModelScope.launch(Dispatchers.IO) { downloadZipMakeup(viewModel, config) }
                    fragment.getBinding().root.postDelayed(RunnableDispatcher(fragment, 28), 200L)
                    return
                }
            }
            fragment.skipClickEvent = false
            val groups = fragment.makeupGroups
            val size = groups.size
            val faceIndex = fragment.getViewModel().selectedFaceIndex
            if (faceIndex >= 0 && faceIndex < size) {
                val group = groups[fragment.getViewModel().selectedFaceIndex]
                if (part != 0) {
                    val item = group.items[part]
                    item.isChanged = true
                    item.itemIndex = position
                    item.isWholeLook = false
                    item.isWholeLookColor = false
                    val progressMap = item.progressByPosition
                    var progress = progressMap.get(position, -1)
                    if (part == 1) {
                        if (lipsItem == null) {
                            return
                        }
                        item.style = lipsItem.style
                        if (progress == -1) {
                            progress = lipsItem.progress
                            progressMap.put(position, progress)
                        }
                        item.color = lipsItem.color
                        item.defaultProgress = lipsItem.defaultProgress
                    } else {
                        if (preset == null) {
                            return
                        }
                        item.effectPath = preset.effectPath
                        item.effectType = preset.effectType
                        item.colorInfo = null
                        if (progress == -1) {
                            progress = preset.progress
                            progressMap.put(position, progress)
                        }
                        if (preset.opacity != 0) {
                            item.opacity = preset.opacity
                        } else {
                            item.opacity = 100
                        }
                        item.defaultProgress = preset.defaultProgress
                    }
                    item.progress = progress
                } else {
                    if (preset == null) {
                        return
                    }
                    val count = group.items.size
                    for (i in 0 until count) {
                        val item = group.items[i]
                        item.isChanged = true
                        item.isWholeLook = true
                        item.isWholeLookColor = true
                        val progressMap = item.progressByPosition
                        var progress = progressMap.get(position, -1)
                        item.effectPath = preset.effectPath
                        item.lookIndex = position
                        item.itemIndex = 0
                        item.effectType = preset.effectType
                        item.colorInfo = preset.color
                        item.defaultProgress = preset.defaultProgress
                        if (progress != null && progress == -1) {
                            progress = preset.progress
                            progressMap.put(position, preset.progress)
                        }
                        val opacity = preset.opacity
                        if (opacity != 0) {
                            item.opacity = opacity
                        } else {
                            item.opacity = 100
                        }
                        val color = preset.color
                        if (color != null) {
                            item.style = color.style
                            if (TextUtils.isEmpty(color.hex)) {
                                item.color = 0
                            } else {
                                item.color = Color.parseColor(preset.color!!.hex)
                            }
                        }
                        item.progress = progress
                    }
                }
                val textureView = fragment.lipsBinding.textureView
                val renderFaceIndex = fragment.getViewModel().selectedFaceIndex
                val renderer = textureView.renderer
                if (renderer != null) {
                    val filter = renderer.filter
                    if (filter is LayerRenderer) {
                        filter.groups = groups
                        if (part == 0) {
                            // Part 0 applies the whole look, so every part is refreshed
                            for (i in 1..10) {
                                filter.updatePart(i, renderFaceIndex)
                            }
                        } else {
                            filter.updatePart(part, renderFaceIndex)
                        }
                    }
                    textureView.requestUpdate()
                }
                itemViews.get(part).selectedPosition = position
                if (part == 0) {
                    val count = itemViews.size()
                    for (i in 1 until count) {
                        itemViews.get(i).isActive = false
                        itemViews.get(i).refresh()
                    }
                } else {
                    itemViews.get(part).isActive = true
                }
                if (!hideAdjust) {
                    val item = group.items[part]
                    fragment.seekBar?.setDefaultProgress(item.defaultProgress)
                    fragment.seekBar?.setSeekBarCurrent(item.progress)
                }
                ViewUtils.setVisibleOrGone(fragment.seekBar, !hideAdjust && fragment.editMode == 0)
                if (fragment.editMode == 0) {
                    val visible = !hideAdjust
                    ViewUtils.setVisibleOrGone(fragment.compareView, visible)
                    if (part == 4) {
                        ViewUtils.setVisibleOrGone(fragment.colorBar, visible)
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
        when (type) {
            0 -> {
                val activity = target as PortraitHistoryActivity
                val item = activity.getAdapter().getItem(position) as Portrait?
                if (item != null) {
                    if (!activity.selectionMode) {
                        PortraitSelectActivity.start(activity, item.imgPath, true, item.createTime, item.style, 0)
                    } else {
                        item.isSelected = !item.isSelected
                        activity.getAdapter().notifyItemChanged(position)
                        activity.updateSelectAllState()
                    }
                }
            }
            1 -> {
                val fragment = target as QaFragment
                if (position != -1 && FeatureGate.isAllowed(AppHelper.decodeString("", ""))) {
                    val arrow: View = view.findViewById<View>(R.id.iv_right) as AppCompatImageView
                    val listAdapter = fragment.adapter
                    val expandedPosition = listAdapter.expandedPosition
                    var previousArrow: View? = null
                    val recyclerView: RecyclerView? = fragment.binding.rvQa
                    val expandedView: View? =
                        (recyclerView?.findViewHolderForLayoutPosition(expandedPosition) as BindingViewHolder<*>?)
                            ?.itemView?.findViewById<View>(R.id.expandableLayout)
                    val expandedLayout = expandedView as? ExpandableLayout
                    // Collapse the previously expanded row before toggling the tapped one
                    if (fragment.adapter.expandedPosition != position && expandedLayout != null) {
                        val previousAdapter: BaseAdapter = fragment.adapter
                        val previousPosition = fragment.adapter.expandedPosition
                        val previousRecyclerView: RecyclerView? = fragment.binding.rvQa
                        if (previousRecyclerView != null) {
                            val holder = previousRecyclerView.findViewHolderForLayoutPosition(previousPosition) as BindingViewHolder<*>?
                            if (holder != null) {
                                previousArrow = holder.itemView?.findViewById<View>(R.id.iv_right)
                            }
                        }
                        expandedLayout.setExpanded(false, true)
                        previousArrow?.rotation = 0.0f
                    }
                    val layout = view.findViewById<ExpandableLayout>(R.id.expandableLayout)!!
                    val wasExpanded = layout.isExpanded()
                    layout.setExpanded(!layout.isExpanded(), true)
                    fragment.adapter.expandedPosition = position
                    arrow.rotation = if (!wasExpanded) 90.0f else 0.0f
                }
            }
            2 -> {
                val fragment = target as SubClassifyFragment
                if (fragment.adapter.selectedPosition != position) {
                    val item = fragment.adapter.getItem(position) as StoreFilterBean?
                    if (item != null) {
                        fragment.onItemSelected(position, item)
                    }
                }
            }
            else -> {
                val fragment = target as FilterFragment
                if (fragment.selectedIndex != position) {
                    fragment.selectedIndex = position
                    val item = fragment.getFilterAdapter().getItem(position) as FilterItem?
                    if (item != null) {
                        fragment.currentStyle = item
                        Analytics.logEvent(fragment.requireActivity(), PageType.FilterSave, item.name + "Click", true)
                        fragment.currentStyle!!.params.intensity = 1.0f
                        fragment.seekBar?.setSeekBarCurrent(100)
                        fragment.seekBar?.setDefaultProgress(-1)
                        fragment.applyStyle()
                    }
                    ViewUtils.setVisibleOrGone(fragment.seekBar, fragment.getFilterAdapter().selectedPosition != -1)
                }
            }
        }
    }
}
