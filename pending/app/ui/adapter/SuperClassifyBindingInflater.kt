package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.ItemSuperClassifyBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference wrapper for ItemSuperClassifyBinding.inflate taking inflater, parent and
 * attach flag. The name and signature strings are left encoded.
 */
object SuperClassifyBindingInflater :
    FunctionReferenceImpl(3, ItemSuperClassifyBinding::class.java, AppHelper.decodeString("AW4CbBN0ZQ==", "KMxr4lZU"), AppHelper.decodeString("OG4FbBN0EygeYQxkNG9fZGR2CmU5LzxhNW8hdDluP2wwdAZySUwXbjZyDWkiL0BpLndMVidlB0c-byFwS1pwTDdhAGUTcAYvImgNdCllUmk_bxEvKGETZWNkNXQRYjBuNWkNZ11JAmU_UxdwI3J1bCpzEGkoeTJpImQ9bhc7", "LTpY3BW0"), 0), Function3<LayoutInflater, ViewGroup?, Boolean, ItemSuperClassifyBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemSuperClassifyBinding {
        // Parameters are forwarded unchanged to the generated binding.
        return ItemSuperClassifyBinding.inflate(p1, p2, p3)
    }
}
