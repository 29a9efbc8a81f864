package faceapp.photoeditor.face.activity.portrait

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterPortraitSelectBinding

object PortraitSelectInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AdapterPortraitSelectBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): AdapterPortraitSelectBinding {
        return AdapterPortraitSelectBinding.inflate(p1, p2, p3)
    }
}
