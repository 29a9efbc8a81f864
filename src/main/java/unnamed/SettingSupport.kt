package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import app.billing.RestoreCallback
import app.component.DialogLauncher
import app.setting.ConsumePurchasesFragment
import app.setting.PortraitDialogFragment
import app.setting.QaFragment
import app.settings.ui.BindingViewHolder
import app.settings.ui.SettingDefaultItemBindingInflater
import com.google.android.gms.internal.consent_sdk.zza
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.SettingActivity
import faceapp.photoeditor.face.databinding.FragmentSettingBinding
import faceapp.photoeditor.face.databinding.SettingDefaultItemBinding
import faceapp.photoeditor.face.vm.BaseViewModel
import kotlin.reflect.KClass

// The settings screen's pieces. Compose is not served here: the screen's content is the app's own settings page
// (fragment_setting with setting_default_item rows), built in its compose view by a one-pass composer.

/** The settings screen's view binding (its layout with the compose view). */
interface ViewBinding : androidx.viewbinding.ViewBinding

/** The settings' view model: the base's pro state is all it uses. */
class SettingViewModel(application: Application) : BaseViewModel(application)

object Reflection {
    @JvmStatic
    fun getOrCreateKotlinClass(modelClass: Class<out ViewModel>): KClass<out ViewModel> = modelClass.kotlin
}

/** A view model made when first read, from its screen's store, factory and extras (androidx ViewModelLazy). */
class ViewModelLazy(
    viewModelClass: KClass<out ViewModel>,
    store: () -> Any,
    factory: () -> Any,
    extras: () -> Any,
) : Lazy<ViewModel> by androidx.lifecycle.ViewModelLazy(
    viewModelClass as KClass<ViewModel>,
    { store() as ViewModelStore },
    { factory() as ViewModelProvider.Factory },
    { extras() as CreationExtras },
)

/** What the settings' view models are made from: 0/3 the factory, 1/4 the store, 2/5 the creation extras. */
class ViewModelFactory(private val activity: SettingActivity, private val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt() % 3) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

/** A live value's changes handed to a callback. */
class ObserverAdapter(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}

/** What a slot of the composer holds before anything was remembered in it. */
object EmptyValue

object ComposerDefaults {
    @JvmField
    val EMPTY: EmptyValue = EmptyValue
}

/** The group to run again when its state changes. */
class ScopeUpdate {
    @JvmField
    var block: Any? = null
}

/**
 * Stands in for Jetpack Compose's Composer (not served here) for the settings screen: it runs the content once into
 * [host]; every input counts as changed and nothing is remembered from before.
 */
class Composer(@JvmField val host: ViewGroup?) {
    fun startRestartGroup(key: Int): Composer = this
    fun changedInstance(value: Any?): Boolean = true
    fun shouldExecute(changedBits: Int, parametersChanged: Boolean): Boolean = true
    fun rememberedValue(): Any = ComposerDefaults.EMPTY
    fun updateRememberedValue(value: Any?) {}
    fun skipToGroupEnd() {}
    fun endRestartGroup(): ScopeUpdate = ScopeUpdate()
}

/** The settings screen's content: 0 = as first set, or again with the caller's change bits. */
class ContentBlock(private val activity: SettingActivity, private val changed: Int) : (Composer, Int) -> Unit {
    constructor(activity: SettingActivity, kind: Byte) : this(activity, kind.toInt())

    override fun invoke(composer: Composer, changed: Int) = activity.Content(this.changed or changed, composer)
}

class ComposableLambda(val key: Int, val tracked: Boolean, private val block: ContentBlock) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = block.invoke(composer, changed)
}

object ComposeViewExt {
    /** Shows the settings content in its compose view. */
    @JvmStatic
    fun setContent(view: androidx.compose.ui.platform.ComposeView, content: ComposableLambda) = content.invoke(Composer(view), 0)
}

object ViewCompositionStrategies {
    @JvmField
    val DISPOSE_ON_DETACHED_FROM_WINDOW: Any = CompositionStrategies.DEFAULT
}

/** The settings screen's window: its own status-bar look. */
object WindowStyler {
    @JvmStatic
    fun apply(activity: Activity) = StatusBarHelper.setTransparent(activity.window, true)
}

/** The settings screen drawn edge to edge. */
object EdgeToEdgeHelper {
    @JvmStatic
    fun apply(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}

/** A screen opened from a notification takes a launch id; the notification of that id is cleared. */
object LaunchHelper {
    private var lastId = 0

