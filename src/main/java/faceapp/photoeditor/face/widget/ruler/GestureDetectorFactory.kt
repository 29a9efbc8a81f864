package faceapp.photoeditor.face.widget.ruler

import android.view.GestureDetector
import kotlin.jvm.internal.Lambda

class GestureDetectorFactory(@JvmField val owner: RulerScroller) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return GestureDetector(owner.context, owner.gestureListener)
    }
}
