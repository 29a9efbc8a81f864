package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.GuideActivity
import faceapp.photoeditor.face.activity.MainActivityNew
import faceapp.photoeditor.face.databinding.FragmentFunctionGuideBinding
import faceapp.photoeditor.face.databinding.FragmentHomeSkipBinding
import faceapp.photoeditor.face.vm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass

// The first-run guide's screen pieces. Compose is not served here: the guide's content is built from the app's own
// guide layouts (fragment_function_guide, fragment_home_skip) in the screen's compose view, and built again when the
// guide's stage changes.

/** A screen's compose view takes the whole screen for the content built in it. */
fun fillScreen(host: View) {
    val params = host.layoutParams ?: return
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    params.height = ViewGroup.LayoutParams.MATCH_PARENT
    if (params is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
        params.height = 0
        params.topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
    }
    host.layoutParams = params
}

/** The stages of the first-run guide. */
enum class GuideStage { FunctionGuide, Subscribe, HomeSkip }

/** A value a screen holds; the content showing it is told when it changes. */
class MutableStateHolder(initial: Any?) {
    private val listeners = ArrayList<() -> Unit>()

    var value: Any? = initial
        set(newValue) {
            if (field != newValue) {
                field = newValue
                listeners.toList().forEach { it() }
            }
        }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }
}

/** The guide's content: 0 = as first set, or again with the caller's change bits. */
class GuideScreenLambda(private val activity: GuideActivity, private val changed: Int) : Function2<UiComposer, Int, Unit> {
    constructor(activity: GuideActivity) : this(activity, 0)

    override fun invoke(composer: UiComposer, changed: Int) = activity.screenContent(this.changed or changed, composer)
}

/** The guide's page host, run again for its page. */
class NavHostRestart(private val activity: GuideActivity, private val page: Int, private val changed: Int) :
    Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) = activity.handleEffects(page, composer, this.changed)
}

/** The app's look around a screen's content (light only). */
object AppTheme {
    @JvmStatic
    fun apply(dark: Boolean, content: Function2<UiComposer, Int, Unit>, composer: UiComposer, changed: Int) {
        content.invoke(composer, changed)
    }
}

/** A piece of work a screen's content starts once it is shown. */
interface SuspendBlock {
    suspend fun run(scope: CoroutineScope)
}

object ComposeHelpers {
    @JvmStatic
    fun rememberLambda(key: Int, lambda: Function2<UiComposer, Int, Unit>, composer: UiComposer): Function2<UiComposer, Int, Unit> = lambda

    /** Starts [effect] in the lifecycle scope of the screen the content is shown in. */
    @JvmStatic
    fun launchedEffect(effect: SuspendBlock, composer: UiComposer, key: Any?) {
        val owner = composer.host?.context as? androidx.lifecycle.LifecycleOwner ?: return
        owner.lifecycleScope.launch { effect.run(this) }
    }
}

/** A kind of page destination (the pages' navigators). */
class NavigatorRef

/** A destination of the guide's pages: its route class. */
class NavDestinationInfo(@JvmField val route: KClass<*>) {
    companion object {
        @JvmField
        var baseId = 0
    }
}

/** The guide's page stack: the destinations it went through. */
class NavControllerRef {
    @JvmField
    val backStack = BackStack()

    fun navigate(route: KClass<*>) = backStack.entries.add(NavDestinationInfo(route))

    fun navigateUp(): Boolean = backStack.entries.size > 1 && backStack.entries.removeLast() != null

    class BackStack {
        val entries = ArrayList<NavDestinationInfo>()

        fun currentDestination(): NavDestinationInfo? = entries.lastOrNull()
    }
}

object NavRoutes {
    @JvmStatic
    fun matchesRoute(destination: NavDestinationInfo, route: KClass<*>): Boolean = destination.route == route
}

/** The guide's first page and its later pages. */
object StartRoute

class PageRoute

object UpdateDialog {
    /** Offers the newer version [version] (app.update.UpdateDialogs). */
    @JvmStatic
    fun show(activity: android.app.Activity, url: String, title: String, info: String, version: Int) =
        app.update.UpdateDialogs.showUpdateDialog(activity, url, title, info, version, true)

    /** The page stack of a guide content. */
    @JvmStatic
    fun rememberNavController(navigators: Array<NavigatorRef>, composer: UiComposer): NavControllerRef = NavControllerRef()
}

/** A callback taking one value (the screens pass ints and builders through it). */
interface IntCallback : (Any?) -> Unit

object NavHostKit {
    /** The page host: begins at [start] and lets [graph] add the pages. */
    @JvmStatic
    fun navHost(
        controller: NavControllerRef, start: Any, a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?,
        i: Any?, graph: IntCallback, composer: UiComposer, changed: Int, defaults: Int,
    ) {
        if (controller.backStack.currentDestination() == null) controller.navigate(start::class)
        graph.invoke(controller)
    }
}

/** The guide's page graph: 1 = beyond the first page, the guide shows its page route. */
class NavGraphLambdas(private val page: Int, private val activity: GuideActivity, private val controller: NavControllerRef, private val kind: Byte) :
    IntCallback {
    override fun invoke(builder: Any?) {
        if (kind.toInt() == 1 && page > 0 && controller.backStack.currentDestination()?.route != PageRoute::class) {
            controller.navigate(PageRoute::class)
        }
    }
}

/** The guide's effects: 4 = the guide keeps the page stack of its content. */
class NavEffects(private val controller: NavControllerRef, private val activity: GuideActivity, completion: Continuation<*>?, private val kind: Byte) :
    SuspendBlock {
    override suspend fun run(scope: CoroutineScope) {
        if (kind.toInt() == 4) activity.navController = controller
    }
}

