/*
 * Wraps AdapterSubscribeTitleBinding.inflate as a Function3 so a BindingViewHolder can inflate
 * that layout without knowing its binding class; the parent and attach flag pass through
 * unchanged.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterSubscribeTitleBinding

object SubscribeTitleBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, AdapterSubscribeTitleBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AdapterSubscribeTitleBinding {
        return AdapterSubscribeTitleBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }
}
