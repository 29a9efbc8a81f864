/*
 * Wraps ItemMakeupTabBinding.inflate as a three-argument function (inflater, parent, attach flag)
 * so BindingViewHolder can create tab row bindings.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemMakeupTabBinding

object MakeupTabBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemMakeupTabBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemMakeupTabBinding {
        return ItemMakeupTabBinding.inflate(p1, p2, p3)
    }
}
