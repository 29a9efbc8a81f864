package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.DialogLauncher
import app.media.MediaInfo
import app.settings.ui.BindingViewHolder
import app.store.neural.LottieDownloadManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.TopicsSubscriber
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.BannerPhotoActivity
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.DraftActivity
import faceapp.photoeditor.face.activity.MainActivityNew
import faceapp.photoeditor.face.activity.SettingActivity
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity
import faceapp.photoeditor.face.databinding.AdapterHomeItemBinding
import faceapp.photoeditor.face.databinding.FragmentHomeNewBinding
import faceapp.photoeditor.face.vm.BaseViewModel
import faceapp.photoeditor.face.vm.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

// The new home screen's pieces. Compose is not served here: home's content is the app's own new-home layout
// (fragment_home_new, with adapter_home_item tiles) built in the screen's compose view; each tile opens its feature.

/** A screen's view binding (home's). */
interface BindingHolder : androidx.viewbinding.ViewBinding

/** Home's own view model: the base's pro state. */
class MainActivityViewModel(application: Application) : BaseViewModel(application)

/** Home's second view model: the base's pro state. */
class SecondViewModel(application: Application) : BaseViewModel(application)

/** A value a view model holds for home: [update] sets it (the expected old value is not checked). */
class FlowState(initial: Any?) {
    @Volatile
    var value: Any? = initial

    fun update(expected: Any?, newValue: Any?) {
        value = newValue
    }
}

/** How home was opened (AppState.launchMode: 0 normally, 3 with a route to open). */
class StateKey(@JvmField val mode: Byte) {
    companion object {
        @JvmField
        val factory = StateFactory()
    }
}

/** Billing events for home (a purchase made elsewhere). */
class EventLiveData : MutableLiveData<Any?>()

class BillingHolder(application: Application) : BaseViewModel(application) {
    @JvmField
    val events = EventLiveData()
}

/**
 * Home's lazily made parts: 14 its MainViewModel, 15 its second view model, 17 the billing events, 19 whether the new
 * home features are on, 10 the work of an opening with a shared photo; the others (8, 9, 13, 16, 18) are not read.
 */
class LazyFactory(private val activity: MainActivityNew, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        14 -> ViewModelProvider(activity)[MainViewModel::class.java]
        15 -> ViewModelProvider(activity)[SecondViewModel::class.java]
        17 -> ViewModelProvider(activity)[BillingHolder::class.java]
        19 -> true
        10 -> {
            val link = activity.intent?.getStringExtra(PropertyKeys.get("", "")) ?: ""
            if (link.isNotEmpty()) DeepLinkTask.openPhoto(activity, link)
            Unit
        }
        else -> null
    }
}

/** Runs work for home once its window is laid out. */
class NavigationHelper(@JvmField var host: MainActivityNew?) {
    fun post(action: () -> Any?, afterLayout: Boolean) {
        val window = host?.window ?: return
        if (afterLayout) window.decorView.post { action() } else action()
    }
}

/** The notch height home keeps its content below. */
class NotchHelper(private var notchHeight: Int) {
    fun setNotchHeight(height: Int) {
        notchHeight = height
    }
}

/** Home's one-time background start: once per process. */
object InitGuard {
    @JvmField val LOCK = Any()
    @JvmField var started = false
    @JvmField var starting = false
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

/* ActivityTask (home's work 0-2) stands in unnamed/BabySupport.kt: one class for every screen that uses the name. */

/** Home's launch work (20): whether the promotion banner is on is read from the remote settings. */
class LaunchTask(private val activity: MainActivityNew, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 20) ConsentMessage.promoEnabled = ConsentMessage.readPromoSwitch()
    }
}

/** Home's sessions: 1 the pro state is followed (ads go for pro users); 2 the ad strip is shown as the screen allows. */
class SessionLauncher(private val activity: MainActivityNew, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> activity.onProObserve(app.lookup.SettingsStore.isPro())
            2 -> ViewUtils.setVisible((activity.vb as ActivityMainBinding).adContainer,
                !DimensionUtils.isCompactScreen(activity) && !app.lookup.SettingsStore.isPro())
        }
    }
}

/** Background work on the app's scope: 6 = the editor's temporary files older than [days] days are removed. */
class TaskRunner(private val days: Int, completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() != 6) return
        val limit = System.currentTimeMillis() - days * 86_400_000L
        File(App.appContext.cacheDir, "edit").listFiles()?.filter { it.lastModified() < limit }?.forEach { it.deleteRecursively() }
    }
}

