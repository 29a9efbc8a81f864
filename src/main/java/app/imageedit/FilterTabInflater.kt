package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemFilterTabBinding

/**
 * Inflater adapter for filter tab item binding.
 */
object FilterTabInflater : kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilterTabBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemFilterTabBinding {
        return ItemFilterTabBinding.inflate(inflater, parent, attach)
    }
}
