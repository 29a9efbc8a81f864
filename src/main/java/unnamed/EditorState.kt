package unnamed

import android.app.Activity
import android.graphics.Bitmap
import com.telvivo.gakit.GAEffectSliderConfig

// What the editor screen (activity/edit/ImageEditNewActivity) keeps about the photo and the template it edits.

/** The size the photo is shown at in the editor. */
class ImageSize(@JvmField val width: Int, @JvmField val height: Int)

/** The edited picture kept for the result page, and the file it was saved to. */
class BitmapHolder {
    var bitmap: Bitmap? = null

    @JvmField
    var path: String = ""

    companion object {
        /** The editor's picture and where it was saved. */
        @JvmField
        val editing = BitmapHolder()

        /** The photo an AI screen opened (the age video's). */
        @JvmField
        var current: Bitmap? = null

        @JvmStatic
        fun setBitmap(holder: BitmapHolder, bitmap: Bitmap) {
            holder.bitmap = bitmap
            ImageBitmaps.shared.bitmap = bitmap
        }
    }
}

/** A template's effect as the store describes it; [detail] holds its edit settings. */
class EffectConfig {
    @JvmField var id = 0
    @JvmField var type = 0
    @JvmField var name: String? = null
    @JvmField var icon: String? = null
    @JvmField var cover: String? = null
    @JvmField var resource: String? = null
    @JvmField var version = 0
    @JvmField var order = 0
    @JvmField var group: String? = null
    @JvmField var tag: String? = null
    @JvmField var extra: String? = null
    @JvmField var params: String? = null
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var scale = 1f
    @JvmField var offsetX = 0f
    @JvmField var offsetY = 0f
    @JvmField var rotation = 0f
    @JvmField val detail = Detail()
    @JvmField var downloaded = false

    /** 1 ready to use, 0 still to download. */
    fun getStatus(): Int = if (downloaded) 1 else 0

    class Detail {
        @JvmField
        val editConfig = EditConfig()
    }
}

/** A template's edit settings. */
class EditConfig {
    @JvmField var mode = 0
    @JvmField var strength = 0
    @JvmField var blend = 0
    @JvmField var version = 0
    @JvmField var gender = 0
    @JvmField var age = 0
    @JvmField var scaleX = 1f
    @JvmField var scaleY = 1f
    @JvmField var style: String? = null
}

/** The template the editor session was opened with: its effect, the chosen item and the sliders' values. */
class EditSessionData {
    @JvmField
    var effectConfig: EffectConfig? = null

    @JvmField
    var effectIndex = -1

    @JvmField
    var sliderConfigs: Array<GAEffectSliderConfig>? = null
}
