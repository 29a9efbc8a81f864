package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.ItemWrinkleBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference wrapper for ItemWrinkleBinding.inflate used by WrinkleAdapter. The name and
 * signature strings are left encoded.
 */
object WrinkleBindingInflater :
    FunctionReferenceImpl(3, ItemWrinkleBinding::class.java, AppHelper.decodeString("OG4FbBN0ZQ==", "7PX5SDSd"), AppHelper.decodeString("AW4CbBN0ISgZYVZkN29bZFh2DWUZLylhDm9DdApuMGwJdAFySUwlbjFyV2khL0RpEndLVgdlEkcFb0NweFp_TA5hB2UTcDQvJWhXdCplVmkDbxYvCGEGZVhkV3QiYj9uDGkKZ11JMGU4V0ppK2teZTVpCmQHbgI7", "X2Epw6CV"), 0), Function3<LayoutInflater, ViewGroup?, Boolean, ItemWrinkleBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemWrinkleBinding {
        // Passes the inflater, parent and attach flag through unchanged.
        return ItemWrinkleBinding.inflate(p1, p2, p3)
    }
}
