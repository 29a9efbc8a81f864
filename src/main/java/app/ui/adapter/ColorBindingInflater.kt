/*
 * Wraps ItemColorBinding.inflate as a three-argument function (inflater, parent, attach flag) so
 * BindingViewHolder can create swatch row bindings.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemColorBinding

object ColorBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemColorBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemColorBinding {
        return ItemColorBinding.inflate(p1, p2, p3)
    }
}
