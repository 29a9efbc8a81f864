/*
 * Wraps ItemSubClassifyBinding.inflate as a three-argument function (inflater, parent, attach
 * flag) so BindingViewHolder can create style tile bindings.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemSubClassifyBinding

object SubClassifyBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemSubClassifyBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemSubClassifyBinding {
        return ItemSubClassifyBinding.inflate(p1, p2, p3)
    }
}
