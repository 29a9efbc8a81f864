/*
 * Inflates the AI-look row binding through untyped parameters, casting them back to
 * LayoutInflater, nullable ViewGroup and Boolean.
 */
package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterAiLooksBinding

object AiLooksInflater {
    @JvmStatic
    fun inflate(inflater: Any, container: Any?, attachToRoot: Any): Any {
        return AdapterAiLooksBinding.inflate(
            inflater as LayoutInflater,
            container as ViewGroup?,
            attachToRoot as Boolean
        )
    }
}
