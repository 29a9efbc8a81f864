package app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.analytics.PageType
import app.beauty.color.ColorPalette
import app.bitmap.FileShareUtils
import app.bitmap.ViewUtils
import app.component.DialogLauncher
import app.config.ResourcePaths
import app.dialog2.TypeDialog
import app.editor.gesture.FeatureGate
import app.face.coroutines.FormatArgs
import config.RemoteConfig
import app.imageedit.BaseImageFragment
import app.lookup.LookupLevel
import app.lookup.SettingsStore
import app.media.Logger
import app.support.AppHelper
import com.airbnb.lottie.LottieCompositionFactory
import app.store.neural.LottieDownloadManager
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.BottomPlayAdViewBinding
import faceapp.photoeditor.face.vm.RewardAdViewModel
import integrity.SignatureCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import security.AppSignature
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.zip.ZipInputStream

class RemoveAdFragment : BaseImageFragment<BottomPlayAdViewBinding, RewardAdViewModel>(), View.OnClickListener {
    private var unlockClickCount = 0
    private var unlockTime = 0
    var sourceName = ""
    private val bundleString by lazy { arguments?.getString(AppHelper.decodeString("","")) }
    private val bundleFlagLazy = lazy { arguments?.getBoolean(AppHelper.decodeString("","")) ?: false }
    private var effectName = ""
    
    private val tag = AppHelper.decodeString("","")

    var loadListener: OnRetryListener? = null

    private var loadEffectRetryCount = 0

    private var lottieLoadCount = 0

    override fun onRestoreState(savedInstanceState: Bundle?) {
        ViewUtils.setViewEnabled(undoButton, false)
        ViewUtils.setViewEnabled(loadingView, false)
        undoButton?.setColorFilter(ContextCompat.getColor(getAppActivity(), R.color.color_AC))
        binding.tvRemoveAd.setTextColor(ContextCompat.getColor(getAppActivity(), R.color.color_C2))
    }

    override fun onChanged(value: FormatArgs) {
        val status = viewModel.defaultAdType
        if (value.code == status) {
            if (unlockTime > unlockClickCount) {
                ViewUtils.setVisibleOrGone(binding.tvRemoveAd, false)
                ViewUtils.setVisibleOrGone(binding.tvRetry, true)
                ViewUtils.setVisibleOrGone(binding.progressBarLoading, false)
                binding.tvRemoveAd.text = getString(R.string.btn_text_retry)
                binding.tvRemoveAd.setTextColor(ContextCompat.getColor(getAppActivity(), R.color.color_C2))
            } else {
                DialogLauncher.removeFragment(getAppActivity(), RemoveAdFragment::class.java)
                unlockListener?.onUnlock()
            }
        } else if (value.code == viewModel.fallbackAdType) {
            DialogLauncher.removeFragment(getAppActivity(), RemoveAdFragment::class.java)
            unlockListener?.onUnlock()
        }
    }

    override fun onEditChanged() {
        ViewUtils.setClickListeners(this, binding.btnUnlock, binding.btnPro)
    }

