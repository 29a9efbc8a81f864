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
import Z7.S_2
import app.bitmap.AppUtils
import app.bitmap.ViewUtils
import app.codec.decodeString
import app.component.DialogLauncher
import app.coroutine.CoroutineHelper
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
    a2.j_2,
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
        lifecycleScope.launch(CoroutineHelper.baseContext() + S_2.b) {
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
        val aspectRect = ViewUtils.getAspectRect(requireContext())
        var width2 = aspectRect.width()
        var height2 = aspectRect.width()
        if (height2 > 3000) {
            height2 = 3000
            width2 = (width2 / height2.toFloat() * 3000).toInt()
        }
        binding.photoView.setOnViewTapListener(this)
        // Load the image into the photo view
        val context = requireContext()
        val requestManager = com.bumptech.glide.b_2.d(context).b(context) as AppRequestManager
        val requestBuilder = (requestManager.c(Drawable::class.java) as AppRequestBuilder).M(imageUri) as AppRequestBuilder
        val transitionOptions = E1.d_2()
        transitionOptions.a = N1.a_2(300)
        val sizedOptions = requestBuilder.N(transitionOptions).P(width2, height2)
        val finalBuilder = (sizedOptions.u(C1.k_2.a, C1.p_2(), true) as AppRequestBuilder).R()
        finalBuilder.I(PhotoViewTarget(binding.photoView, progressBar), null, finalBuilder, P1.e_2.a)
    }

    override fun j(view: ImageView) {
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

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return FragmentGalleryPreviewLayoutBinding.inflate(inflater, group, false)
    }

    class PhotoViewTarget(imageView: PhotoView?, progressView: ProgressBar?) :
        M1.e_2(imageView), View.OnClickListener {

        private val progressView: android.view.View?

        override fun g(errorDrawable: Drawable?) {
            super.g(errorDrawable)
            progressView?.visibility = android.view.View.GONE
        }


        override fun i(resource: Drawable, transition: N1.d_2<in Drawable>?) {
            super.i(resource, transition)
            progressView?.visibility = android.view.View.GONE
        }

        override fun j(placeholder: Drawable?) {
            super.j(placeholder)
            progressView?.visibility = android.view.View.VISIBLE
        }

        override fun onClick(v: android.view.View) {
            val running: Boolean? = k()?.isRunning
            if (!running!!) {
                k()?.h()
            }
        }

        init {
            this.progressView = progressView
        }
    }
}
