package app.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemLanguageBinding

object LanguageItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemLanguageBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, isAttachToRoot: Boolean) =
        ItemLanguageBinding.inflate(inflater, container, isAttachToRoot)
}
