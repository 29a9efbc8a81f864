package faceapp.photoeditor.face.activity.portrait

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterPortraitBinding

object PortraitBindingInflater : (
    LayoutInflater, ViewGroup?, Boolean
) -> AdapterPortraitBinding {
    override fun invoke(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): AdapterPortraitBinding {
        val binding = AdapterPortraitBinding.inflate(inflater, container, attachToParent)
        return binding
    }
}
