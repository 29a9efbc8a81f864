package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterCurveItemBinding

object CurveItemBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, AdapterCurveItemBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): AdapterCurveItemBinding {
        return AdapterCurveItemBinding.inflate(p1, p2, p3)
    }
}
