/*
 * Wraps SettingDefaultItemBinding.inflate as a Function3 so SettingDefaultItemDelegate can hand it
 * to BindingViewHolder; the parent and attach flag pass through unchanged.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.SettingDefaultItemBinding

object SettingDefaultItemBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, SettingDefaultItemBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SettingDefaultItemBinding {
        return SettingDefaultItemBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }
}
