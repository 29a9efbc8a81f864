/*
 * Routes list row clicks and child clicks from several screens through one listener, picking the
 * screen by the integer type given at construction and casting target to that screen's class. Each
 * branch reads and updates that screen's own selection state, then redraws only the affected rows
 * or updates seekbars, tab titles and hint views. Types 0, 1, 2, 3 and 5 have their own branches;
 * every other value, including 4, is handled as the issue-report screen.
 */
package app.editor.gesture

import faceapp.photoeditor.face.R
import app.imageedit.ImageLooksFragment
import app.imageedit.BodyEditFragment
import app.imageedit.EditTextUtils
import app.imageedit.MaskViewRunnable
import app.imageedit.ReportIssueFragment
import app.imageedit.SuperClassifyFragment
import app.ui.BaseAdapter
import app.analytics.Analytics
import app.analytics.PageType
import app.lookup.SettingsStore
import app.image.BodyItem
import app.beauty.render.RenderParams
import app.config.StoreFilterBean
import app.model.WrinkleItem
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.imageedit.AssetReader
import app.bitmap.ViewUtils
import android.view.View
import faceapp.photoeditor.face.activity.GuideLanguageActivity
import faceapp.photoeditor.face.databinding.FragmentBodyBinding
import faceapp.photoeditor.face.databinding.FragmentReportIssueBinding
import faceapp.photoeditor.face.fragment.SubscribeScrollView
import faceapp.photoeditor.face.vm.ImageEditViewModel

/**
 * Shared child-click listener; [type] selects which screen handles the click on [target].
 */
