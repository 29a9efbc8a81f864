package faceapp.photoeditor.face.activity.portrait

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterPortraitPreviewBinding

object PortraitPreviewInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AdapterPortraitPreviewBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): AdapterPortraitPreviewBinding {
        return AdapterPortraitPreviewBinding.inflate(p1, p2, p3)
    }
}
