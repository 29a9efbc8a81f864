/*
 * Wraps ItemWrinkleBinding.inflate as a three-argument function (inflater, parent, attach flag) so
 * BindingViewHolder can create wrinkle tile bindings.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemWrinkleBinding

object WrinkleBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemWrinkleBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemWrinkleBinding {
        return ItemWrinkleBinding.inflate(p1, p2, p3)
    }
}
