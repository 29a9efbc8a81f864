/*
 * Wraps ItemResultShareBinding.inflate as a Function3 that ShareAdapter hands to BindingViewHolder
 * for each share row; arguments pass through unchanged.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemResultShareBinding

object ShareItemBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, ItemResultShareBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemResultShareBinding {
        return ItemResultShareBinding.inflate(inflater, parent, attachToParent)
    }
}