class ItemChildClickListener(val target: Any, val type: Int) : BaseAdapter.OnItemChildClickListener,
    BaseAdapter.OnItemClickListener {
    /**
     * Row clicks share the child-click path, so tapping a whole row behaves exactly like tapping a
     * child view in it.
     */
    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) = onItemChildClick(adapter, view, position)

    override fun onItemChildClick(adapter: BaseAdapter, view: View, position: Int) {
        // A target whose class does not match the type fails with ClassCastException at the cast
        // in its branch.
        when (type) {
            0 -> {
                val activity = target as GuideLanguageActivity
                // Tapping the already selected row does nothing; otherwise the old and new rows
                // are both redrawn, e.g. moving from 2 to 5 refreshes rows 2 and 5.
                if (position != activity.selectedIndex) {
                    val last = activity.selectedIndex
                    activity.selectedIndex = position
                    // -1 means no row was selected before, so there is no old row to refresh.
                    if (last != -1) {
                        adapter.notifyItemChanged(last)
                    }
                    if (activity.selectedIndex != -1) {
                        adapter.notifyItemChanged(activity.selectedIndex)
                    }
                }
            }

            1 -> {
                SubscribeScrollView.onTopFuncClick(target as SubscribeScrollView, adapter, view, position)
            }

            2 -> {
                val frag = target as BodyEditFragment
                // The click is ignored for position -1, for a re-tap on the selected body item, or
                // before the body model has loaded.
                if (position != -1 && frag.manualAdapter.selectedPosition != position && frag.modelLoaded) {
                    val item = frag.manualAdapter.getItem(position) as BodyItem?
                    if (item != null) {
                        Analytics.logEvent(
                            frag.appActivity,
                            PageType.Body,
                            item.name, true
                        )
                        frag.manualAdapter.setSelection(position)
                        // The item at position 2 takes its body part from a stored setting,
                        // defaulting to 3; every other item uses its own bodyPart.
                        frag.bodyPart = if (position != 2) item.bodyPart else SettingsStore.getInt(
                            SettingsStore.Keys.settingKey71.value,
                            3
                        )
                        // When reshapeController is null the selection is not forwarded, but the
                        // seekbar and panel below are still updated.
                        val n = frag.reshapeController
                        // Afterwards the seekbar gets the item's range and tag, then the stored
                        // body value times 50 truncated to an int, e.g. 0.43 becomes 21.
                        n?.selectBodyPart(frag.bodyPart, frag.computeAnchorPoint(position), true)
                        (frag.binding as FragmentBodyBinding).autoBodySeekbar.setRange(item.rangeStart, item.rangeEnd)
                        (frag.binding as FragmentBodyBinding).autoBodySeekbar.setSeekbarTag(item.seekbarTag)
                        (frag.binding as FragmentBodyBinding).autoBodySeekbar.setSeekBarCurrent(
                            (AssetReader.getBodyValue(
                                frag.bodyParams,
                                position,
                                frag.bodyPart
                            ) * 50).toInt()
                        )
                        val panelLayout2 = frag.panelLayout2
                        // The second panel is shown only for body parts 3 and 4, so position 2
                        // with the default setting of 3 shows it.
                        val v =
                            frag.bodyPart == 3 || frag.bodyPart == 4
                        ViewUtils.setVisibleOrGone(
                            panelLayout2,
                            v
                        )
                    }
                }
            }

            3 -> {
                val frag = target as ImageLooksFragment
                // The look currently selected in looksAdapter, not the clicked tab, decides
                // whether tab 6 may be used.
                val item = frag.looksAdapter.getItem(frag.looksAdapter.selectedPosition) as RenderParams?
                if (item?.leftMask != null || position != 6) {
                    // Only a real tab change triggers a full redraw of the tab list.
                    if (frag.tabAdapter.selectedTab != position) {
                        frag.tabAdapter.selectedTab = position
                        frag.tabAdapter.notifyDataSetChanged()
                    }
                    // Tab items are pairs whose second value becomes the title; the seekbar is
                    // refreshed for the current look and chosen tab, and a MaskViewRunnable is
                    // queued on the title view instead of running immediately.
                    val data = frag.tabAdapter.getItem(position) as Pair<String, String>?
                    if (data != null) {
                        frag.updateSeekBarValue(frag.looksAdapter.selectedPosition, position)
                        frag.tabTitleView.text = data.second
                        frag.tabTitleView.post(MaskViewRunnable(frag, 1))
                    }
                }
            }

            5 -> {
                val frag = target as SuperClassifyFragment
                val item: WrinkleItem? = frag.adapter.getItem(position) as WrinkleItem?
                if (item != null) {
                    val code = item.id
                    // The style_ flag for each code defaults to true, so the first click on a code
                    // logs the page event once and clears the flag; later clicks skip it.
                    if (SettingsStore.getBoolean(booleanPreferencesKey("style_$code"), true)) {
                        SettingsStore.put(booleanPreferencesKey("style_$code"), false)
                        Analytics.logEvent(frag.requireContext(), PageType.EditClick, item.eventName, true)
                    }
                    // This click event is logged on every click, before any busy or disabled check
                    // can return.
                    Analytics.logEvent(frag.appActivity, EditTextUtils.keyForCode(code) + "_Click", false)
                    // Code 24 is the only code whose new2_style_ flag is cleared here, and only
                    // while getNewStyle reports it.
                    if (listOf(24).contains(code) && SettingsStore.getNewStyle(code)) {
                        SettingsStore.put(booleanPreferencesKey("new2_style_$code"), false)
                    }
                    // Codes 14, 13, 11, 15 and 18 hide the hint and always open, even while
                    // processing or in a disabled mode.
                    if (listOf(14, 13, 11, 15, 18).contains(code)) {
                        ViewUtils.setVisibleOrGone(frag.titleView, false)
                    } else if (frag.viewModel.isProcessing) {
                        ViewUtils.setVisibleOrGone(frag.titleView, true)
                        frag.titleView?.text = frag.getString(R.string.tool_busy_tip)
                        frag.titleView?.postDelayed({ ViewUtils.setVisibleOrGone(frag.titleView, false) }, 3000L)
                        return
                    } else if (frag.viewModel.disabledModes.contains(frag.viewModel.editType)) {
                        // Other codes are likewise blocked when the current edit type is in
                        // disabledModes, with the disabled hint shown for 3 seconds.
                        ViewUtils.setVisibleOrGone(frag.titleView, true)
                        frag.titleView?.text = frag.getString(R.string.tool_disabled_tip)
                        frag.titleView?.postDelayed({ ViewUtils.setVisibleOrGone(frag.titleView, false) }, 3000L)
                        return
                    }
                    frag.adapter.notifyItemChanged(position)
                    frag.openSubPage(code)
                }
            }

            else -> {
                // Type 4 and any type not listed above land here, so target must then be a
                // ReportIssueFragment.
                val frag = target as ReportIssueFragment
                val adapter = frag.adapter
                // Same selection swap as type 0, except the new row is redrawn without checking
                // for -1.
                if (adapter.selectedPosition != position) {
                    val last = adapter.selectedPosition
                    adapter.selectedPosition = position
                    if (last != -1) {
                        adapter.notifyItemChanged(last)
                    }
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                // The send button is enabled only while some issue row is selected; it is
                // re-evaluated on every click, including a re-tap on the selected row.
                ViewUtils.setViewEnabled(
                    (frag.binding as FragmentReportIssueBinding).tvSend,
                    frag.adapter.selectedPosition != -1
                )
            }
        }
    }
}
