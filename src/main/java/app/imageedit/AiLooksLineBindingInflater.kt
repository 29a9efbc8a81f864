package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterAiLooksLineBinding

object AiLooksLineBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterAiLooksLineBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
        AdapterAiLooksLineBinding.inflate(inflater, parent, attach)
}
