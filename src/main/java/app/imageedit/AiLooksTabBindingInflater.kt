package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterAiLooksTabBinding

object AiLooksTabBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterAiLooksTabBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
        AdapterAiLooksTabBinding.inflate(inflater, parent, attach)
}