/** Opens a photo that came into the app (27): in the editor. */
class DeepLinkTask(private val link: String, private val activity: MainActivityNew, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { openPhoto(activity, link) }
    }

    companion object {
        @JvmStatic
        fun openPhoto(activity: MainActivityNew, link: String) {
            val uri = Uri.parse(link)
            val info = MediaInfo(uri, uri.lastPathSegment ?: "")
            if (uri.scheme == "file") info.path = uri.path
            activity.showImageEditActivity(info, "share", -1)
        }
    }
}

/** A new intent's shared photo (9), once home is laid out. */
class IntentHandler(private val intent: Intent, private val activity: MainActivityNew, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        val link = intent.getStringExtra(PropertyKeys.get("", "")) ?: ""
        if (link.isNotEmpty()) DeepLinkTask.openPhoto(activity, link)
        return Unit
    }
}

object EdgeToEdge {
    @JvmStatic
    fun apply(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}

object StatusBarSetup {
    @JvmStatic
    fun apply(activity: Activity) = StatusBarHelper.setTransparent(activity.window, false)
}

object DebugLog {
    @JvmStatic
    fun d(tag: String, message: String) = app.media.Logger.d(tag, message)
}

/** The screen's fragments are cleared when home is left for good. */
object FragmentCleaner

object ComposeStrategy {
    /** The home view's strategy: the default one (the compose view stand-in takes any). */
    @JvmField
    val DEFAULT: ComposeStrategy = this
}

/** The home promotion banner's switch (remote settings). */
class ConsentMessage {
    companion object {
        @JvmField
        var promoEnabled = false

        fun readPromoSwitch(): Boolean = config.RemoteConfig.getBoolean(App.appContext, null, PropertyKeys.get("", ""))
    }
}

/** Home's clicks: 0 the unlock label and 1 the promotion banner open the pro page; 2 closes the banner for good. */
class ClickListeners(private val activity: MainActivityNew, private val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind.toInt()) {
            0, 1 -> FragmentNavigator.openProPage(activity, Bundle(), true, true)
            2 -> {
                val binding = activity.vb as ActivityMainBinding
                ViewUtils.setVisible(binding.promoBanner, false)
                ViewUtils.setVisible(binding.promoClose, false)
                SettingsStore.putValue(PrefKeys.promoDismissed.value as PreferenceValue, true)
            }
        }
    }
}

/** Home's reactions: 4 the promotion banner shows; 5 a billing event: a finished purchase turns pro on. */
class ObserverFactory(private val activity: MainActivityNew, private val kind: Byte) : Runnable, (Any?) -> Unit {
    override fun run() {
        if (kind.toInt() == 4) {
            val binding = activity.vb as ActivityMainBinding
            ViewUtils.setVisible(binding.promoBanner, true)
            ViewUtils.setVisible(binding.promoClose, true)
        }
    }

    override fun invoke(event: Any?) {
        if (kind.toInt() == 5 && app.lookup.SettingsStore.isPro()) activity.onProObserve(true)
    }
}

object ThrottledRunner {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(action: Runnable) {
        handler.removeCallbacks(action)
        handler.post(action)
    }
}

/** Touches on a mask view (24): taken while the mask shows, so nothing under it is tapped. */
class TouchListener(private val view: View, private val kind: Byte) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = view.visibility == View.VISIBLE
}

/** Home's later work: 21 the push topics are brought up to date. */
class DelayedAction(private val activity: MainActivityNew, private val kind: Byte) : Runnable {
    override fun run() {
        if (kind.toInt() == 21) activity.subscribeTopics()
    }
}

/** The first session's offer: it runs a day from the fourth start (launchTimestamp). */
object SessionTimer {
    @JvmStatic
    fun getRemainingMillis(includeToday: Boolean): Long {
        val start = SettingsStore.getLong(PrefKeys.launchTimestamp.value as PreferenceValue, -1L)
        if (start <= 0L) return 0L
        return (start + 86_400_000L - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    @JvmStatic
    fun check(activity: Activity, callback: Runnable) = activity.runOnUiThread(callback)
}

/** The stored notice (6): shown once, as a message, when there is one. */
class StartupCallback(private val hasValue: Boolean, private val activity: MainActivityNew, private val kind: Byte) : Runnable {
    override fun run() {
        if (kind.toInt() != 6 || !hasValue || activity.isFinishing) return
        val notice = PrefKeys.getNoticeKey()
        val text = SettingsStore.getString(notice, "")
        SettingsStore.putValue(notice, "")
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }
}

object StringCompat {
    @JvmStatic
    fun contains(text: String, part: String, ignoreCase: Boolean): Boolean = part.isNotEmpty() && text.contains(part, ignoreCase)
}

/** The push topic this device is subscribed to. */
object TopicSet {
    @JvmField
    val subscribedTopic = LazyValue { PreferenceValue(stringPreferencesKey("subscribed_topic")) }
}

/** A topic change for the push subscriber: 1 subscribe, 0 unsubscribe. */
class TopicRequest(private val topic: String, private val kind: Byte) : SuccessContinuation<TopicsSubscriber, Void> {
    override fun then(subscriber: TopicsSubscriber): Task<Void> =
        if (kind.toInt() == 1) subscriber.subscribeToTopic(topic) else subscriber.unsubscribeFromTopic(topic)
}

/** Once the device topic is subscribed, the old one is left and the new one kept. */
class TopicSubscribeListener(private val topic: String, private val savedTopic: String, private val topicSet: TopicSet,
                             private val activity: MainActivityNew) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (!task.isSuccessful) return
        if (savedTopic.isNotEmpty() && savedTopic != topic) {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().i.onSuccessTask(TopicRequest(savedTopic, 0))
        }
        SettingsStore.putValue(TopicSet.subscribedTopic.value as PreferenceValue, topic)
    }
}

