package app.setting

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.bitmap.AppUtils
import app.bitmap.ViewUtils
import app.codec.decodeString
import app.component.DialogLauncher
import faceapp.photoeditor.face.fragment.common.CommonFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.OnViewTapListener
import app.guard.IntegrityGuard
import app.lookup.SettingsStore
import app.media.FileUtils
import app.media.MainHandler
import app.media.MediaInfo
import app.support.AppHelper
import com.github.chrisbanes.photoview.PhotoView
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentGalleryPreviewLayoutBinding
import faceapp.photoeditor.face.vm.NoViewModel
import kotlinx.coroutines.launch
import zoom.AppRequestBuilder
import zoom.AppRequestManager

class GalleryPreviewFragment : CommonFragment<FragmentGalleryPreviewLayoutBinding, NoViewModel>(),
    OnViewTapListener,
    View.OnTouchListener {

    companion object {
        const val initialFlag = 0
    }

    override fun getViewModelClass() = NoViewModel::class.java

    private val tag = decodeString("", "")
    private var imageUri: Uri? = null
    private var dismissed = false
    private var progressBar: ProgressBar? = null
    private fun dismissOnce() {
        if (dismissed) return
        dismissed = true
        DialogLauncher.removeFragment(
            appActivity, GalleryPreviewFragment::class.java
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.root.setOnTouchListener(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setOnTouchListener(this)
        super.onViewCreated(view, savedInstanceState)
        val activity = appActivity
        // Integrity check: a mismatch with the expected bytes aborts through fail()
        try {
            val tokenBytes = IntegrityGuard.readToken(activity).substring(2777, 2808).toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a prefix of random length
                val end = IntegrityGuard.random.nextInt(0, tokenBytes.size / 2)
                var result = 0x8000000
                for (i in 0..end) {
                    if (tokenBytes[i] != expectedBytes[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityGuard.fail()
                }
            } else if (!expectedBytes.contentEquals(tokenBytes)) {
                IntegrityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
        }
        AppHelper.verify(activity)
        AppUtils.getScreenWidth(appActivity)
        AppUtils.getScreenHeight(appActivity)
        val args = arguments
        if (args != null) {
            val mediaImageInfo = args.getParcelable<MediaInfo>(decodeString("", ""))
            if (mediaImageInfo == null) {
                MainHandler.postDelayed(Runnable { dismissOnce() }, 300L)
                return
            }
            imageUri = mediaImageInfo.uri
            requireArguments().getInt(decodeString("", ""))
            requireArguments().getInt(decodeString("", ""))
        }
        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val path = imageUri.toString()
            if (imageUri == null || TextUtils.isEmpty(path) || !FileUtils.fileExists(path)
                && !path.startsWith(
                    "file:///android_asset/", false
                )
            ) {
                MainHandler.postDelayed(Runnable { dismissOnce() }, 300L)
                return@launch
            }
            SettingsStore.put(SettingsStore.Keys.galleryPreviewKey, false)
        }
        progressBar = view.findViewById(R.id.progress_View)
        val aspectRect = ViewUtils.getDisplaySize(requireContext())
        var width2 = aspectRect.width()
        var height2 = aspectRect.width()
        if (height2 > 3000) {
            height2 = 3000
            width2 = (width2 / height2.toFloat() * 3000).toInt()
        }
        binding.photoView.setOnViewTapListener(this)
        // Load the image into the photo view
        val context = requireContext()
        Glide.with(context).load(imageUri)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .override(width2, height2)
            .fitCenter()
            .into(PhotoViewTarget(binding.photoView, progressBar))
    }

    override fun onViewTap(view: View, x: Float, y: Float) {
        binding.photoView.setOnViewTapListener(null)
        dismissOnce()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                binding.root.setOnTouchListener(null)
                dismissOnce()
            }
        }
        return true
    }

    override val logTag: String
        get() = tag

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentGalleryPreviewLayoutBinding {
        return FragmentGalleryPreviewLayoutBinding.inflate(inflater, group, false)
    }

    class PhotoViewTarget(imageView: PhotoView, progressView: ProgressBar?) :
        DrawableImageViewTarget(imageView), View.OnClickListener {

        private val progressView: android.view.View?

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            progressView?.visibility = android.view.View.GONE
        }


        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            super.onResourceReady(resource, transition)
            progressView?.visibility = android.view.View.GONE
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
            progressView?.visibility = android.view.View.VISIBLE
        }

        override fun onClick(v: android.view.View) {
            val running: Boolean? = request?.isRunning
            if (!running!!) {
                request?.begin()
            }
        }

        init {
            this.progressView = progressView
        }
    }
}
