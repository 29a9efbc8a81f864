/*
 * Base class for the photo editor's tool pages. When its view is created it inflates the editor
 * screen's edit stub and looks up the editor's shared views on the host activity, storing them in
 * public fields for subclasses. After view creation it calls its hooks in a fixed order:
 * onRestoreState, then a subscription that feeds a stored flag to onStateChanged, then onEditReady
 * and onEditChanged. Helpers show or hide the bottom panels, find, test for and close other pages
 * through the host, and show a discard-changes dialog. The page helpers return null or false, or
 * do nothing, when the host is not an ImageEditNewActivity.
 */
package app.imageedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.bitmap.ViewUtils
import app.dialog2.TypeDialog
import app.lookup.SettingsStore
import app.navigation.FragmentFinder
import app.navigation.FragmentNavigator
import androidx.lifecycle.lifecycleScope
import app.setting.SettingFragment
import app.support.AppHelper.Companion.decodeString
import app.subscribe.BaseBindingFragment
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.vm.BaseViewModel
import faceapp.photoeditor.face.widget.EditLayoutView
import faceapp.photoeditor.face.widget.FontTextView
import faceapp.photoeditor.face.widget.SeekBarWithTextView

abstract class BaseImageFragment<T : ViewBinding, M : BaseViewModel> : BaseBindingFragment<T, M>() {

    /** The tool pages work on the editor's photo: they share the editor screen's view model. */
    override fun shouldUseActivityViewModel() = true

    /**
     * Holds the dialog built by the latest showConfirmDialog call; each call replaces it.
     */
    var dialog: TypeDialog? = null
    /**
     * This and the view fields below stay null until onCreateView runs, and stay null whenever the
     * host layout has no view with that id.
     */
    var previewImage: AppCompatImageView? = null
    var facePicEditor: FacePicEditorView? = null
    var loadingView: View? = null
    var titleText: FontTextView? = null
    var undoButton: AppCompatImageView? = null
    var redoButton: AppCompatImageView? = null
    var compareButton: AppCompatImageView? = null
    var resetButton: AppCompatImageView? = null
    var strengthSeekBar: SeekBarWithTextView? = null
    var sizeSeekBar: SeekBarWithTextView? = null
    var opacitySeekBar: SeekBarWithTextView? = null
    var container: FrameLayout? = null
    var tabGroup: RadioGroup? = null
    var valueText: FontTextView? = null
    var panelLayout: ConstraintLayout? = null
    var bottomLayout: ConstraintLayout? = null
    var labelText: FontTextView? = null
    var hintText: FontTextView? = null
    var contentView: View? = null
    var toolbarView: View? = null
    var maskView: View? = null
    /** The editor's tool bar and pro badge, hidden while a tool that covers them is open. */
    var editMenuView: View? = null
    var proView: View? = null
    var flagShown = false
    /**
     * Read once, on the first getMode call. It is -1 only when the fragment has no arguments; a
     * Bundle without the key gives getInt's default of 0.
     */
    private val modeArg: Int by lazy { arguments?.getInt(decodeString("FEQqVC1BI1QdXzFICVdpVBJQRQ==",
            "J8PS5tFz")) ?: -1 }

