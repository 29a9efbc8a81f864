package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemSizeBinding

object ItemSizeInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemSizeBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemSizeBinding {
        return ItemSizeBinding.inflate(p1, p2, p3)
    }
}
