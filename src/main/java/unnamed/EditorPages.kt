package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.component.DialogLauncher

// The editor screen's pages (activity/edit/ImageEditNewActivity): the tool pages and the sheets it shows over the
// photo. Each closes by removing itself from the screen; what the screen reads of them is all they hold.

/** A page of the editor; while [processing] it is busy with its effect and the screen waits. */
open class BaseEditFragment : BaseFragment() {
    @JvmField
    var processing = false

    open fun isBusy(): Boolean = processing

    /** Back on the page: it closes. */
    open fun handleBack() = close()

    fun close() = DialogLauncher.removeFragment(activity as AppCompatActivity?, javaClass)
}

/** A tool page: [actionView] is its apply button (shown once something is chosen), [funcType] its tool. */
open class BaseToolFragment : BaseEditFragment() {
    @JvmField
    var actionView: View? = null

    @JvmField
    var funcType = -1

    fun getFuncType(): Int = funcType
}

/** A page laid over the photo (e.g. a brush on the photo). */
open class OverlayEditFragment : BaseEditFragment()

/** A tool page's list: its items and the one chosen. */
class PageAdapter {
    @JvmField
    var selectedIndex = -1

    @JvmField
    val items = ArrayList<Any?>()

    fun getItem(index: Int): Any? = items.getOrNull(index)
}

open class ListItem {
    @JvmField
    var name: String? = null
}

class ModelItem : ListItem()

class CategoryItem : ListItem()

class AdjustFragment : BaseToolFragment()
class BeautyFragment : BaseToolFragment()
class BrushFragment : BaseToolFragment()
class ColorFragment : BaseToolFragment()
class DecorFragment : BaseToolFragment()
class LayerFragment : BaseToolFragment()
class MaskFragment : BaseToolFragment()
class PanelFragment : BaseToolFragment()
class PresetFragment : BaseToolFragment()
class ReshapeFragment : BaseToolFragment()
class SmoothFragment : BaseToolFragment()
class StickerFragment : BaseToolFragment()
class TemplateFragment : BaseToolFragment()
class TextToolFragment : BaseToolFragment()

class CategoryFragment : BaseToolFragment() {
    private val adapter = PageAdapter()
    fun getCategoryAdapter() = adapter
}

class ModelListFragment : BaseToolFragment() {
    private val adapter = PageAdapter()
    fun getModelAdapter() = adapter
}

class StyleListFragment : BaseToolFragment() {
    private val adapter = PageAdapter()
    fun getStyleAdapter() = adapter
}

class LabelToolFragment : BaseToolFragment() {
    var label: String? = null
}

class CustomToolFragment : BaseToolFragment() {
    var itemName: String? = null
}

/** The portrait effect page; [player] plays the effect once it is made. */
class PortraitFragment : BaseToolFragment() {
    @JvmField
    var player: EffectPlayer? = null

    var effectName: String? = null
}

class EffectPlayer {
    @JvmField
    val state = State()

    class State {
        @JvmField
        var ready = false

        fun isReady() = ready
    }
}

/** A page of two tabs of effects. */
class MultiTabFragment : BaseToolFragment() {
    @JvmField
    val firstTab = TabState()

    @JvmField
    val secondTab = TabState()

    @JvmField
    var onSecondTab = false

    fun isSecondTab() = onSecondTab

    fun hasApplied(): Boolean = actionView?.visibility == View.VISIBLE
}

class TabState {
    @JvmField
    val pager = PagerState()

    @JvmField
    val items = ArrayList<EffectConfig>()

    fun itemAt(index: Int): EffectConfig? = items.getOrNull(index)
}

class PagerState {
    @JvmField
    var index = 0

    fun currentIndex() = index
}

/** Compare of the photo before and after; a save while it shows is its own. */
class ComparePanelFragment : BaseEditFragment() {
    fun interceptSave(): Boolean = false
}

class GuideFragment : BaseEditFragment() {
    fun interceptSave(): Boolean = false
}

/** Expanding the photo's canvas; its hint shows until the expansion is applied. */
class ExpandFragment : BaseToolFragment() {
    @JvmField
    val hintVisible = MutableValue(false)

    fun collapse() {
        hintVisible.value = false
    }
}

class DetailEditFragment : BaseEditFragment()

class DetailToolFragment : BaseEditFragment() {
    fun closePanel() = close()
}

class DiscardDialogFragment : BaseEditFragment()
class DownloadFragment : BaseEditFragment()
class GalleryPickFragment : BaseEditFragment()
class CameraFragment : BaseEditFragment()
class HistoryFragment : BaseEditFragment()
class SaveOptionsFragment : BaseEditFragment()
class ConfirmSheetFragment : BaseEditFragment()
class PermissionSheetFragment : BaseEditFragment()
class TutorialFragment : BaseEditFragment()

class RateFragment : BaseEditFragment() {
    fun exit() = close()
}

class FeedbackFragment : DialogFragment()

/** A sheet shown while [visible]. */
class ToggleSheetFragment : BaseEditFragment() {
    @JvmField
    val visible = MutableValue(true)
}

class SwitchSheetFragment : BaseEditFragment() {
    @JvmField
    val visible = MutableValue(true)
}

/** The share sheet; [closing] once its closing has begun. */
class ShareSheetFragment : BaseEditFragment() {
    @JvmField
    var closing = false

    fun getViewModel(): ShareSheetViewModel = ViewModelProvider(this)[ShareSheetViewModel::class.java]
}

class ExportSheetFragment : BaseEditFragment() {
    @JvmField
    var closing = false

    fun getViewModel(): ExportSheetViewModel = ViewModelProvider(this)[ExportSheetViewModel::class.java]
}

/** Whether the sheet shows. */
open class SheetViewModel : ViewModel() {
    @JvmField
    val visible = kotlinx.coroutines.flow.MutableStateFlow(true)
}

class ShareSheetViewModel : SheetViewModel()

class ExportSheetViewModel : SheetViewModel()
