/*
 * Wraps AdapterPaintColorBinding.inflate as a three-argument function (inflater, parent, attach
 * flag) so BindingViewHolder can create paint swatch bindings.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterPaintColorBinding

object PaintColorBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, AdapterPaintColorBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): AdapterPaintColorBinding {
        return AdapterPaintColorBinding.inflate(p1, p2, p3)
    }
}
