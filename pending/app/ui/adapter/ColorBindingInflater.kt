package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.ItemColorBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Stands in for a reference to the binding's static inflate function with three parameters, so
 * BindingViewHolder can take it as an ordinary Function3. The name and signature strings passed
 * here are left encoded.
 */
object ColorBindingInflater :
    FunctionReferenceImpl(3, ItemColorBinding::class.java, AppHelper.decodeString("OG4FbBN0ZQ==", "Z5Pf2vxt"), AppHelper.decodeString("AW4CbBN0ISgZYVZkN29bZFh2DWUZLylhG285dC5uP2wJdAFySUwlbjFyV2khL0RpEndLVgdlEkcQbzlwXFpwTA5hB2UTcDQvJWhXdCplVmkDbxYvCGEGZU1kLXQGYjBuDGkKZ11JMGU4Q1dsKnJwaRlkDW4JOw==", "lCwAbLgY"), 0), Function3<LayoutInflater, ViewGroup?, Boolean, ItemColorBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemColorBinding {
        // p3 is attachToParent; the holder decides it, and this only forwards the three arguments
        // unchanged.
        return ItemColorBinding.inflate(p1, p2, p3)
    }
}
