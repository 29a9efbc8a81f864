package app.editor.gesture

import app.imageedit.AiLooksFragment
import app.imageedit.BodyEditFragment
import app.imageedit.EditTextUtils
import app.imageedit.MaskViewRunnable
import app.imageedit.ReportIssueFragment
import app.imageedit.SubClassifyFragment2
import app.imageedit.SuperClassifyFragment
import app.imageedit.ViewHideRunnable
import app.imageedit.ViewHideRunnableAlt
import app.ui.BaseAdapter
import app.analytics.Analytics
import app.analytics.PageType
import app.lookup.SettingsStore
import app.image.BodyItem
import app.beauty.render.RenderParams
import app.config.StoreFilterBean
import app.wrinkle.WrinkleItem
import app.assets.AssetReader
import app.bitmap.ViewUtils
import android.view.View
import com.android.billingclient.api.I_2
import faceapp.photoeditor.face.activity.GuideLanguageActivity
import faceapp.photoeditor.face.databinding.FragmentBodyBinding
import faceapp.photoeditor.face.databinding.FragmentReportIssueBinding
import faceapp.photoeditor.face.fragment.SubscribeScrollView
import faceapp.photoeditor.face.vm.ImageEditViewModel

/**
 * Shared child-click listener; [type] selects which screen handles the click on [target].
 */
class ItemChildClickListener(val target: Any, val type: Int) : BaseAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseAdapter, view: View, position: Int) {
        when (type) {
            0 -> {
                val activity = target as GuideLanguageActivity
                // Only the row that was selected before and the new row are redrawn; -1 means
                // nothing was selected yet.
                if (position != activity.selectedIndex) {
                    val last = activity.selectedIndex
                    activity.selectedIndex = position
                    if (last != -1) {
                        adapter.notifyItemChanged(last)
                    }
                    if (activity.selectedIndex != -1) {
                        adapter.notifyItemChanged(activity.selectedIndex)
                    }
                }
            }

            1 -> {
                SubscribeScrollView.handleItemChildClick(target as SubscribeScrollView, adapter, view, position)
            }

            2 -> {
                val frag = target as BodyEditFragment
                // Clicks are ignored until the model has loaded, on -1, and on the row that is
                // already selected, so a repeat tap doesn't re-log or reset the seekbar.
                if (position != -1 && frag.manualAdapter.selectedPosition != position && frag.modelLoaded) {
                    val item = frag.manualAdapter.getItem(position) as BodyItem?
                    if (item != null) {
                        Analytics.logPageEvent(
                            frag.hostActivity,
                            PageType.Body,
                            item.name, true
                        )
                        frag.manualAdapter.setSelection(position)
                        // Slot 2 does not use the item's own body part; it reads a stored setting
                        // and falls back to 3 when nothing is stored.
                        frag.bodyPart = if (position != 2) item.bodyPart else SettingsStore.getInt(
                            SettingsStore.Keys.settingKey71.value,
                            3
                        )
                        val n = frag.reshapeController
                        n?.updateReshape(frag.bodyPart, frag.computeAnchorPoint(position), true)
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
                        // The second panel is shown only for body parts 3 and 4 and hidden for
                        // every other part.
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
                val frag = target as AiLooksFragment
                val item = frag.looksAdapter.getItem(frag.looksAdapter.selectedPosition) as RenderParams?
                if (item?.leftMask != null || position != 6) {
                    if (frag.tabAdapter.selectedTab != position) {
                        frag.tabAdapter.selectedTab = position
                        // The whole tab list is refreshed so both the old and the new highlight
                        // redraw.
                        frag.tabAdapter.notifyDataSetChanged()
                    }
                    val data = frag.tabAdapter.getItem(position) as Pair<String, String>?
                    if (data != null) {
                        frag.updateSeekBarValue(frag.looksAdapter.selectedPosition, position)
                        frag.tabTitleView.text = data.second
                        frag.tabTitleView.post(MaskViewRunnable(frag, 1))
                    }
                }
            }

            4 -> {
                val frag = target as SubClassifyFragment2
                if (frag.subAdapter.checkedPosition != position) {
                    val item = frag.subAdapter.getItem(position) as StoreFilterBean?
                    if (item != null) {
                        frag.selectItem(position, item)
                    }
                }
            }

            5 -> {
                val frag = target as SuperClassifyFragment
                val item: WrinkleItem? = frag.adapter.getItem(position) as WrinkleItem?
                if (item != null) {
                    val code = item.styleId
                    // The first click on a style logs the page event once, then the stored flag is
                    // cleared so it isn't logged again; the flag is taken as true when nothing is
                    // stored.
                    if (SettingsStore.getBoolean(AssetReader.booleanKey("style_$code"), true)) {
                        SettingsStore.setStyle(code, false)
                        Analytics.logPageEvent(frag.requireContext(), PageType.EditClick, item.eventName, true)
                    }
                    // Every click is logged, including ones that end below in a busy or disabled
                    // notice.
                    Analytics.logEvent(frag.hostActivity, EditTextUtils.keyForCode(code) + "_Click", false)
                    if (I_2.I(24).contains(code) && SettingsStore.isNew2Style(code)) {
                        SettingsStore.put(AssetReader.booleanKey("new2_style_$code"), false)
                    }
                    // These style codes hide the title and open right away, without the busy or
                    // disabled checks.
                    if (I_2.J(arrayOf(14, 13, 11, 15, 18)).contains(code)) {
                        ViewUtils.setVisibleOrGone(frag.titleView, false)
                    } else if ((frag.viewModel as ImageEditViewModel).isProcessing) {
                        ViewUtils.setVisibleOrGone(frag.titleView, true)
                        frag.titleView?.text = frag.getString(2131755464)
                        frag.titleView?.postDelayed(
                            ViewHideRunnable(frag),
                            3000L
                        )
                        return
                    } else if ((frag.viewModel as ImageEditViewModel).disabledModes.contains((frag.viewModel as ImageEditViewModel).currentMode)) {
                        ViewUtils.setVisibleOrGone(frag.titleView, true)
                        frag.titleView?.text = frag.getString(2131755459)
                        frag.titleView?.postDelayed(
                            ViewHideRunnableAlt(frag),
                            3000L
                        )
                        return
                    }
                    frag.adapter.notifyItemChanged(position)
                    frag.openSubPage(code)
                }
            }

            else -> {
                val frag = target as ReportIssueFragment
                val adapter = frag.issueAdapter
                if (adapter.selectedPosition != position) {
                    val last = adapter.selectedPosition
                    adapter.selectedPosition = position
                    if (last != -1) {
                        adapter.notifyItemChanged(last)
                    }
                    // Unlike slot 0, the new position is redrawn without a -1 check.
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                // Send is enabled only while an issue is selected.
                ViewUtils.setViewEnabled(
                    (frag.binding as FragmentReportIssueBinding).tvSend,
                    frag.issueAdapter.selectedPosition != -1
                )
            }
        }
    }
}
