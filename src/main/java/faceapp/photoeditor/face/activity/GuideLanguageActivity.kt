/*
 * A first-run language picker: it lists every entry of LanguageUtils.languages, marks the row
 * whose text equals the stored language preference, and scrolls that row into view. selectedIndex
 * is the state shared between onCreate, which sets it from the preference, and the adapter, which
 * compares each bound row against it. Row clicks and the apply icon are handed to listener classes
 * that receive this activity, and the back button is swallowed by a callback that does nothing.
 */
package faceapp.photoeditor.face.activity

import adapters.BindingViewHolder

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView

import core.BaseActivity
import core.LanguageItemClickListener

import data.PreferenceStore

import faceapp.photoeditor.face.databinding.GuideLanguageBinding
import faceapp.photoeditor.face.databinding.ItemGuideLanguageBinding
import faceapp.photoeditor.face.widget.CenterLayoutManager

import listener.ApplyClickListener

import quickadapter.QuickAdapter

import setup.setupActivity

import strings.StringDecoder

import ui.initSystemBar

import util.LanguageUtils
import util.setVisible

import viewmodel.LanguageViewModel

class GuideLanguageActivity : BaseActivity<GuideLanguageBinding, LanguageViewModel>() {

    private val tag = StringDecoder.decode("", "")
    override fun getTAG() = tag

    override fun getVB() = GuideLanguageBinding.inflate(layoutInflater)

    override fun getVMClass() = LanguageViewModel::class.java

    /**
     * Row index to highlight; -1 when the stored language matches no entry, so that no row shows
     * as selected.
     */
    var selectedIndex = DEFAULT_INDEX

    /** The chosen language's index (the first when none is chosen). */
    val selectedLanguage: Int get() = selectedIndex.coerceAtLeast(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        initSystemBar(this)
        setupActivity(this)
        // The callback is enabled and its handler is empty, so back presses neither finish nor
        // leave the screen.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(true))

        val array = LanguageUtils.languages.toTypedArray()

        vb.iconApply.setOnClickListener(ApplyClickListener(this, 2))
        // indexOf compares the whole string: a stored value equal to the third language gives 2,
        // while a missing or unknown value gives -1.
        selectedIndex =
            array.indexOf(PreferenceStore.getString(PreferenceStore.Keys.language(), ""))

        vb.recyclerView.apply {
            layoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)

            adapter =
                object : QuickAdapter<String, BindingViewHolder<ItemGuideLanguageBinding>>(array.toMutableList()) {

                    override fun onBindViewHolder(
                        holder: BindingViewHolder<ItemGuideLanguageBinding>,
                        position: Int,
                        item: String
                    ) {
                        // The selected row alone gets isSelected set on the row and its text, and
                        // is the only row whose select view is shown; every other row gets false,
                        // so recycled views lose an old highlight.
                        val selected = holder.layoutPosition == selectedIndex
                        holder.itemView.isSelected = selected

                        holder.binding.apply {
                            text.text = item
                            text.isSelected = selected
                            select.setVisible(selected)
                        }
                    }

                    override fun onCreateViewHolder(
                        context: Context,
                        group: ViewGroup,
                        viewType: Int
                    ): BindingViewHolder<ItemGuideLanguageBinding> {
                        return BindingViewHolder(group, ItemGuideLanguageBinding::inflate)
                    }

                }.apply {
                    onItemClickListener = LanguageItemClickListener(this@GuideLanguageActivity, 0)
                }
        }

        // Scroll only on a match, because -1 is not a valid adapter position.
        selectedIndex.takeIf { it != -1 }?.let {
            vb.recyclerView.smoothScrollToPosition(it)
        }
    }

    companion object {
        /**
         * Initial selection before the preference is read, so the first row counts as selected
         * until onCreate replaces it.
         */
        const val DEFAULT_INDEX = 0
    }

    private class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Back presses are ignored on this screen.
        }
    }

}
