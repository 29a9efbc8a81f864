package app.imageedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.core.view.WindowCompat
import app.bitmap.FileShareUtils
import app.bitmap.ViewUtils
import app.config.ResourcePaths
import app.component.DialogLauncher
import app.click.ClickUtils
import app.lookup.ProLevel
import app.lookup.SettingsStore
import app.media.Logger
import app.store.neural.LottieDownloadManager
import app.support.AppHelper
import app.analytics.PageType
import app.analytics.Analytics
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentImageProBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageProFragment : BaseImageFragment<FragmentImageProBinding, ImageEditViewModel>(), View.OnClickListener {

    override val logTag: String = AppHelper.decodeString("", "")
    private val url: String? by lazy {
        this.arguments?.getString(AppHelper.decodeString("", ""))
    }
    var name = ""
    var makeupName = ""
    companion object {
        const val NONE = 0
    }
    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImageProBinding {
        return FragmentImageProBinding.inflate(inflater, container, false)
    }

    override fun onEditChanged() {
        ViewUtils.setClickListeners(this,binding.tvGetSameOne)
    }

    override fun onRestoreState(bundle: Bundle?) {
        name = arguments?.getString(
            AppHelper.decodeString(
                "",
                ""
            )
        ) ?: ""
        makeupName = arguments?.getString(AppHelper.decodeString("", "")) ?: ""
        ViewUtils.setViewEnabled(undoButton, false)
        ViewUtils.setViewEnabled(loadingView, false)
        undoButton?.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.primaryText))
        loadEffect(name, url ?: "", makeupName)
    }

    /** Another locked makeup item was picked while the page is shown: its preview instead. */
    fun updatePreset(id: String, title: String, storeId: String) = loadEffect(title, url ?: "", id)

    fun loadEffect(name: String, url: String, makeupName: String) {
        this.name = name
        this.makeupName = makeupName
        binding.ivPhotoTemp.let { ViewUtils.setVisibleOrGone(it, true) }
        // Falls back to a default effect without changing the stored makeup name
        var effectName = this.makeupName
        if (effectName.isEmpty()) {
            effectName = if (viewModel.showName) {
                AppHelper.decodeString("", "")
            } else {
                AppHelper.decodeString("", "")
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val ensureDownloaded: Boolean =
                LottieDownloadManager.instance.loadCached(name, url, effectName)
            if (ensureDownloaded) {
                val cloudPackageCacheDir: String =
                    ResourcePaths.getClassifyDir(FileShareUtils.appContext, name)
                Logger.log(
                    logTag,
                    "cloudPackageCacheDir = $cloudPackageCacheDir"
                )
                val path = cloudPackageCacheDir + effectName + ".zip"
                val file: File = File(path)
                var zipInputStream: ZipInputStream? = null
                if (file.exists()) {
                    try {
                        zipInputStream = ZipInputStream(FileInputStream(file))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }

                zipInputStream?.let { stream ->
                    withContext(Dispatchers.Main) {
                        LottieCompositionFactory.fromZipStream(stream, path)
                            .addListener { composition ->
                                val drawable = LottieDrawable()
                                drawable.setComposition(composition)
                                binding.ivPhotoTemp.setImageDrawable(drawable)
                                drawable.playAnimation()
                            }
                            .addFailureListener { error -> error.printStackTrace() }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
    }

    override fun onResume() {
        ViewUtils.setViewEnabled(undoButton, true)
        ViewUtils.setViewEnabled(loadingView, true)
        undoButton?.setColorFilter(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorAccent
            )
        )
        super.onResume()
    }

    override fun onClick(v: View) {
        if (!ClickUtils.isValidClick(AppHelper.decodeString("", ""))) {
            return
        }
        if (v.id == binding.tvGetSameOne.id) {
            val data =
                Bundle()
            data.putString(
                AppHelper.decodeString("", ""),
                EditTextUtils.keyForCode(viewModel.editType) + "_" + makeupName.ifEmpty { name })
            DialogLauncher.showFragmentAnimated(requireActivity(), data, true)
            val isProButtonAbnormal: Boolean =
                SettingsStore.getIntOf(SettingsStore.Keys.proKey)  >= ProLevel.SHOWN.ordinal
            if (!isProButtonAbnormal) {
                Analytics.logEvent(
                    requireActivity(),
                    if (
                        SettingsStore.getInt(
                            SettingsStore.Keys.userFlowKey,
                            0
                        ) == 1 && FileShareUtils.checkVersionMatch()
                    ) {
                        PageType.NewUser_Flow
                    } else {
                        PageType.OldUser_Flow
                    },
                    AppHelper.decodeString("", ""),
                    true
                )
                    SettingsStore.put(
                        SettingsStore.Keys.proKey,
                        3
                    )
            }
        }
    }
}
