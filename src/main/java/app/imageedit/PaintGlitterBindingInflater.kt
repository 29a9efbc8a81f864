/*
 * Exposes the inflate function of the glitter paint item binding as a plain function value,
 * returning its ViewBinding.
 */
package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import faceapp.photoeditor.face.databinding.AdapterPaintGlitterBinding

val PaintGlitterBindingInflater: (layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean) -> ViewBinding =
    AdapterPaintGlitterBinding::inflate
