package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.ItemMakeupTabBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference wrapper around ItemMakeupTabBinding.inflate used by BindingViewHolder. The
 * name and signature strings are left encoded.
 */
object MakeupTabBindingInflater :
    FunctionReferenceImpl(3, ItemMakeupTabBinding::class.java, AppHelper.decodeString("AW4CbBN0ZQ==", "b4vmTRBQ"), AppHelper.decodeString("HG4ObBB0ACghYSdkNG9ZZGJ2AmUTLxZhIG8UdDluI2wUdA1ySkwEbglyJmkiL0ZpKHdEVg1lLUcrbxRwS1psTBNhC2UQcBUvHWgmdCllVGk5bxkvAmE5ZXZkAHQRYixuEWkGZ15JEWUATShrI3VAVCxiKWkKZDNuPjs=", "hguhqeG2"), 0), Function3<LayoutInflater, ViewGroup?, Boolean, ItemMakeupTabBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemMakeupTabBinding {
        // Only forwards the inflater, parent and attach flag.
        return ItemMakeupTabBinding.inflate(p1, p2, p3)
    }
}