enum class ScreenType { Screen }

/** Home's overlay content (1): nothing shows over home until a page opens there. */
class OverlayContent(private val activity: MainActivityNew, private val kind: Byte) : Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        composer.host?.removeAllViews()
    }
}

/** One home tile: its title and what it opens. */
private class HomeEntry(val title: Int, val icon: Int, val open: (MainActivityNew) -> Unit)

/**
 * Home's content (0): the app's new home page. Its edit button and the tiles open the features: photo editing,
 * AI portrait, age video, baby face, banner photo, drafts; the setting button opens the settings, the pro button
 * the pro page.
 */
class ContentFactory(private val activity: MainActivityNew, private val pageMode: StateKey, private val kind: Byte) :
    Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        val host = composer.host ?: return
        host.removeAllViews()
        val page = FragmentHomeNewBinding.inflate(LayoutInflater.from(host.context), host, true)
        page.btnEdit.setOnClickListener { openChooser(activity, 0) }
        page.btnSetting.setOnClickListener { activity.startActivity(Intent(activity, SettingActivity::class.java)) }
        page.btnPro.setOnClickListener { FragmentNavigator.openProPage(activity, Bundle(), true, true) }
        val entries = listOf(
            HomeEntry(R.string.home_edit, android.R.drawable.ic_menu_edit) { openChooser(it, 0) },
            HomeEntry(R.string.home_portrait, android.R.drawable.ic_menu_camera) {
                it.startActivity(Intent(it, PortraitListActivity::class.java))
            },
            HomeEntry(R.string.home_age_video, android.R.drawable.ic_media_play) { openChooser(it, 26) },
            HomeEntry(R.string.home_baby, android.R.drawable.ic_menu_gallery) { openChooser(it, 29) },
            HomeEntry(R.string.home_banner_photo, android.R.drawable.ic_menu_slideshow) {
                it.startActivity(Intent(it, BannerPhotoActivity::class.java))
            },
            HomeEntry(R.string.home_drafts, android.R.drawable.ic_menu_save) {
                it.startActivity(Intent(it, DraftActivity::class.java))
            },
        )
        page.rvTopFunc.layoutManager = GridLayoutManager(activity, 3)
        page.rvTopFunc.adapter = object : RecyclerView.Adapter<BindingViewHolder<AdapterHomeItemBinding>>() {
            override fun getItemCount() = entries.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                BindingViewHolder(parent, AdapterHomeItemBinding::inflate)

            override fun onBindViewHolder(holder: BindingViewHolder<AdapterHomeItemBinding>, position: Int) {
                val entry = entries[position]
                holder.binding.tvHomeTitle.setText(entry.title)
                holder.binding.ivHomeIcon.setImageResource(entry.icon)
                holder.itemView.setOnClickListener { entry.open(activity) }
            }
        }
    }

    private fun openChooser(activity: MainActivityNew, fromType: Int) {
        activity.startActivity(Intent(activity, ChoosePhotoActivity::class.java).putExtra(PropertyKeys.get("", ""), fromType))
    }
}

/** A notification's opening of home: its notification is cleared and the opening counted. */
object ActivityRouter {
    /** The id the app's push notifications are posted under. */
    const val NOTIFICATION_ID = 1

    @JvmStatic
    fun getRequestId(): Int = NOTIFICATION_ID

    @JvmStatic
    fun cancel(activity: Activity, id: Int) {
        activity.getSystemService(android.app.NotificationManager::class.java)?.cancel(id)
    }

    @JvmStatic
    fun track(activity: Activity, id: Int) = app.analytics.Analytics.logScreen(activity, "notification_$id")
}
