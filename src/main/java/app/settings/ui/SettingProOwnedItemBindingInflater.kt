/*
 * Wraps SettingProOwnedItemBinding.inflate as a Function3 that SettingProOwnedItemDelegate passes
 * to BindingViewHolder; arguments pass through unchanged.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.SettingProOwnedItemBinding

object SettingProOwnedItemBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, SettingProOwnedItemBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SettingProOwnedItemBinding {
        return SettingProOwnedItemBinding.inflate(
            inflater, parent, attachToParent
        )
    }
}
