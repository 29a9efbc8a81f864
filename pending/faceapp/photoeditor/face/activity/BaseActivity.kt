package faceapp.photoeditor.face.activity

import analytics.Analytics
import analytics.PageType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import asset.AssetResolver
import app.beauty.color.AppUtils
import app.bitmap.FileShareUtils
import app.bitmap.LocaleManager
import color.ColorCompat
import app.config.ResourcePaths
import coroutines.DispatcherHolder
import events.OrientationEvent
import app.face.coroutines.FormatArgs
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.ad.BannerAd
import faceapp.photoeditor.face.ad.BannerAd1
import faceapp.photoeditor.face.ad.BannerAdManager
import faceapp.photoeditor.face.ad.InterstitialAdManager
import faceapp.photoeditor.face.ad.NativeAdManager
import faceapp.photoeditor.face.ad.RewardAdManager
import faceapp.photoeditor.face.vm.BaseViewModel
import app.portrait.listeners.CoroutineUtils
import locator.OrientationConfigImpl
import locator.ServiceLocator
import app.lookup.ActivityTracker
import lookup.LookupType
import app.lookup.SettingsStore
import app.media.FileUtils
import app.media.Logger
import app.media.MediaInfo
import app.orientation.OrientationTracker
import window.WindowSetup
import java.io.File

abstract class BaseActivity<T : ViewBinding, M : BaseViewModel> : AppCompatActivity(), Observer<FormatArgs> {
    private val vmDelegate = lazy { ViewModelProvider(this)[getVMClass()] }

    private val vbDelegate = lazy { this.getVB() }

    open val vm: M
        get() = vmDelegate.value

    val vb: T
        get() = vbDelegate.value

    private var topSpace: View? = null

    abstract fun getVB(): T
    abstract fun getVMClass(): Class<M>

    abstract fun getTAG(): String?

    public override fun onChanged(value: FormatArgs) {}


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.log(getTAG(), "onCreate")
        setContentView(this.vb.getRoot())

        val s = ("https://play.google.com/store/apps/details?id=" + (getPackageName()))

        try {
            if (!ActivityTracker.isTracking) {
                if (!SettingsStore.isEnabled()) {
                    this.getWindow()
                        .setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                        )
                }
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        setNavigationBarColor()

        this.vm.proData.h(this)
        this.vm.proData.observe(this, this)


        Analytics.logScreen(this, getTAG())

        getLifecycle().a(object : DefaultLifecycleObserver {
            override fun e(owner: LifecycleOwner) {
                notchFit()
            }
        })

        SettingsStore.observe(
            SettingsStore.Keys.isPro,
            CoroutineUtils.lifecycleScope(this)
        ) { isPro ->
            this@BaseActivity.onProObserve(isPro)
            if (java.lang.Boolean.TRUE == isPro) {
                this@BaseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                ActivityTracker.proActive = true

                removeAd()
            }
        }
    }

    open fun onProObserve(isPro: Boolean?) {
    }

