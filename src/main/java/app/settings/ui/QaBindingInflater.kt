/*
 * Adapts AdapterQaBinding.inflate to a three-argument function, so BindingViewHolder can inflate
 * FAQ rows without knowing the binding class.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterQaBinding

object QaBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, AdapterQaBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AdapterQaBinding {
        return AdapterQaBinding.inflate(inflater, parent, attachToParent)
    }
}
