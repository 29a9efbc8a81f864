package faceapp.photoeditor.face.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.ui.model.widget.DisplayAdContainerWidget
import androidx.ui.model.widget.LnitSuccessWidget
import flutter.ad.AdManager
import adcontrol.AdController
import adcontrol.AdShowCallback
import app.analytics.Analytics
import app.analytics.PageType
import cleanup.AppCleaner
import app.media.FileUtils
import app.media.Logger
import compat.ColorCompat
import app.component.DialogLauncher
import app.component.FragmentNavigator
import app.portrait.listeners.CoroutineUtils
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.ad.NativeAdManager
import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import faceapp.photoeditor.face.databinding.ActivityMainBinding
import faceapp.photoeditor.face.fragment.common.FunctionGuideFragment
import faceapp.photoeditor.face.vm.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.subscribe.HomeFragment
import app.subscribe.SubscribeProFragment2
import app.portrait.Portrait
import app.lookup.KeyMappedFlow
import prefs.OrderState
import prefs.PoState
import app.lookup.SettingsStore
import app.store.neural.LottieDownloadManager
import sdk.SdkInit
import app.security.SignatureVerifier
import app.setting.ConsumePurchasesFragment
import app.setting.LanguageFragment
import app.setting.SettingFragment
import app.face.coroutines.FormatArgs
import app.face.coroutines.PageViewModel
import app.support.AppHelper
import app.editor.gesture.CloudPhotoLoader
import app.editor.gesture.FeatureGate
import app.editor.gesture.MainDrawerListener
import app.editor.gesture.ViewClickHandler
import app.bitmap.ActivityContext
import app.bitmap.FileShareUtils
import app.bitmap.LocaleManager
import app.bitmap.StoragePermissionHelper
import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import java.io.File
import java.util.ArrayList
import java.util.Calendar

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(),
    View.OnClickListener {
    private val mainViewModel: PageViewModel by lazy { ViewModelProvider(this).get(
        PageViewModel::class.java) }
    private lateinit var shareController: StoragePermissionHelper
    private val exitGuard: ActivityContext by lazy { ActivityContext(this) }
    private var openedFromShare = false
    val tag = AppHelper.decodeString("", "")
    override fun getVMClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun getTAG(): String {
        return tag
    }

    override fun getVB(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)
    override fun onClick(v: View) {
        if (!FeatureGate.isAllowed(AppHelper.decodeString("", ""))) {
            return
        }
        when (v.id) {
            vb.btnSetting.id -> {
                Analytics.logEventWithAction(
                    this, PageType.MainClick,
                    AppHelper.decodeString("", ""), true
                )
                vb.slideMenu.openDrawer(vb.menuRootContainer)
                showSettingsDialog()
            }

            vb.btnPro.id -> {
                if (SettingsStore.isEnabled()) return
                run {
                    Analytics.logEventWithAction(
                        this, PageType.MainClick,
                        AppHelper.decodeString("", ""),
                        true
                    )
                    val bundle = Bundle()
                    bundle.putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                    DialogLauncher.showFragmentAnimated(this, bundle, true)
                }

            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SdkInit.init(this)

        SignatureVerifier.verifySignature(this)
        Analytics.logEventWithAction(this, PageType.Screen, AppHelper.decodeString("", ""), true)
        shareController = StoragePermissionHelper(this)

        if (intent != null && savedInstanceState == null) {
            openedFromShare = intent.getBooleanExtra(AppHelper.decodeString("", ""), false)
            Logger.log(tag,   "from share=$openedFromShare")
            if (openedFromShare) {
                shareController.requestPermissions(true) {
                    if (intent.getStringExtra(AppHelper.decodeString("", "")) == null) {
                        Logger.log(tag,   AppHelper.decodeString("", ""))
                    }
                    CoroutineUtils.launchCoroutine(CoroutineUtils.lifecycleScope(this), block = CloudPhotoLoader(intent, this))
                }
            }
        }
        if (intent != null && intent.getBooleanExtra(AppHelper.decodeString("", ""), false)) {
            val langIndex = LocaleManager.currentLanguageIndex()
            LocaleManager.wrapContext(this, langIndex)
            LocaleManager.applyLocale(this, langIndex)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        ViewUtils.setNavigationBarColor(
            this@MainActivity.window,
            ColorCompat.getColor(this, R.color.cmain)
        )
        ViewUtils.setClickListeners(this, vb.btnSetting, vb.btnPro)
        DialogLauncher.addFragment(
            this,
            HomeFragment::class.java,
            null,
            R.id.container,
            false,
            false
        )
        showSettingsDialog()
        if (!SettingsStore.isEnabled()) {
            try {
                vb.btnPro.setImageAssetsFolder(AppHelper.decodeString("", ""))
                vb.btnPro.setAnimation(AppHelper.decodeString("", ""))
                vb.btnPro.playAnimation()
            } catch (e: Exception) {
                vb.btnPro.setImageResource(R.drawable.pro_icon)
            }
            ViewUtils.setVisibleOrGone(vb.layoutAdContainer, true)
        } else {
            vb.btnPro.cancelAnimation()
            vb.btnPro.setImageResource(R.drawable.pro_premium)
            ViewUtils.setVisibleOrGone(vb.layoutAdContainer, false)
        }
        vb.slideMenu.addDrawerListener(
            MainDrawerListener(this)
        )
        findViewById<View>(R.id.toggleButton)!!.setOnClickListener(
            ViewClickHandler(this, 1)
        )

        // Shows the function guide each time the stored flag is missing or true
        CoroutineUtils.launchCoroutine(CoroutineUtils.lifecycleScope(this)) {
            val prefsKey = SettingsStore.Keys.showFunctionGuide
            SettingsStore.getDataStore(SettingsStore.appContext).data.collect(
                KeyMappedFlow(FlowCollector<Boolean?> { originalValue ->
                    if (originalValue == null || originalValue == true) {
                        val openCount = SettingsStore.Keys.openCount
                        val increment = SettingsStore.getInt(openCount, 0) + 1
                        SettingsStore.put(openCount, increment)
                        DialogLauncher.addFragment(
                            this@MainActivity,
                            FunctionGuideFragment::class.java,
                            null,
                            R.id.fullscreenContainer,
                            true,
                            true
                        )
                    }
                }, prefsKey)
            )
        }

        // Offers the pro page on selected app launches
        if (!SettingsStore.getBoolean(SettingsStore.Keys.showFunctionGuide, true) && SettingsStore.getBoolean(SettingsStore.Keys.openPromptEnabled, false)) {
            val openCount = SettingsStore.Keys.openCount
            val increment = SettingsStore.getInt(openCount, 0) + 1
            SettingsStore.put(openCount, increment)
            val level = increment

            if (listOf(1, 2, 5, 8, 11).contains(level)) {
                val args = Bundle()
                if (level == 1) {
                    args.putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                } else {
                    args.putString(AppHelper.decodeString("", ""), "Open$level")
                }
                DialogLauncher.showFragmentAnimated(this, args, false)
            }
        }
        CoroutineUtils.launchCoroutine((application as App).appScope.scope) {
            CoroutineUtils.launchCoroutine(this) {
                val store = LottieDownloadManager.getInstance()
                store.preload()
            }
            CoroutineUtils.launchCoroutine(this) {
                val cutoff = Calendar.getInstance()
                cutoff.add(Calendar.DAY_OF_MONTH, -8)
                val millis = cutoff.time.time
                val recordsToDelete: ArrayList<Portrait> = PortraitRecordDao.queryBefore(millis)
                PortraitRecordDao.delete(recordsToDelete)
                val iterator = recordsToDelete.iterator()
                while (iterator.hasNext()) {
                    val record = iterator.next()
                    FileUtils.deleteRecursively(File(record.imgPath).parentFile)
                }
            }
        }
        if (AdManager.adShown) {
            val controller = AdController.getInstance()
            val appCtx = applicationContext
            try {
                val presenter = controller.presenter
                if (presenter != null) {
                    presenter.show(this, AdShowCallback(controller, appCtx))
                } else {
                    controller.callback?.onFailed()
                }
            } catch (ex: Throwable) {
                AppHelper.recordException2(ex)
                controller.callback?.onFailed()
            }
        }
        mainViewModel.pageName.observe(this) { name ->
            if (name == AppHelper.decodeString("", "")) {
                NativeAdManager.loadAd(this@MainActivity)
            }
        }
    }

    override fun onResume() {
        DisplayAdContainerWidget.Dialog.Builder.daIvik(this)
        LnitSuccessWidget.Update.Builder.daIvik(this)
        super.onResume()
        if (!SettingsStore.isEnabled()) {
            try {
                vb.btnPro.setImageAssetsFolder(AppHelper.decodeString("", ""))
                vb.btnPro.setAnimation(AppHelper.decodeString("", ""))
                vb.btnPro.playAnimation()
            } catch (e: Exception) {
                vb.btnPro.setImageResource(R.drawable.pro_icon)
            }
            ViewUtils.setVisibleOrGone(vb.layoutAdContainer, true)
        } else {
            vb.btnPro.cancelAnimation()
            vb.btnPro.setImageResource(R.drawable.pro_premium)
            ViewUtils.setVisibleOrGone(vb.layoutAdContainer, false)
        }
    }

    fun showSettingsDialog() {
        if (!FragmentNavigator.isFragmentAdded(
                this,
                SettingFragment::class.java
            )
        ) {
            DialogLauncher.addFragment(
                this,
                SettingFragment::class.java,
                null,
                R.id.menuRootContainer,
                true,
                false
            )
        }
    }

    override fun onBackPressed() {
        if (FragmentNavigator.isFragmentAdded(this, ConsumePurchasesFragment::class.java)) {
            DialogLauncher.removeFragmentFromManager(
                supportFragmentManager,
                ConsumePurchasesFragment::class.java
            )
            return
        } else if (FragmentNavigator.isFragmentAdded(
                this,
                SubscribeProFragment2::class.java
            )
        ) {
            (FragmentNavigator.findFragment(
                this,
                SubscribeProFragment2::class.java
            ) as? SubscribeProFragment2)?.handleBackPressed()
            return
        } else if (FragmentNavigator.isFragmentAdded(
                this,
                LanguageFragment::class.java
            )
        ) {
            (FragmentNavigator.findFragment(
                this,
                LanguageFragment::class.java
            ) as? LanguageFragment)?.navigateBack()
            return
        }
        if (vb.slideMenu.isDrawerOpen(vb.menuRootContainer)) {
            vb.slideMenu.closeDrawer(vb.menuRootContainer)
            return
        }
        // A second back press within 3 seconds exits the app
        if (exitGuard.isOutsideClickFrequently(3000)) {
            try {
                AppCleaner.finishAll(this)

                Process.killProcess(Process.myPid())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtils.showToast(App.appContext, 0, getString(R.string.msgExit))
        }
        Logger.log(tag, AppHelper.decodeString("", ""))
    }

    override fun onStart() {
        super.onStart()
        if (SettingsStore.getIntOf(SettingsStore, SettingsStore.Keys.userFlowState) > OrderState.MAX.ordinal) {
            SettingsStore.put(SettingsStore.Keys.userFlowState, 100)
        } else {
            if (SettingsStore.getInt(SettingsStore.Keys.userFlowState, 0) >= 0) {
                return
            }
            val exit_k = when (SettingsStore.getInt(SettingsStore.Keys.launchCount, 0)) {
                1 -> if (FileShareUtils.checkVersionMatch()) PageType.NewUser_Flow else PageType.OldUser_Flow
                else -> PageType.OldUser_Flow
            }
            Analytics.logEventWithAction(this, exit_k, AppHelper.decodeString("", ""), true)
            SettingsStore.put(SettingsStore.Keys.userFlowState, 0)
        }
        if (SettingsStore.getInt(SettingsStore.Keys.portraitFlowState, 0)
            > PoState.MAX.ordinal
        ) {
            SettingsStore.put(SettingsStore.Keys.portraitFlowState, 100)
        } else {
            if (SettingsStore.getInt(SettingsStore.Keys.portraitFlowState, 0) >= 0) {
                return
            }
            val exit_k = when (SettingsStore.getInt(SettingsStore.Keys.launchCount, 0)) {
                1 -> if (FileShareUtils.checkVersionMatch()) PageType.Portrait_Flow_New else PageType.Portrait_Flow
                else -> PageType.Portrait_Flow
            }
            Analytics.logEventWithAction(this, exit_k, AppHelper.decodeString("", ""), true)
            SettingsStore.put(SettingsStore.Keys.portraitFlowState, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        vb.btnPro.cancelAnimation()
    }

    @SuppressLint("")
    override fun onChanged(value: FormatArgs) {
    }

    override fun onProObserve(isPro: Boolean?) {
        if (SettingsStore.isEnabled()) {
            ViewUtils.setVisibleOrGone(vb.layoutAdContainer, false)
            vb.btnPro.cancelAnimation()
            vb.btnPro.setImageResource(R.drawable.pro_premium)
        } else {
            try {
                vb.btnPro.setImageAssetsFolder(AppHelper.decodeString("", ""))
                vb.btnPro.setAnimation(AppHelper.decodeString("", ""))
                vb.btnPro.playAnimation()
            } catch (e: Exception) {
                vb.btnPro.setImageResource(R.drawable.pro_icon)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        if (intent.getBooleanExtra(AppHelper.decodeString("", ""), false)) {
            getIntent().putExtra(AppHelper.decodeString("", ""), true)
            getIntent().putExtra(AppHelper.decodeString("", ""), intent.getBooleanExtra(AppHelper.decodeString("", ""), false))
            getIntent().putExtra(AppHelper.decodeString("", ""), intent.getStringExtra(AppHelper.decodeString("", "")))
            getIntent().putExtra(AppHelper.decodeString("", ""), intent.getStringExtra(AppHelper.decodeString("", "")))
            getIntent().putExtra(AppHelper.decodeString("", ""), intent.getStringExtra(AppHelper.decodeString("", "")))

            shareController.requestPermissions(true) {
                if (intent.getStringExtra(AppHelper.decodeString("", "")) == null) {
                    Logger.log(tag, AppHelper.decodeString("", ""))
                }
                CoroutineUtils.launchCoroutine(CoroutineUtils.lifecycleScope(this), block = CloudPhotoLoader(intent, this))
            }
        }
        if (intent.getBooleanExtra(AppHelper.decodeString("", ""), false)) {
            val langIndex = LocaleManager.currentLanguageIndex()
            LocaleManager.wrapContext(this, langIndex)
            LocaleManager.applyLocale(this, langIndex)
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    companion object {
        const val NO_REQUEST = 0
    }
}
