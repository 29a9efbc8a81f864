package faceapp.photoeditor.face.activity.portrait

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterResultPageBinding

object ResultPageInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AdapterResultPageBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): AdapterResultPageBinding {
        return AdapterResultPageBinding.inflate(p1, p2, p3)
    }
}
