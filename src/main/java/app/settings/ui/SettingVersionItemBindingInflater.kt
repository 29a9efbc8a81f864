/*
 * Wraps SettingVersionItemBinding.inflate as a Function3 so SettingVersionItemDelegate can hand it
 * to BindingViewHolder; the parent and attach flag pass through unchanged.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.SettingVersionItemBinding

object SettingVersionItemBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, SettingVersionItemBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SettingVersionItemBinding {
        return SettingVersionItemBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }
}
