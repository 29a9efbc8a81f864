package faceapp.photoeditor.face.activity.portrait

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterItemPortraitBinding

object PortraitItemBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterItemPortraitBinding {
    override fun invoke(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): AdapterItemPortraitBinding {
        val binding = AdapterItemPortraitBinding.inflate(inflater, container, attachToParent)
        return binding
    }
}
