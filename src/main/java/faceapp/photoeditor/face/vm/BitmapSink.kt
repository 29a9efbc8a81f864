/*
 * Callback that writes each bitmap it receives into a shared Ref, replacing the one held before.
 */
package faceapp.photoeditor.face.vm

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

class BitmapSink(private val ref: Ref.ObjectRef<Bitmap>) : (Bitmap) -> Unit {
    override fun invoke(b: Bitmap) { ref.element = b }
}
