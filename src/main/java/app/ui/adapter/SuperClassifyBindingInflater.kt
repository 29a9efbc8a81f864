package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemSuperClassifyBinding

/**
 * Function reference wrapper for ItemSuperClassifyBinding.inflate taking inflater, parent and
 * attach flag. The name and signature strings are left encoded.
 */
object SuperClassifyBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemSuperClassifyBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemSuperClassifyBinding {
        // Parameters are forwarded unchanged to the generated binding.
        return ItemSuperClassifyBinding.inflate(p1, p2, p3)
    }
}