    fun loadEffect(name: String, url: String) {
        effectName = name
        ViewUtils.setVisibleOrGone(binding.lottieLoading, true)
        val lottieUrl = if (bundleFlagLazy.value) {
            AppHelper.decodeString("","")
        } else {
            AppHelper.decodeString("","")
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (LottieDownloadManager.instance.loadCached(name, url, lottieUrl)) {
                    val lottieJsonName = ResourcePaths.getClassifyDir(FileShareUtils.appContext, name)
                    Logger.log(tag, "cloudPackageCacheDir = $lottieJsonName")
                    val lottieJsonPath = "$lottieJsonName$lottieUrl.zip"
                    val lottieJsonFile = File(lottieJsonPath)
                    var zipInputStream: ZipInputStream? = null
                    if (lottieJsonFile.exists()) {
                        try {
                            val fileStream = FileInputStream(lottieJsonFile)
                            zipInputStream = ZipInputStream(fileStream)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                            Logger.log(tag, "loadLottieFromStorage OutOfMemoryError")
                            System.gc()
                            loadEffect(name, url)
                        }
                    }
                    if (zipInputStream != null) {
                        // Lottie listeners are attached on the main thread
                        withContext(Dispatchers.Main) {
                            try {
                                lottieLoadCount++
                                LottieCompositionFactory.fromZipStream(zipInputStream, lottieJsonPath).addListener(TipsAnimationCallback(this@RemoveAdFragment, 0)).addFailureListener(TipsLoadCallback(this@RemoveAdFragment, 0))
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                                Logger.log(tag, "loadLottieFromStorage OutOfMemoryError")
                                System.gc()
                                if (lottieLoadCount < 3) {
                                    loadEffect(name, url)
                                } else {
                                    FileShareUtils.recordError(e)
                                }
                            }
                        }
                    }
                }
            } catch (e: OutOfMemoryError) {
                System.gc()
                loadEffectRetryCount++
                if (loadEffectRetryCount < 3) {
                    loadEffect(name, url)
                }
            }
        }
    }

    var unlockListener: OnUnlockListener? = null

    interface OnRetryListener {
        fun onRetry()
    }

    interface OnUnlockListener {
        fun onUnlock()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignatureCheck.verify(getAppActivity())
        try {
            val realPublicKey = AppSignature.getSignature(getAppActivity()).substring(703, 734).toByteArray(Charsets.UTF_8)
            val signature = "".toByteArray(Charsets.UTF_8)

            if (System.currentTimeMillis() % 2 == 0L) {
                for (i in 0..AppSignature.random.nextInt(0, realPublicKey.size / 2)) {
                    if (realPublicKey[i] != signature[i]) {
                        AppSignature.fail()
                    }
                }
            } else if (!signature.contentEquals(realPublicKey)) {
                AppSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppSignature.fail()
        }
        sourceName = arguments?.getString(AppHelper.decodeString("","")) ?: ""
    }

    override fun onDestroy() {
        ViewUtils.setViewEnabled(undoButton, true)
        ViewUtils.setViewEnabled(loadingView, true)
        undoButton?.setColorFilter(ContextCompat.getColor(getAppActivity(), R.color.color_white))
        viewModel.setStatus(0)
        super.onDestroy()
        unlockListener = null
        loadListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 解锁所需的次数，默认3次
        unlockTime = RemoteConfig.getInt(FileShareUtils.appContext, null, AppHelper.decodeString("","") , 3)
        // 读取要解锁的effect名称
        effectName = arguments?.getString(AppHelper.decodeString("","")) ?: ""
        Logger.log(tag, "unlockTimeForUnlock = $unlockTime")
        loadEffect(effectName, bundleString ?: "")
    }

    override fun getViewModelClass(): Class<RewardAdViewModel> {
        return RewardAdViewModel::class.java
    }

    override fun onClick(view: View) {
        if (!FeatureGate.isAllowed(AppHelper.decodeString("",""))) return
        when (view.id) {
            binding.btnUnlock.id -> {
                if (!ColorPalette.isUnlocked(getAppActivity())) {
                    if (isAdded) {
                        TypeDialog().apply { title = resources.getString(R.string.store_screen_error); content = resources.getString(R.string.version_not_match_content); iconRes = R.drawable.ic_dialog_verify; cancelOnTouchOutside = true; buttonText = resources.getString(R.string.reset); dismissListener = UnlockDialogListener() }.show(parentFragmentManager)
                    }
                } else {
                    Analytics.logEventWithAction(getAppActivity(), PageType.Face_Process, AppHelper.decodeString("",""), true)
                    unlockClickCount++
                    ViewUtils.setVisibleOrGone(binding.tvRemoveAd, false)
                    ViewUtils.setVisibleOrGone(binding.tvRetry, false)
                    ViewUtils.setVisibleOrGone(binding.progressBarLoading, true)
                    viewModel.loadAd(getAppActivity(), true, false)
                }
            }

            binding.btnPro.id -> {
                val bundle = Bundle()
                bundle.putString(AppHelper.decodeString("",""), sourceName)
                bundle.putString(AppHelper.decodeString("",""), "RemoveAdFragment_$sourceName")
                DialogLauncher.showFragmentAnimated(getAppActivity(), bundle, true)

                if (SettingsStore.getIntOf(SettingsStore, SettingsStore.Keys.getLookupKey()) >= LookupLevel.FLOW_DONE.ordinal) {
                    return
                }

                val eventName = if (SettingsStore.getInt(SettingsStore.Keys.getSettingKey_11(), 0) == 1) {
                    if (FileShareUtils.checkVersionMatch()) PageType.NewUser_Flow else PageType.OldUser_Flow
                } else {
                    PageType.OldUser_Flow
                }
                Analytics.logEventWithAction(getAppActivity(), eventName, AppHelper.decodeString("",""), true)

                SettingsStore.put(SettingsStore.Keys.getLookupKey(), 3)
            }
        }
    }

    override val logTag: String
        get() = tag

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomPlayAdViewBinding {
        return BottomPlayAdViewBinding.inflate(inflater, container, false)
    }

    class UnlockDialogListener: TypeDialog.TypeDialogDismissListener {
        override fun onDismiss(dialog: DialogFragment?) {
            dialog?.dismiss()
        }
    }

    companion object {
        @JvmField
        val CHECK_FLAG: Int = 0

        init {
            AppHelper.decodeString("","")
        }
    }
}
