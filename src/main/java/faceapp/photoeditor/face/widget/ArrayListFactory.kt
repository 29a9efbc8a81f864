package faceapp.photoeditor.face.widget

import kotlin.jvm.internal.Lambda

object ArrayListFactory : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return ArrayList<Any>()
    }
}
