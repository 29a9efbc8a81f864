package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.ItemSubClassifyBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference wrapper over ItemSubClassifyBinding.inflate, letting the holder inflate
 * without reflection at call sites. The name and signature strings are left encoded.
 */
object SubClassifyBindingInflater :
    FunctionReferenceImpl(3, ItemSubClassifyBinding::class.java, AppHelper.decodeString("OG4FbBN0ZQ==", "X1dwJNH5"), AppHelper.decodeString("IW4KbDl0MSghYSdkNG9ZZGJ2AmUTLxZhIG8UdDluI2wpdAlyY0w1bglyJmkiL0ZpKHdEVg1lLUcrbxRwS1psTC5hD2U5cCQvHWgmdCllVGk5bxkvAmE5ZXZkAHQRYixuLGkCZ3dJIGUAUzxiBWxRcz5pDXkmaTRkMG4GOw==", "GtHlXTZH"), 0), Function3<LayoutInflater, ViewGroup?, Boolean, ItemSubClassifyBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemSubClassifyBinding {
        // Arguments pass straight through; attachment to the parent is left to the caller.
        return ItemSubClassifyBinding.inflate(p1, p2, p3)
    }
}