/**
 * The guide's content (4): the stage's page, from the app's own guide layouts. The function guide shows its start
 * button and the terms/privacy links; the welcome page leads on to home.
 */
class ContentLambdas(private val notch: IntState, private val activity: GuideActivity, private val notchDp: Int, private val kind: Byte) :
    Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        val host = composer.host ?: return
        if (kind.toInt() != 4) return
        show(host)
        activity.guideState.addListener { show(host) }
    }

    private fun show(host: ViewGroup) {
        fillScreen(host)
        host.removeAllViews()
        val inflater = LayoutInflater.from(host.context)
        when (activity.guideState.value) {
            GuideStage.HomeSkip -> {
                val page = FragmentHomeSkipBinding.inflate(inflater, host, true)
                page.topSpaceFragment.layoutParams.height = notch.intValue
                page.btnSkip.setOnClickListener { activity.openMain() }
            }
            else -> {
                val page = FragmentFunctionGuideBinding.inflate(inflater, host, true)
                page.btnStart.setOnClickListener { activity.refreshProState() }
                page.tvTerms.text = policyText(activity)
                page.tvTerms.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun policyText(activity: GuideActivity): CharSequence {
        val text = SpannableStringBuilder()
        append(text, activity.getString(R.string.terms_of_use)) { activity.openPolicy(1) }
        text.append("  ")
        append(text, activity.getString(R.string.privacy_policy)) { activity.openPolicy(0) }
        return text
    }

    private fun append(text: SpannableStringBuilder, label: String, onClick: () -> Unit) {
        val start = text.length
        text.append(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** The guide's back handling (13): the welcome page goes on to home, the earlier pages skip to it. */
class BackCallbacks(private val activity: GuideActivity, private val kind: Byte) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (kind.toInt() != 13) return
        if (activity.guideState.value == GuideStage.HomeSkip) activity.openMain() else activity.skipToHome()
    }
}

/** The guide's start-up work: 1 = the guide counts as shown, so later starts go straight to home. */
class GuideCoroutine(private val activity: GuideActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 1) SettingsStore.putValue(PreferenceKeys.showGuideKey.value, false)
    }
}

/** The home screen that is open, if any. */
object MainActivityHolder {
    @JvmField
    var instance: MainActivityNew? = null
}

/** The guide's view model: the base's pro state is all it uses. */
class GuideViewModel(application: Application) : BaseViewModel(application)

/** A view model made when first read, from its screen's store, factory and extras (androidx ViewModelLazy). */
class LazyViewModel(
    viewModelClass: KClass<out ViewModel>,
    store: ViewModelArgs,
    factory: ViewModelArgs,
    extras: ViewModelArgs,
) : Lazy<ViewModel> by ViewModelLazy(
    viewModelClass as KClass<ViewModel>,
    { store.invoke() as ViewModelStore },
    { factory.invoke() as ViewModelProvider.Factory },
    { extras.invoke() as CreationExtras },
)

/** What the guide's view model is made from: 0 its factory, 1 its store, 2 its creation extras. */
class ViewModelArgs(private val activity: GuideActivity, private val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

/** A window drawn edge to edge, its content under the system bars. */
object WindowUtils {
    @JvmStatic
    fun setup(activity: android.app.Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}

object CharsetRefs {
    @JvmField
    val DEFAULT: java.nio.charset.Charset = Charsets.UTF_8
}

/** A product of the store: its id and its offers. */
class SkuInfo(@JvmField val productId: String, @JvmField val offers: List<OfferInfo>)

/** An offer of a product: its id, tag and free-trial days. */
class OfferInfo(@JvmField val offerId: String, @JvmField val tag: String?, @JvmField val trialDays: Int)

/** The store's products that the billing query found, by product id. */
object ProductRegistry {
    @JvmField
    val products = HashMap<String, SkuInfo>()
}

object OfferFinder {
    /** The product's offer with that id (and tag, when one is asked for). */
    @JvmStatic
    fun findOffer(sku: SkuInfo, offerId: String, tag: String?): OfferInfo? =
        sku.offers.firstOrNull { it.offerId == offerId && (tag == null || it.tag == tag) }
}

/** A price as the store writes it ("$9.99"), its number read out. */
class ParsedPrice(@JvmField val value: Double)

object PriceParser {
    @JvmStatic
    fun parse(text: String?): ParsedPrice =
        ParsedPrice(text?.filter { it.isDigit() || it == '.' }?.toDoubleOrNull() ?: 0.0)
}

/** A one-button message dialog: its title, message, picture and the button's action. */
class TipDialog : DialogFragment() {
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var iconRes: Int = 0
    @JvmField var singleButton = false
    @JvmField var buttonText: String? = null
    @JvmField var onButtonClick: DialogActions? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("tip_title")
            message = savedInstanceState.getString("tip_message")
            iconRes = savedInstanceState.getInt("tip_icon")
            singleButton = savedInstanceState.getBoolean("tip_single")
            buttonText = savedInstanceState.getString("tip_button")
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setIcon(iconRes)
            .setPositiveButton(buttonText) { _, _ -> onButtonClick?.invoke(this) }
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("tip_title", title)
        outState.putString("tip_message", message)
        outState.putInt("tip_icon", iconRes)
        outState.putBoolean("tip_single", singleButton)
        outState.putString("tip_button", buttonText)
    }

    fun showDialog(manager: FragmentManager) = show(manager, "TipDialog")
}

/** Actions of the guide's dialogs: 28 = the pro-success message just closes. */
class DialogActions(private val kind: Byte) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
