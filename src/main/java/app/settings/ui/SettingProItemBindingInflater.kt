/*
 * Wraps SettingProItemBinding.inflate as a Function3 that SettingProItemDelegate passes to
 * BindingViewHolder; arguments pass through unchanged.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.SettingProItemBinding

object SettingProItemBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, SettingProItemBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SettingProItemBinding {
        return SettingProItemBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }
}
