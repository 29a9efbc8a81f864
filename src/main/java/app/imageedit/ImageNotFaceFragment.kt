/*
 * Closes this page from any of three click targets. Each target goes through dismissAndCount,
 * which first raises a count kept in SettingsStore under notFaceTipCountKey. The binding and view
 * model class come from the two overrides the base fragment calls.
 */
package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import app.lookup.SettingsStore
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.FragmentImageNotFaceBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel

class ImageNotFaceFragment : BaseImageFragment<FragmentImageNotFaceBinding, ImageEditViewModel>() {
    private val tagName: String = AppHelper.decodeString("IW0FZxdOK3QTYVtlA3JTZxplCnQ=", "QbFKnUez")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImageNotFaceBinding {
        return FragmentImageNotFaceBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }

    override val logTag: String
        get() = tagName

    /**
     * Every listener does the same thing, so tapping OK, the root or the don't-ask-again view has
     * one effect.
     */
    override fun onEditChanged() {
        binding.tvOk.setOnClickListener {
            this.dismissAndCount()
        }
        binding.root.setOnClickListener {
            this.dismissAndCount()
        }
        binding.tvDontAskAgain.setOnClickListener {
            this.dismissAndCount()
        }
    }

    fun dismissAndCount(): Boolean {
        var pk1 = SettingsStore.Keys.notFaceTipCountKey
        var intValue: Int = SettingsStore.getInt(pk1, 0)
        // The stored count stops growing at 3
        if (intValue < 3) {
            pk1 = SettingsStore.Keys.notFaceTipCountKey
            SettingsStore.put(pk1, intValue + 1)
        }
        closePage(ImageNotFaceFragment::class.java)
        return true
    }

    companion object {
        const val INITIAL_COUNT: Int = 0

        init {
            AppHelper.decodeString("IW0FZxdOK3QTYVtlA3JTZxplCnQ=", "AmodLXeB")
        }
    }
}
