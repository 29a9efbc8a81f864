/*
 * Wraps ItemFilterBinding.inflate as a three-argument function object (inflater, optional parent,
 * attach flag), so it can be passed wherever an inflating function is expected.
 */
package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemFilterBinding

internal object ItemFilterBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilterBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemFilterBinding {
        return ItemFilterBinding.inflate(p1, p2, p3)
    }
}
