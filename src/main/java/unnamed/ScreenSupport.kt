package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.bitmap.BitmapUtils
import app.bitmap.FileShareUtils
import app.click.ClickUtils
import app.component.DialogLauncher
import app.imageedit.ReportIssueFragment
import app.subscribe.SubscribeProFragment2
import faceapp.photoeditor.face.vm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

// The screen code's names for the project's own helpers, as the AI screens (activity/age, baby, avatar, cloth, cutout)
// call them: each leads to the helper of the tree that does the work.

/**
 * The screens' base: the project's BaseActivity. The screen code names the view model first, then the binding (the
 * Java screens extend it raw).
 */
abstract class BaseActivity<M : BaseViewModel, T : ViewBinding> : faceapp.photoeditor.face.activity.BaseActivity<T, M>()

/** A screen's view binding (the screens name it under several names). */
interface BindingBase : ViewBinding

interface Binding : ViewBinding

interface ViewBindingBase : ViewBinding

interface ViewBindingHolder : ViewBinding

object BackgroundDispatchers {
    @JvmField
    val IO: CoroutineContext = Dispatchers.IO
}

object CoroutineContexts {
    @JvmStatic
    fun combine(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    @JvmStatic
    fun plus(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}

object PrefsHelper {
    /** A job whose children fail on their own. */
    @JvmStatic
    fun createJob(): Job = SupervisorJob()

    @JvmStatic
    fun newSupervisorJob(): Job = SupervisorJob()

    /** A number of the remote settings; [defValue] while they do not name it. */
    @JvmStatic
    fun getInt(prefs: config.RemoteConfig, group: String?, key: String, defValue: Int): Int =
        config.RemoteConfig.getString(key, null)?.toIntOrNull() ?: defValue

    /** The app's own settings file (the remote settings' preferences). */
    @JvmStatic
    fun getPrefs(context: Context): android.content.SharedPreferences = config.RemoteConfig.getPreferences(context)

    /** A text of the remote settings; [defValue] while they do not name it. */
    @JvmStatic
    fun getString(key: String, defValue: String?): String? = config.RemoteConfig.getString(key, defValue)
}

object ModelScopes {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/** One click per half second for each key. */
object ClickGuard {
    @JvmStatic
    fun allow(key: String): Boolean = ClickUtils.isValidClick(key)

    @JvmStatic
    fun allowClick(key: String): Boolean = ClickUtils.isValidClick(key)

    @JvmStatic
    fun tryClick(key: String): Boolean = ClickUtils.isValidClick(key)
}

/** The analytics events of the AI screens, logged under their names. */
@Suppress("EnumEntryName")
enum class EventType { Report_Click, MainBanner, AgeVideo_Flow, BabyGenerator, CLICK_RESULT, save_photo_count, ProPage, EntryPro }

object EventLogger {
    /** An event of the first-run guide, in the app's context. */
    @JvmStatic
    fun logEvent(type: EventType, action: String) =
        app.analytics.Analytics.logEvent(faceapp.photoeditor.face.App.appContext, type.name, Bundle().apply { putString("Content", action) }, true)

    /** An event of the banner-photo picker. */
    @JvmStatic
    fun log(context: Context, event: String, printLog: Boolean) =
        app.analytics.Analytics.logEvent(context, event, Bundle(), printLog)

    /** A screen view of the first-run guide. */
    @JvmStatic
    fun logActivityEvent(context: Context, label: String) = app.analytics.Analytics.logScreen(context, label)

    @JvmStatic
    fun logEvent(context: Context, type: EventType, action: String, printLog: Boolean) =
        app.analytics.Analytics.logEvent(context, type.name, Bundle().apply { putString("Content", action) }, printLog)

    @JvmStatic
    fun logEvent(context: Context, event: AnalyticsEvent, action: String, printLog: Boolean) =
        app.analytics.Analytics.logEvent(context, event.name, Bundle().apply { putString("Content", action) }, printLog)

    @JvmStatic
    fun logEvent(context: Context, name: EventName, action: String, printLog: Boolean) =
        app.analytics.Analytics.logEvent(context, name.name, Bundle().apply { putString("Content", action) }, printLog)
}

object EventReporter {
    /** The home banner that led to this feature, in the analytics. */
    @JvmStatic
    fun report(prefix: String, suffix: String, bannerId: String, type: EventType) =
        EventLogger.logEvent(FileShareUtils.appContext, type, prefix + bannerId + suffix, true)

    @JvmStatic
    fun format(bannerId: String?): String = bannerId ?: ""
}

/** A feature's funnel: each step is logged once, the first time it is reached. */
object FlowTracker {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun trackStep(tracker: PreferenceValue, event: AnalyticsEvent, step: Int, stepName: String, extra: Any?, mask: Int) {
        val key = tracker.key as Preferences.Key<Int>
        if (app.lookup.SettingsStore.getInt(key, 0) >= step) return
        EventLogger.logEvent(FileShareUtils.appContext, event, stepName, true)
        app.lookup.SettingsStore.put(key, step)
    }

    /** An editable copy of the picture. */
    @JvmStatic
    fun copyBitmap(bitmap: Bitmap): Bitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)

    @JvmStatic
    fun trackStep(key: Preferences.Key<Int>, type: EventType, step: Int, stepName: String, extra: Any?, mask: Int) {
        if (app.lookup.SettingsStore.getInt(key, 0) >= step) return
        EventLogger.logEvent(FileShareUtils.appContext, type, stepName, true)
        app.lookup.SettingsStore.put(key, step)
    }
}

object PreferenceRegistry {
    /** How far the age video's funnel went. */
    @JvmStatic
    fun flowPreference(): Preferences.Key<Int> = PrefKeys.ageVideoFlow()

    /** How far the home banner's offer went. */
    @JvmStatic
    fun bannerPreference(): Preferences.Key<Int> = PrefKeys.bannerStageKey()
}

/** How often the home banner's step is logged: DEFAULT = once. */
enum class BannerLimit { NONE, DEFAULT }

/** Random numbers in a range (the end excluded). */
class RandomSource {
    fun nextInt(from: Int, until: Int): Int = kotlin.random.Random.nextInt(from, until)

    companion object {
        @JvmField
        val DEFAULT = RandomSource()

        @JvmField
        val shared = DEFAULT
    }
}

object StringMatcher {
    @JvmStatic
    fun containsText(text: String?, part: String, ignoreCase: Boolean): Boolean = text?.contains(part, ignoreCase) == true
}

object FragmentUtils {
    @JvmStatic
    fun find(activity: AppCompatActivity, fragmentClass: Class<*>): BaseFragment? = FragmentFinder.find(activity, fragmentClass)

    @JvmStatic
    fun isShowing(activity: Any, fragmentClass: Class<*>): Boolean =
        app.component.FragmentNavigator.isFragmentAdded(activity as AppCompatActivity, fragmentClass)
}

/** The screens' fragment helper: fragments over a container, the report page, the pro page. */
object FragmentNavigator {
    @JvmStatic
    fun add(activity: AppCompatActivity, fragmentClass: Class<*>, args: Bundle?, containerId: Int, addToBackStack: Boolean,
            animate: Boolean): Fragment =
        DialogLauncher.addFragment(activity, fragmentClass, args, containerOf(activity, containerId), addToBackStack, animate)

    @JvmStatic
    fun show(activity: AppCompatActivity, fragmentClass: Class<*>, args: Bundle?, containerId: Int, addToBackStack: Boolean,
             animate: Boolean): Fragment = add(activity, fragmentClass, args, containerId, addToBackStack, animate)

    @JvmStatic
    fun remove(activity: AppCompatActivity, fragmentClass: Class<*>) = DialogLauncher.removeFragment(activity, fragmentClass)

    @JvmStatic
    fun addFragment(activity: AppCompatActivity, fragmentClass: Class<*>, args: Bundle?, containerId: Int, addToBackStack: Boolean,
                    animate: Boolean): Fragment = add(activity, fragmentClass, args, containerId, addToBackStack, animate)

    /** A fragment made by the screen, over a container. */
    @JvmStatic
    fun addFragment(activity: AppCompatActivity, fragment: Fragment, fragmentClass: Class<*>, containerId: Int,
                    addToBackStack: Boolean, animate: Boolean): Fragment {
        val transaction = activity.supportFragmentManager.beginTransaction()
            .replace(containerOf(activity, containerId), fragment, fragmentClass.name)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
        return fragment
    }

    /** The pro page over the whole screen; [fromEntry] tells the page where it was opened from. */
    @JvmStatic
    fun openProPage(activity: AppCompatActivity, args: Bundle?, fromEntry: Boolean, animate: Boolean) {
        DialogLauncher.addFragment(activity, SubscribeProFragment2::class.java, args, android.R.id.content, true, animate)
    }

    /** The pro page for a locked result of [type] (the picture at [source] behind it). */
    @JvmStatic
    fun showProFragment(activity: AppCompatActivity, source: String?, type: EditType, containerId: Int, unlimited: Boolean) {
        val args = Bundle()
        args.putString(PropertyKeys.decode("", ""), source)
        args.putBoolean(PropertyKeys.decode("", ""), unlimited)
        DialogLauncher.addFragment(activity, SubscribeProFragment2::class.java, args, containerOf(activity, containerId), true, true)
    }

    /** A container the screen's layout does not hold puts the fragment over the whole screen. */
    private fun containerOf(activity: AppCompatActivity, containerId: Int): Int =
        if (activity.findViewById<android.view.View?>(containerId) != null) containerId else android.R.id.content
}

/** The report page's arguments: where the report comes from, the task and the picture it is about. */
object ReportIssueArgs {
    @JvmStatic
    fun create(source: String?, taskId: String?, imageUrl: String?): Bundle = ReportIssueFragment.newArgs(source, imageUrl, taskId)
}

object BitmapLoader {
    @JvmStatic
    fun loadFromPath(context: Context, path: String): Bitmap? = BitmapFactory.decodeFile(path)

    @JvmStatic
    fun decodeUri(context: Context, uri: Uri, options: BitmapFactory.Options): Bitmap? = BitmapUtils.decodeUri(context, uri, options)

    @JvmStatic
    fun isValid(bitmap: Bitmap?): Boolean = BitmapUtils.isBitmapValid(bitmap)

    @JvmStatic
    fun load(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}

/** An ad's end: the pending action runs. */
class AdCallback(private val action: () -> Any?, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        action()
    }
}

object RecyclerUtils {
    /** The list with its adapter: the layout manager given, else a vertical or horizontal linear one. */
    @JvmStatic
    fun setupList(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, vertical: Boolean,
                  layoutManager: RecyclerView.LayoutManager?, mask: Int) {
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context,
            if (vertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    /** The view [viewId] inside the adapter's item at [position], while that item is on screen. */
    @JvmStatic
    fun findItemView(adapter: BaseItemAdapter<*, *>, position: Int, viewId: Int): android.view.View? =
        adapter.recyclerView?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(viewId)

    /** A horizontal list. */
    @JvmStatic
    fun setup(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }
}

/** The age video's funnel steps. */
enum class AgeVideoStep { START, CHOOSE_PHOTO, AGE_VIDEO, AGE_VIDEO_RESULT }

/** The screens' view of the settings store (app.lookup.SettingsStore holds the values). */
object SettingsStore {
    @JvmField
    val instance: SettingsStore = this

    /** Where observers of the settings run. */
    @JvmField
    val scope: kotlinx.coroutines.CoroutineScope = app.lookup.SettingsStore.scope

    fun isPro(): Boolean = app.lookup.SettingsStore.isPro()

    /** The pro version is on (pro). */
    fun isPremium(): Boolean = isPro()

    @JvmStatic
    fun readInt(store: SettingsStore, value: PreferenceValue): Int = app.lookup.SettingsStore.getInt(value.key, 0)

    /** The application context the store is read with (app.lookup.SettingsStore's). */
    var appContext: android.content.Context
        get() = app.lookup.SettingsStore.appContext
        set(value) {
            app.lookup.SettingsStore.appContext = value
        }

    /** Start-up writes and reads by plain key (CriticalInitializer's launch counter and reset time). */
    fun <T> put(key: Preferences.Key<T>, value: T?) = app.lookup.SettingsStore.put(key, value)

    fun getInt(key: Preferences.Key<*>, defValue: Int): Int = app.lookup.SettingsStore.getInt(key, defValue)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun putValue(value: PreferenceValue, data: Any?) = app.lookup.SettingsStore.put(value.key as Preferences.Key<Any>, data)

    @JvmStatic
    fun getInt(value: PreferenceValue, defValue: Int): Int = app.lookup.SettingsStore.getInt(value.key, defValue)

    @JvmStatic
    fun getLong(value: PreferenceValue, defValue: Long): Long = app.lookup.SettingsStore.getLong(value.key, defValue)

    @JvmStatic
    fun getString(value: PreferenceValue, defValue: String): String = app.lookup.SettingsStore.getString(value.key, defValue) ?: defValue

    /** Numbered switches of the start screen, each kept under "flag_<n>". */
    @JvmStatic
    fun setFlag(n: Int, on: Boolean) = app.lookup.SettingsStore.put(androidx.datastore.preferences.core.booleanPreferencesKey("flag_$n"), on)

    @JvmStatic
    fun resetFlag(n: Int) = app.lookup.SettingsStore.put(androidx.datastore.preferences.core.booleanPreferencesKey("flag_$n"), null)

    /** Removes the setting of that name, whatever its type. */
    @JvmStatic
    fun remove(name: String) = app.lookup.SettingsStore.put(androidx.datastore.preferences.core.stringPreferencesKey(name), null)

    /** [task] runs in [scope] for each change of the setting. */
    @JvmStatic
    fun observe(value: PreferenceValue, scope: kotlinx.coroutines.CoroutineScope, task: suspend (Any?) -> Unit) =
        app.lookup.SettingsStore.observe(value.key, scope, task)

    /** The pro version was bought (pro). */
    fun isPurchased(): Boolean = isPro()

    /** No ads are shown (pro). */
    fun isAdFree(): Boolean = isPro()

    @JvmStatic
    fun getFlag(value: PreferenceValue, defValue: Boolean): Boolean = app.lookup.SettingsStore.getBoolean(value.key, defValue)

    @JvmStatic
    fun getBoolean(value: PreferenceValue, defValue: Boolean): Boolean = getFlag(value, defValue)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun put(value: PreferenceValue, data: Any?) = app.lookup.SettingsStore.put(value.key as Preferences.Key<Any>, data)

    @JvmStatic
    fun getString(key: String, defValue: String): String = app.lookup.SettingsStore.getDefaultPrice(key, defValue)

    @JvmStatic
    fun getInt(store: SettingsStore, key: Preferences.Key<Int>): Int = app.lookup.SettingsStore.getInt(key, 0)

    @JvmStatic
    fun put(key: Preferences.Key<Int>, value: Int) = app.lookup.SettingsStore.put(key, value)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun put(key: PrefKey, value: Any?) = app.lookup.SettingsStore.put(key.key as Preferences.Key<Any>, value)

    @JvmStatic
    fun getCount(store: SettingsStore, key: Preferences.Key<Int>): Int = app.lookup.SettingsStore.getInt(key, 0)

    @JvmStatic
    fun updateCount(key: Preferences.Key<Int>, value: Int) = app.lookup.SettingsStore.put(key, value)
}
