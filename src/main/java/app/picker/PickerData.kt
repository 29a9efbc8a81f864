package app.picker

import android.net.Uri
import app.media.MediaInfo

class PickerData(val name: String, var images: MutableList<MediaInfo>) {
    val imageCount: Int get() = images.size
    var cover: Uri? = null
        set(value) {
            field = value
        }


    override fun equals(other: Any?): Boolean {
        return when {
            other !is PickerData -> {
                false
            }

            else -> {
                super.equals(other)
            }
        }
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + images.hashCode()
        return result
    }

    override fun toString(): String {
        return "PickerData(name=$name, data=$images)"
    }
}
