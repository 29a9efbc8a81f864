/*
 * Base activity for the app's screens: it builds the view binding and the view model, shows the
 * layout, and sets up the window's secure flag, edge-to-edge layout and navigation bar in
 * onCreate. It registers the activity itself as the observer of vm.proData. It also watches the
 * pro setting, and once that setting reads true it lifts the secure flag and tears down ads. Every
 * time the screen resumes, notchFit either measures the notch with OrientationTracker or reuses
 * the height cached in SettingsStore. Both routes end in onNotchReady, which resizes the top_space
 * view that onStart looked up. It also offers shared navigation back to MainActivity and into the
 * image editor.
 */
package faceapp.photoeditor.face.activity

import app.analytics.Analytics
import app.analytics.PageType
import android.content.Context
import android.content.Intent
import app.support.AppHelper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.bitmap.FileShareUtils
import app.bitmap.LocaleManager
import app.config.ResourcePaths
import app.notch.model.OrientationEvent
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
import app.notch.OrientationConfigImpl
import app.notch.ServiceLocator
import app.lookup.ActivityTracker
import lookup.LookupType
import app.lookup.SettingsStore
import app.media.FileUtils
import app.media.Logger
import app.media.MediaInfo
import app.orientation.OrientationTracker
import app.orientation.window.WindowSetup
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.NavBar
import unnamed.NavBarStyle

/**
 * Subclasses supply the binding, the view model class and the log tag. Because the activity
 * implements Observer<FormatArgs>, onCreate can register it directly on vm.proData.
 */
abstract class BaseActivity<T : ViewBinding, M : BaseViewModel> : AppCompatActivity(), Observer<FormatArgs> {
    /**
     * Deferred until first access, which happens in onCreate, so getVMClass runs on a fully built
     * subclass. The view model is scoped to this activity, so configuration changes reuse the same
     * instance.
     */
    private val vmDelegate = lazy { ViewModelProvider(this)[getVMClass()] }

    /**
     * getVB runs only once, so setContentView and all subclass code work with the same view tree.
     */
    private val vbDelegate = lazy { this.getVB() }

    open val vm: M
        get() = vmDelegate.value

    val vb: T
        get() = vbDelegate.value

    /**
     * binding and viewModel are aliases that return the same instances as vb and vm.
     */
    val binding: T
        get() = vb

    open val viewModel: M
        get() = vm

    /**
     * Holds the navigation bar colour: the screen's base style, or the last style a part of the
     * screen applied over it.
     */
    val navBar: NavBar by lazy { NavBar(window, baseNavBarStyle()) }

    /**
     * Set in onStart from R.id.top_space and stays null when the layout has no such view, in which
     * case onNotchReady does nothing.
     */
    private var topSpace: View? = null

    abstract fun getVB(): T
    abstract fun getVMClass(): Class<M>

    abstract fun getTAG(): String

    open fun getHideNavigationBar(): Boolean = false

    open fun getEdgeToEdgeEnabled(): Boolean = false

    /** The view at the screen's bottom edge, if the screen has one to keep above the navigation bar. */
    open fun getBottomView(): View? = null

    open fun baseNavBarStyle(): NavBarStyle =
        NavBarStyle(ContextCompat.getColor(this, R.color.colorNavigation))

    /**
     * Empty by default; subclasses override it to react to proData values.
     */
    public override fun onChanged(value: FormatArgs) {}


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.log(getTAG(), "onCreate")
        // This first read of vb inflates the binding.
        setContentView(this.vb.getRoot())

        val s = ("https://play.google.com/store/apps/details?id=" + (getPackageName()))

        // FLAG_SECURE blocks screenshots and recents thumbnails. It is set only when
        // ActivityTracker is not tracking and SettingsStore.isEnabled() is false. Any exception is
        // printed and the screen still opens.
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