    fun notchFit() {
        if (SettingsStore.getIntOf(
                SettingsStore,
                SettingsStore.Keys.notchHeight
            ) <= 0
        ) {
            try {
                OrientationTracker.startTracking(this) { property ->
                    onNotchPropertyChanged(
                        this,
                        property
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SettingsStore.put(SettingsStore.Keys.notchHeight, 0)
            }
        } else {
            val config =
                ServiceLocator.get().getConfig()
            val impl = config as OrientationConfigImpl
            impl.bind(this)
            WindowSetup.applyTo(this)
            onNotchReady(
                SettingsStore.getInt(
                    SettingsStore.Keys.notchHeight,
                    0
                )
            )
        }
    }

    private fun onNotchReady(notchHeight: Int) {
        val space = this.topSpace
        if (space != null) {
            val params = space.getLayoutParams()
            params.height = notchHeight
            space.requestLayout()
        }
    }

    public override fun onStart() {
        super.onStart()

        Logger.log(getTAG(), "onStart")
        this.topSpace = findViewById<View?>(R.id.top_space)
    }

    public override fun onResume() {
        super.onResume()

        Logger.log(getTAG(), "onResume")
        ActivityTracker.resumed = false
    }

    public override fun onPause() {
        super.onPause()

        Logger.log(getTAG(), "onPause")
    }

    public override fun onStop() {
        super.onStop()

        Logger.log(getTAG(), "onStop")
    }

    public override fun onDestroy() {
        super.onDestroy()

        Logger.log(getTAG(), "onDestroy")
    }

    open fun return2MainActivity() {
        Logger.log(getTAG(), "return2MainActivity")

        if (this is MainActivity) {
            Logger.log(getTAG(), "Call return2MainActivity From MainActivity")
            return
        }

        val intent = Intent()
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)

        // Close this old activity
        finish()
    }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase, LocaleManager.languageIndex()))
    }

    open fun removeAd() {
        val adContainer = findViewById<ViewGroup?>(2131296371)
        if (adContainer != null) {
            adContainer.removeAllViews()
            adContainer.setVisibility(View.GONE)
        }
        val adContainer1 = findViewById<ViewGroup?>(2131296372)
        if (adContainer1 != null) {
            adContainer1.removeAllViews()
            adContainer1.setVisibility(View.GONE)
        }

        NativeAdManager.releaseAd()
        RewardAdManager.releaseAd()
        InterstitialAdManager.releaseAd()
        BannerAdManager.releaseAd()

        BannerAd.releaseAd(this)
        BannerAd1.releaseAd(this)
    }

    open fun setNavigationBarColor() {
        val color = ColorCompat.getColor(
            this,
            faceapp.photoeditor.face.R.color.colorNavigation
        )
        val window: Window = getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setNavigationBarColor(color)
    }

    open fun showImageEditActivity(
        info: MediaInfo?,
        imagePathFrom: String,
        editAutoShowType: Int,
        shouldFinishCurrent: Boolean = false
    ): Boolean {
        if (info == null) {
            Logger.log(this.getTAG(), "showImageEditActivity failed, filePath == null")
            return false
        }

        // Clear the edit cache in the background
        CoroutineUtils.launch(
            CoroutineUtils.lifecycleScope(this),
            AppUtils.createDefault() + DispatcherHolder.io
        ) {
            val cacheDir =
                File(AssetResolver.joinPath(ResourcePaths.dataDir + "/.cache", "/edit"))
            FileUtils.deleteChildren(cacheDir)
            SettingsStore.put(SettingsStore.Keys.editCache, "")
        }

        if (SettingsStore.getIntOf(
                SettingsStore,
                SettingsStore.Keys.userFlowStep
            ) < LookupType.EDIT.ordinal
        ) {
            val appFlow = SettingsStore.getInt(
                SettingsStore.Keys.appFlow,
                0
            )

            val pageType = if (appFlow == 1) {
                if (FileShareUtils.checkVersionMatch()) PageType.NewUser_Flow else PageType.OldUser_Flow
            } else {
                PageType.OldUser_Flow
            }
            Analytics.logPageEnter(this, pageType, "EditPage", true)
            SettingsStore.put(
                SettingsStore.Keys.userFlowStep,
                2
            )
        }

        try {
            val intent = Intent()
            intent.putExtra("EXTRA_KEY_FILE_PATH", info)
            intent.putExtra("EXTRA_KEY_FROM_PICKER_PAGE", true)
            intent.putExtra("EXTRA_KEY_DEMO", shouldFinishCurrent)

            intent.putExtra("EDIT_FROM", imagePathFrom)
            intent.putExtra("EDIT_AUTO_SHOW_TYPE", editAutoShowType)
            val intent1 = getIntent()
            intent.putExtra(
                "EXTRA_KEY_MODE",
                intent1.getIntExtra("EXTRA_KEY_MODE", 0)
            )

            intent.setClass(this, ImageEditActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            FileShareUtils.recordError(e)
            return false
        }

        return true
    }

    fun finishNewUserTrip() {
        SettingsStore.collectFlow(
            SettingsStore.Keys.newUserTrip,
            CoroutineUtils.lifecycleScope(this),
            { value ->
                if (value == null || value == true) {
                    SettingsStore.put(SettingsStore.Keys.newUserTrip, false)
                }
            }
        )
    }

    companion object {
        private fun onNotchPropertyChanged(
            activity: BaseActivity<*, *>,
            notchProperty: OrientationEvent
        ) {
            if (notchProperty.hasNotch) {
                val height = notchProperty.notchHeight
                if (height > 0) {
                    activity.onNotchReady(height)
                    SettingsStore.put(SettingsStore.Keys.notchHeight, height)
                    return
                }
            }
            SettingsStore.put(SettingsStore.Keys.notchHeight, 0)
        }
    }
}
