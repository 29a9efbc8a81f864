package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.AdapterPaintColorBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference wrapper for AdapterPaintColorBinding.inflate. The name and signature strings
 * are left encoded.
 */
object PaintColorBindingInflater :
    FunctionReferenceImpl(3, AdapterPaintColorBinding::class.java, AppHelper.decodeString("AW4CbBN0ZQ==", "i2BEjdvz"), AppHelper.decodeString("AW4CbBN0ISgZYVZkN29bZFh2DWUZLylhNm8gdA1uC2wJdAFySUwlbjFyV2khL0RpEndLVgdlEkc9byBwf1pETA5hB2UTcDQvJWhXdCplVmkDbxYvCGEGZWBkNHQlYgRuDGkKZ11BIGEldF1yFWFbbgNDC2wBcidpIWQ8biM7", "jmfGOUDm"), 0), Function3<LayoutInflater, ViewGroup?, Boolean, AdapterPaintColorBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): AdapterPaintColorBinding {
        // Arguments go straight to the binding's inflate.
        return AdapterPaintColorBinding.inflate(p1, p2, p3)
    }
}