        // Decor fitting is turned off before the navigation bar is styled, so the content can draw
        // behind the system bars.
        if (getEdgeToEdgeEnabled()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        setNavigationBarColor()
        // The navigation bar is hidden, and a swipe brings it back only briefly.
        if (getHideNavigationBar()) {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        // Drops any proData observers already tied to this lifecycle owner, so this activity ends
        // up registered exactly once.
        this.vm.proData.removeObservers(this)
        this.vm.proData.observe(this, this)


        Analytics.logScreen(this, getTAG())

        // notchFit runs each time the lifecycle reaches RESUMED, not only on the first resume.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                notchFit()
            }
        })

        // onProObserve receives every emitted value, including null. Only TRUE clears FLAG_SECURE,
        // sets proActive and removes ads. Other values do not set the secure flag again.
        SettingsStore.observe(
            SettingsStore.Keys.isPro,
            CoroutineUtils.lifecycleScope(this)
        ) { isPro ->
            this@BaseActivity.onProObserve(isPro as Boolean?)
            if (java.lang.Boolean.TRUE == isPro) {
                this@BaseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                ActivityTracker.proActive = true

                removeAd()
            }
        }
    }

    /**
     * Empty hook that lets subclasses react to pro status changes.
     */
    open fun onProObserve(isPro: Boolean?) {
    }

    /**
     * A stored height of zero or less means the notch has not been measured yet, or that no notch
     * was found, so tracking starts again. A positive value is applied straight away; for example,
     * a cached 80 makes top_space 80 px tall.
     */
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
                // Storing 0 still counts as zero or less, so the next resume tries tracking again.
                SettingsStore.put(SettingsStore.Keys.notchHeight, 0)
            }
        } else {
            // The cached-height path attaches the located strategy and applies the window setup
            // before handing the cached height to onNotchReady.
            val config =
                ServiceLocator.getInstance().getStrategy()
            val impl = config as OrientationConfigImpl
            impl.attach(this)
            WindowSetup.apply(this)
            onNotchReady(
                SettingsStore.getInt(
                    SettingsStore.Keys.notchHeight,
                    0
                )
            )
        }
    }

    /** The window's size changed (a resize or a rotation); screens that lay out by width override it. */
    open fun onWindowSizeChanged(newConfig: android.content.res.Configuration) {}

    /**
     * Calls super first, then passes the new configuration to the onWindowSizeChanged hook.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        onWindowSizeChanged(newConfig)
    }

    /**
     * Sets the spacer's height to the notch height in pixels. Subclasses that override this can
     * call super to keep the resize.
     */
    open fun onNotchReady(notchHeight: Int) {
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
        // Looked up here, after onCreate has set the content view and before onResume, so notchFit
        // already sees the spacer.
        this.topSpace = findViewById<View?>(R.id.top_space)
    }

    public override fun onResume() {
        super.onResume()

        Logger.log(getTAG(), "onResume")
        // The resumed flag is reset to false on every resume.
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

    /**
     * Does nothing when called on MainActivity itself. Otherwise FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing MainActivity to the front and removes the activities above it; this screen then
     * finishes.
     */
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

    /**
     * Wraps the base context with the saved language index before onCreate runs, so resources load
     * in the chosen language.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase, LocaleManager.currentLanguageIndex()))
    }

    /**
     * Empties and hides both ad containers when the layout has them. It then releases the shared
     * native, reward, interstitial and banner managers and destroys both banner types for this
     * activity. The pro observer calls it.
     */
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

        BannerAd.destroyAd(this)
        BannerAd1.destroyAd(this)
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar colour itself. The first
     * access to navBar creates it with baseNavBarStyle().
     */
    open fun setNavigationBarColor() {
        val window: Window = getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        navBar.show()
    }

    /** The newer screens' way: opens the photo in the editor on the feature that asked for it. */
    open fun showImageEditActivity(
        info: MediaInfo?, imagePathFrom: String, fromType: Int, category: String?, featureName: String?,
        editIndex: Int, isAgeChild: Boolean,
    ): Boolean {
        // A null info returns false and starts nothing; otherwise the editor opens and the method
        // returns true.
        if (info == null) return false
        val intent = Intent(this, faceapp.photoeditor.face.activity.edit.ImageEditNewActivity::class.java)
        intent.putExtra(AppHelper.decodeString("", ""), imagePathFrom)
        intent.putExtra(AppHelper.decodeString("", ""), fromType)
        intent.putExtra(AppHelper.decodeString("", ""), category)
        intent.putExtra(AppHelper.decodeString("", ""), featureName)
        intent.putExtra(AppHelper.decodeString("", ""), editIndex)
        intent.putExtra(AppHelper.decodeString("", ""), isAgeChild)
        intent.putExtra(AppHelper.decodeString("", ""), info)
        startActivity(intent)
        return true
    }

    /**
     * Returns false when info is null or starting the editor throws, and true once the editor has
     * been started.
     */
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
        lifecycleScope.launch(Dispatchers.IO) {
            val cacheDir =
                File(ResourcePaths.getDataDir() + "/.cache", "/edit")
            FileUtils.deleteChildren(cacheDir)
            SettingsStore.put(SettingsStore.Keys.editCache, "")
        }

        // Runs only while the stored user flow step is below EDIT's ordinal. In that case it logs
        // the edit page event once and then stores step 2.
        if (SettingsStore.getIntOf(
                SettingsStore,
                SettingsStore.Keys.userFlowStep
            ) < LookupType.EDIT.ordinal
        ) {
            val appFlow = SettingsStore.getInt(
                SettingsStore.Keys.appFlow,
                0
            )

            // NewUser_Flow is chosen only when appFlow is 1 and the version check passes; for
            // example, appFlow 0 always gives OldUser_Flow.
            val pageType = if (appFlow == 1) {
                if (FileShareUtils.checkVersionMatch()) PageType.NewUser_Flow else PageType.OldUser_Flow
            } else {
                PageType.OldUser_Flow
            }
            Analytics.logEventWithAction(this, pageType, "EditPage", true)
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
            // Passes on this screen's EXTRA_KEY_MODE to the editor, defaulting to 0 when the extra
            // is absent.
            val intent1 = getIntent()
            intent.putExtra(
                "EXTRA_KEY_MODE",
                intent1.getIntExtra("EXTRA_KEY_MODE", 0)
            )

            intent.setClass(this, faceapp.photoeditor.face.activity.edit.ImageEditNewActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            // The exception is recorded and the caller gets false.
            FileShareUtils.recordError(e)
            return false
        }

        return true
    }

    /**
     * Whenever the new-user trip flag reads null or true, it is written back as false. The
     * callback is bound to this activity's lifecycle scope.
     */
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
        /**
         * A notch counts only when hasNotch is set and the height is positive: that height is
         * applied and cached. Any other case caches 0; for example, hasNotch true with height 0
         * stores 0, so the next resume measures again.
         */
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
