/*
 * Wraps two generated view bindings under shared field names, so the age video screens reach their
 * views by role rather than by layout id. Each wrapper is built only through inflate, which
 * inflates the generated binding and sets every field once at construction. Views a layout lacks
 * stay fixed at null, and getRoot hands over the layout's root for the screen's content view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import faceapp.photoeditor.face.widget.AgeVideoLoadingView
import faceapp.photoeditor.face.widget.VideoView

/**
 * The age video screen's view names over its layout (databinding.ActivityAgeVideoBinding). The layout has no report
 * button: [btnReport] stays null.
 */
class ActivityAgeVideoBinding private constructor(
    @JvmField val binding: faceapp.photoeditor.face.databinding.ActivityAgeVideoBinding,
) : BindingBase {
    /**
     * The loading view that AgeVideoSupport fills with progress and a blurred backdrop of the
     * photo.
     */
    @JvmField
    val progressView: AgeVideoLoadingView = binding.loading

    @JvmField
    val btnBack: View = binding.iconBack

    /**
     * The layout's save button, shown once the video is made.
     */
    @JvmField
    val btnAction: View = binding.btnSave

    @JvmField
    val btnReport: View? = null

    @JvmField
    val layoutContainer: ConstraintLayout = binding.clVideoContainer

    @JvmField
    val contentView: VideoView = binding.videoView

    override fun getRoot(): View = binding.root

    companion object {
        /**
         * JvmStatic lets Java callers write ActivityAgeVideoBinding.inflate(inflater) without
         * going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityAgeVideoBinding(faceapp.photoeditor.face.databinding.ActivityAgeVideoBinding.inflate(inflater))
    }
}

/**
 * The age video result page's view names over its layout (databinding.ActivityResultAgeVideoBinding). The layout has no
 * saving animation: [loadingLayout] and [loadingAnimation] stay null.
 */
class ActivityAgeVideoResultBinding private constructor(
    @JvmField val binding: faceapp.photoeditor.face.databinding.ActivityResultAgeVideoBinding,
) : BindingBase {
    @JvmField
    val btnBack: View = binding.btnBack

    @JvmField
    val btnHome: View = binding.btnHome

    @JvmField
    val layoutContainer: ConstraintLayout = binding.clThumbnailContainer

    @JvmField
    val loadingLayout: View? = null

    @JvmField
    val loadingAnimation: View? = null

    /**
     * The thumbnail card that AgeVideoResultLayoutListener sizes to the video's proportions.
     */
    @JvmField
    val resultLayout: View = binding.layoutThumbnail

    @JvmField
    val saveLayout: View = binding.layoutSaved

    @JvmField
    val previewView: VideoView = binding.videoView

    /**
     * The layout's share list, which fills with the share targets.
     */
    @JvmField
    val rvStyles: RecyclerView = binding.shareRecyclerView

    override fun getRoot(): View = binding.root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityAgeVideoResultBinding(faceapp.photoeditor.face.databinding.ActivityResultAgeVideoBinding.inflate(inflater))
    }
}