    /**
     * This is final so subclasses cannot skip the lookups. The views are found on the activity,
     * not on this fragment's view, because they belong to the shared editor screen. The binding
     * view from super is returned unchanged.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The stub is inflated before the lookups so the ids inside it can be found. A ViewStub
        // removes itself once inflated, so pages opened later get null here and skip the inflate.
        val stubIncludeEdit: ViewStub? = requireActivity().findViewById(R.id.stub_include_edit)
        stubIncludeEdit?.apply { inflate() }
        val editLayoutView: EditLayoutView? = requireActivity().findViewById(R.id.fl_crop_container)
        facePicEditor = requireActivity().findViewById(R.id.jb)
        previewImage = requireActivity().findViewById(R.id.preview_image)
        loadingView = requireActivity().findViewById(R.id.loading_view)
        titleText = requireActivity().findViewById(R.id.tv_title)
        strengthSeekBar = requireActivity().findViewById(R.id.seek_view)
        sizeSeekBar = requireActivity().findViewById(R.id.siz_view)
        opacitySeekBar = requireActivity().findViewById(R.id.ali_view)
        undoButton = requireActivity().findViewById(R.id.iv_undo)
        compareButton = requireActivity().findViewById(R.id.iv_compare)
        resetButton = requireActivity().findViewById(R.id.iv_reset)
        tabGroup = requireActivity().findViewById(R.id.rg_tab)
        redoButton = requireActivity().findViewById(R.id.iv_redo)
        valueText = requireActivity().findViewById(R.id.tv_value)
        panelLayout = requireActivity().findViewById(R.id.ctl_top)
        bottomLayout = requireActivity().findViewById(R.id.ctl_bottom)
        hintText = requireActivity().findViewById(R.id.tv_hint)
        labelText = requireActivity().findViewById(R.id.tv_label)
        contentView = requireActivity().findViewById(R.id.bottom_view)
        toolbarView = requireActivity().findViewById(R.id.layout_toolbar)
        maskView = requireActivity().findViewById(R.id.editor_container)
        editMenuView = requireActivity().findViewById(R.id.bottom_layout_super)
        proView = requireActivity().findViewById(R.id.edit_pro)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state is restored before the flag subscription and the edit hooks run, so the
        // state is ready when they first use it.
        onRestoreState(savedInstanceState)
        // Forward every change of the stored flag to onStateChanged while the fragment's view is alive
        SettingsStore.observe(SettingsStore.Keys.stateKey, viewLifecycleOwner.lifecycleScope) { value ->
            onStateChanged(value as Boolean?)
        }
        // Both hooks run on every view creation, after the flag subscription is in place.
        onEditReady()
        onEditChanged()
    }

    open fun onRestoreState(savedInstanceState: Bundle?) {
    }

    open fun onStateChanged(flag: Boolean?) {
    }

    companion object {
        @JvmStatic
        fun showPanels(b: BaseImageFragment<*, *>) {
            // The panel is marked activated only when it is not already, and then the panel and
            // toolbar are made visible.
            b.contentView?.apply {
                if (!isActivated) {
                    b.contentView!!.isActivated = true
                }
            }
            ViewUtils.setVisibleOrGone(b.contentView, true)
            ViewUtils.setVisibleOrGone(b.toolbarView, true)
        }
    }

    /**
     * The back control is shown on every page except SettingFragment.
     */
    open fun shouldShowBack(): Boolean {
        return this !is SettingFragment
    }

    fun hidePanels() {
        ViewUtils.setVisibleOrGone(contentView, false)
        ViewUtils.setVisibleOrGone(toolbarView, false)
    }

    fun getImageEditActivity(): ImageEditNewActivity? {
        // requireActivity throws when the fragment is detached, and the safe cast gives null for
        // any other host type.
        return requireActivity() as? ImageEditNewActivity
    }

    fun getFragmentOf(clz: Class<*>): Fragment?
    {
        // Returns the page of class clz found through the host, or null when the host is not an
        // ImageEditNewActivity.
        return getImageEditActivity()?.let { FragmentFinder.findFragment(it, clz) }
    }

    fun getMode(): Int {
        return modeArg
    }

    open fun onEditReady() {
    }

    open fun onEditChanged() {
    }

    fun hasFragment(clz: Class<*>): Boolean
    {
        // False when the host is not an ImageEditNewActivity.
        return getImageEditActivity()?.let { FragmentFinder.hasFragment(it, clz) } ?: false
    }

    fun showConfirmDialog() {
        // Building the dialog needs resources and parentFragmentManager, and both need an attached
        // fragment, so a detached page returns without showing anything.
        if (!isAdded) {
            return
        }
        dialog = TypeDialog().also {
            it.title = resources.getString(R.string.give_up_edition)
            it.content = resources.getString(R.string.save_changes_or_not)
            it.iconRes = R.drawable.ic_about_warning
            it.cancelOnTouchOutside = true
            it.buttonText = resources.getString(R.string.yes)
            it.dismissListener = DismissCallback()
        }
        // The dialog is shown through the parent fragment manager, so it belongs to the hosting
        // screen rather than to this page.
        dialog!!.show(parentFragmentManager)
    }

    fun closePage(clz: Class<*>)
    {
        getImageEditActivity()?.let { FragmentNavigator.closePage(it, clz) }
    }

    fun closePageIfExists(clz: Class<*>)
    {
        // Closes the page only when the activity already holds a fragment of that class.
        if (hasFragment(clz))
            closePage(clz)
    }

    /**
     * Only dismisses the dialog it is given and does nothing when that dialog is null.
     */
    class DismissCallback : TypeDialog.TypeDialogDismissListener
    {
        override fun onDismiss(dialog: DialogFragment?) {
            dialog?.dismiss()
        }
    }
}