    @JvmStatic
    fun newId(): Int = ++lastId

    @JvmStatic
    fun attach(activity: Activity, id: Int) {
        activity.intent?.putExtra("launch_id", id)
    }

    @JvmStatic
    fun release(activity: Activity, id: Int) {
        val manager = activity.getSystemService(android.app.NotificationManager::class.java)
        manager?.cancel(id)
    }
}

/**
 * The settings actions: 0 back to home, 1 whether the page shows its loading state (not at first), 2 rate the app,
 * 3 the questions page, 4 remove ads (the pro page), 5 restore purchases, 6 share the app.
 */
class SettingVoidCallbacks(private val activity: SettingActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> activity.return2MainActivity()
            1 -> return false
            2 -> PortraitDialogFragment().show(activity.supportFragmentManager, "Give5RateFragment")
            3 -> DialogLauncher.addFragment(activity, QaFragment::class.java, null, android.R.id.content, true, false)
            4 -> FragmentNavigator.openProPage(activity, android.os.Bundle(), true, true)
            5 -> {
                BillingManager.externalListener = RestoreCallback { found ->
                    activity.runOnUiThread {
                        if (!found) Toast.makeText(activity, R.string.setting_restore_none, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(activity, R.string.restore_success, Toast.LENGTH_SHORT).show()
                    }
                }
                BillingManager.billingClient.runWhenConnected(androidx.activity.h_2(BillingManager.billingClient, 3))
            }
            6 -> {
                val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
                val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.setting_share_text, link))
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.label_share_app_title)))
            }
        }
        return Unit
    }
}

/** Settings actions with a number: 0 privacy choices (the consent form), 1 the entry state changed, 2 close with a result. */
class SettingIntCallbacks(private val activity: SettingActivity, private val kind: Byte) : IntCallback {
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val information = zza.a(activity).consentInformationProvider.get()
                information.a(activity) { ConsentReporter.onFinished() }
            }
            2 -> {
                activity.setResult((value as? Int) ?: Activity.RESULT_OK)
                activity.return2MainActivity()
            }
        }
    }
}

/** One row of the settings page and what a tap on it does. */
private class SettingRow(val title: String, val action: () -> Unit)

object SettingScreen {
    /** The settings page: the app's settings layout with one row per entry; its back arrow leaves. */
    @JvmStatic
    fun Render(
        vm: SettingViewModel, loading: Boolean, onOpen: VoidCallback, onSetting: VoidCallback, onRemove: VoidCallback,
        onSubscription: VoidCallback, onShare: VoidCallback, onClose: IntCallback, onOpenGDPR: IntCallback,
        onBack: VoidCallback, composer: Composer, changed: Int,
    ) {
        val host = composer.host ?: return
        val activity = host.context as AppCompatActivity
        fillScreen(host)
        host.removeAllViews()
        val page = FragmentSettingBinding.inflate(LayoutInflater.from(host.context), host, true)
        page.settingTitle.setText(R.string.setting_title)
        page.iconBackSetting.setOnClickListener { onBack.invoke() }
        val rows = listOf(
            SettingRow(activity.getString(R.string.setting_rate_us)) { onOpen.invoke() },
            SettingRow(activity.getString(R.string.setting_questions)) { onSetting.invoke() },
            SettingRow(activity.getString(R.string.setting_remove_ads)) { onRemove.invoke() },
            SettingRow(activity.getString(R.string.str_restore_purchases)) { onSubscription.invoke() },
            SettingRow(activity.getString(R.string.setting_consume_purchases)) {
                DialogLauncher.addFragment(activity, ConsumePurchasesFragment::class.java, null, android.R.id.content, true, false)
            },
            SettingRow(activity.getString(R.string.label_share_app_title)) { onShare.invoke() },
            SettingRow(activity.getString(R.string.setting_privacy_choices)) { onOpenGDPR.invoke(0) },
        )
        page.settingList.layoutManager = LinearLayoutManager(activity)
        page.settingList.adapter = object : RecyclerView.Adapter<BindingViewHolder<SettingDefaultItemBinding>>() {
            override fun getItemCount() = rows.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                BindingViewHolder(parent, SettingDefaultItemBindingInflater)

            override fun onBindViewHolder(holder: BindingViewHolder<SettingDefaultItemBinding>, position: Int) {
                holder.binding.itemTitle.text = rows[position].title
                holder.binding.itemDescription.visibility = View.GONE
                holder.itemView.setOnClickListener { rows[position].action() }
            }
        }
    }
}
