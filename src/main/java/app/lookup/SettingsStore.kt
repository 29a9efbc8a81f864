package app.lookup

import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import strings.StringDecoder

@SuppressLint("StaticFieldLeak")
object SettingsStore {
    /**
     * This must be assigned before any read, write or observe call, or the lateinit access throws.
     */
    lateinit var appContext: Context
    @JvmField
    val cache = mutablePreferencesOf()
    @JvmField
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * The delegate keeps one store per name in the process. Its writes run on IO under a
     * SupervisorJob, so one failed write does not cancel the others.
     */
    @get:JvmName("getContextDataStore")
    val Context.dataStore by preferencesDataStore(
        name = StringDecoder.decode("CXBw", "eFybmWu8"),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    /**
     * The stored value must be an Int. A key holding another type makes the cast throw instead of
     * returning the default.
     */
    @JvmStatic
    fun getInt(key: Preferences.Key<*>, defValue: Int): Int = getOrNull(key) as Int? ?: defValue

    @JvmStatic
    fun getIntOf(key: Preferences.Key<*>): Int = getInt(key, 0)

    /** The store itself, under the names some callers pass it by. */
    val store get() = this
    val prefs get() = this

    @JvmStatic
    fun getIntOf(store: SettingsStore, key: Preferences.Key<*>): Int = store.getIntOf(key)

    @JvmStatic
    fun getInt(store: SettingsStore, key: Preferences.Key<*>): Int = store.getIntOf(key)

    @JvmStatic
    fun getLong(key: Preferences.Key<*>, defValue: Long): Long = getOrNull(key) as Long? ?: defValue

    @JvmStatic
    fun getLongOf(key: Preferences.Key<*>): Long = getLong(key, 0)

    @JvmStatic
    fun getString(key: Preferences.Key<*>, defValue: String?): String? = getOrNull(key) as String? ?: defValue

    @JvmStatic
    fun getStringOf(key: Preferences.Key<*>): String? = getString(key, null)

    @JvmStatic
    fun getStringOf(store: SettingsStore, key: Preferences.Key<*>): String? = store.getStringOf(key)

    @JvmStatic
    fun getBoolean(key: Preferences.Key<*>, defValue: Boolean): Boolean = getOrNull(key) as Boolean? ?: defValue

    @JvmStatic
    fun getBooleanOf(key: Preferences.Key<*>): Boolean = getBoolean(key, false)

    @JvmStatic
    fun getBoolean(key: Preferences.Key<*>): Boolean = getBooleanOf(key)

    @JvmStatic
    fun getInt(key: Preferences.Key<*>): Int = getIntOf(key)

    @JvmStatic
    fun getBoolean(store: SettingsStore, key: Preferences.Key<*>): Boolean = store.getBooleanOf(key)

    @JvmStatic
    fun getBooleanByName(key: String): Boolean = getBooleanOf(booleanPreferencesKey(key))

    /**
     * Each key is built by its factory the first time it is accessed, then reused.
     */
    object Keys {

        /** The rating prompt was answered, and how many results were saved towards it. */
        fun getSettingKey03() = booleanPreferencesKey("setting_key_03")

        /** The chosen language (a LocaleManager language code). */
        fun getSettingKey06() = stringPreferencesKey("setting_key_06")

        /** The user flow of the ad-free page: 1 for a new user. */
        fun getSettingKey_11() = intPreferencesKey("setting_key_11")

        /** The height taken at the top of the window by a notch (0 when there is none), in pixels. */
        val notchHeight = intPreferencesKey("notch_height")

        /** The screens' and popups' top inset: the notch height. */
        val settingKey12 get() = notchHeight
        val settingKeyTabHeight get() = notchHeight
        @JvmStatic
        fun statusBarHeightKey() = notchHeight
        fun popupOffsetKey() = notchHeight
        fun topOffsetKey() = notchHeight

        /** The local version of each downloaded list; 0 means not downloaded. */
        val settingKey18 = intPreferencesKey("classify_version")
        val settingKey19 = intPreferencesKey("filter_version")
        val settingKey20 = intPreferencesKey("neural_model_version")
        val settingKey21 = intPreferencesKey("makeup_version")
        val settingKey22 = intPreferencesKey("portrait_version")
        val settingKey23 = intPreferencesKey("ai_looks_version")
        val settingKey24 = intPreferencesKey("paint_version")
        val settingKey25 = intPreferencesKey("lottie_version")
        val settingKey26 = intPreferencesKey("home_trending_version")
        val settingKey27 = intPreferencesKey("blush_version")
        val settingKey28 = intPreferencesKey("brows_version")
        val settingKey29 = intPreferencesKey("contacts_version")
        val settingKey30 = intPreferencesKey("contour_version")
        val settingKey31 = intPreferencesKey("lash_version")
        val settingKey32 = intPreferencesKey("liner_version")
        val settingKey33 = intPreferencesKey("shadow_version")
        val settingKey34 = intPreferencesKey("mole_version")
        val settingKey35 = intPreferencesKey("lips_version")
        val settingKey36 = intPreferencesKey("promo_version")
        val classifyVersionKey = lazy { settingKey18 }
        val filterVersionKey = lazy { settingKey19 }
        val neuralModelVersion get() = settingKey20
        val storeListVersion get() = settingKey21
        val portraitVersion get() = settingKey22
        val aiLooksVersionKey = lazy { settingKey23 }
        val paintVersion get() = settingKey24
        val lottieVersion get() = settingKey25
        val homeTrendingVersion get() = settingKey26
        val promoVersionKey = lazy { settingKey36 }

        /** Results saved towards the rating prompt. */
        fun getSettingKey43() = intPreferencesKey("setting_key_43")

        /** A purchase went through; the pro pages close on it. */
        val settingKey46 = booleanPreferencesKey("setting_key_46")

        /** The yearly offer has a free trial. */
        val settingKey48 = booleanPreferencesKey("setting_key_48")

        /** The pro page's first-show animation is still to come. */
        val settingKey50 = booleanPreferencesKey("setting_key_50")

        /** When the long-press hint was shown (elapsed realtime); 0 when not. */
        val settingKey53 = longPreferencesKey("setting_key_53")

        /** The user's purchase is active (read by isEnabled). */
        val settingKey57 = booleanPreferencesKey("setting_key_57")

        /** Free object removals used. */
        val settingKey68 = intPreferencesKey("setting_key_68")

        /** How far the body tool's guide went. */
        val settingKey71 = lazy { intPreferencesKey("setting_key_71") }

        /** The app flow (1 for a new user), the step the user reached in it, and whether the new-user trip is on. */
        val appFlow = intPreferencesKey("app_flow")
        val userFlowStep = intPreferencesKey("user_flow_step")
        val newUserTrip = booleanPreferencesKey("new_user_trip")

        /** The editor's cached state, cleared when a new photo is opened. */
        val editCache = stringPreferencesKey("edit_cache")

        /** Changes of this flag reach every open edit page. */
        val stateKey = booleanPreferencesKey("edit_state")

        /** The store answers billing requests; the yearly offer's free trial (the same flag as settingKey48). */
        val billingSupportedKey = lazy { booleanPreferencesKey("billing_supported") }
        val freeTrialEnabledKey = lazy { settingKey48 }

        /** The yearly product's price in micros and its currency, kept from the last store answer. */
        val yearPriceMicrosKey = lazy { longPreferencesKey("year_price_micros") }
        val yearPriceCurrencyKey = lazy { stringPreferencesKey("year_price_currency") }

        /** The version code of the first install: the same as the running one means a new user. */
        val savedVersionCode = intPreferencesKey("saved_version_code")

        /** The value the server requests carry in their user-type header. */
        val requestHeaderKey = intPreferencesKey("request_header")

        /** When the store's update config was last downloaded. */
        val lastUpdateConfigTime = longPreferencesKey("last_update_config_time")

        /** The portrait style list: the tab shown, the chosen role (-1 none), and its one-time tips. */
        val portraitTabKey = intPreferencesKey("portrait_tab")
        val portraitRoleKey = intPreferencesKey("portrait_role")
        val showRoleTipsKey = booleanPreferencesKey("show_role_tips")
        val showHistoryTipsKey = booleanPreferencesKey("show_history_tips")
        val rolePanelAnimKey = booleanPreferencesKey("role_panel_anim")

        /** How far the user went through the portrait flow (a LookupLevel ordinal, 100 when done). */
        val portraitEntryKey = intPreferencesKey("portrait_entry")
        val portraitFlowStepKey = intPreferencesKey("portrait_flow_step")
        val flowVersionKey = intPreferencesKey("flow_version")

        /** Whether the home banner's entry into a feature was counted (a BannerStep ordinal). */
        val bannerStepKey = intPreferencesKey("banner_step")

        /** Results saved so far; the rating prompt comes after some of them. */
        val saveCount = intPreferencesKey("save_count")

        val saveTempImage by lazy { booleanPreferencesKey("save_temp_image") }

        /** When an app-open ad was last shown (elapsed realtime). */
        val appOpenAdShownTime by lazy { longPreferencesKey("app_open_ad_shown_time") }

        /** When a full-screen ad was last shown (elapsed realtime); banners skip their unit within the hour. */
        val lastShownTimeKey by lazy { longPreferencesKey("last_ad_shown_time") }

        /** How many result pages were opened; the 2nd and 4th show the rating prompt instead of an ad. */
        val faceDetectionThreshold by lazy { intPreferencesKey("result_page_count") }

        /** Which style the subscribe page's scroll part shows (0, 1, or -1 for the default mix). */
        val subscribeStyle by lazy { intPreferencesKey("subscribe_style") }

        /** The top inset that pages pad their tops with: the notch height. */
        val statusHeight get() = notchHeight

        val tryFreeType3Key by lazy { booleanPreferencesKey("try_free_type_3") }

        val tryFreeType5Key by lazy { booleanPreferencesKey("try_free_type_5") }

        val tryFreeType15Key by lazy { booleanPreferencesKey("try_free_type_15") }

        val tryFreeType24Key by lazy { booleanPreferencesKey("try_free_type_24") }

        /** The user has the pro version (set when a purchase is confirmed). */
        val isPro by lazy { booleanPreferencesKey("is_pro") }

        /** The picker's folder shown last. */
        val lastFolderKey = lazy { stringPreferencesKey("last_folder") }
        /** The editor's one-time tips and hints. */
        val showSwapFaceTip by lazy { booleanPreferencesKey("show_swap_face_tip") }
        val showBlemishTip by lazy { booleanPreferencesKey("show_blemish_tip") }
        val eyebagsTipKey by lazy { booleanPreferencesKey("show_eyebags_tip") }
        val wrinkleTipKey by lazy { booleanPreferencesKey("show_wrinkle_tip") }
        val showDeleteHint by lazy { booleanPreferencesKey("show_curve_delete_hint") }
        val showMakeupGuide by lazy { booleanPreferencesKey("show_makeup_guide") }
        val showRemoveGuide by lazy { booleanPreferencesKey("show_remove_guide") }
        /** How often the no-face tip was shown (it stops at 3). */
        val notFaceTipCountKey by lazy { intPreferencesKey("not_face_tip_count") }
        /** The face effects' one free try is still there. */
        val freeTryKey by lazy { booleanPreferencesKey("free_try") }
        /** The classify page's group last shown. */
        val superClassifyType by lazy { intPreferencesKey("super_classify_type") }
        /** How far the pro page was reached (a ProLevel ordinal) and the user flow (1 new user). */
        val proKey by lazy { intPreferencesKey("pro_level") }
        val userFlowKey by lazy { intPreferencesKey("user_flow") }
        /** A purchase was made on the wrinkle pro dialog, and whether to ask for feedback after it. */
        val proPurchasedKey by lazy { booleanPreferencesKey("pro_purchased") }
        val proFeedbackKey by lazy { booleanPreferencesKey("pro_feedback") }
        /** Object removals saved so far. */
        val removeSaveCountKey by lazy { intPreferencesKey("remove_save_count") }
        /** Which side the body tool's toggle was left on. */
        val bodyToggleSide by lazy { intPreferencesKey("body_toggle_side") }
        /** Settings: the pro status the list was last built with; the chosen language (LocaleManager's key); a language was just chosen. */
        fun proStatusKey() = booleanPreferencesKey("pro_status")
        fun getLanguageKey() = getSettingKey06()
        val languageChangedKey by lazy { booleanPreferencesKey("language_changed") }
        /** The rate prompt: how often it was put off (-2 once rated), and that the user went to rate. */
        fun getRateCountKey() = intPreferencesKey("rate_count")
        fun rateCountKey() = getRateCountKey()
        fun getRateFlagKey() = booleanPreferencesKey("rate_flag")
        /** Home: the function guide is still to be shown; opens of home so far; the pro page may be offered on opening. */
        val showFunctionGuide by lazy { booleanPreferencesKey("show_function_guide") }
        /** The function guide clears it when it is first shown (the same flag). */
        val settingKeyFirstOpen get() = showFunctionGuide
        /** The first-run language page was passed; the pro page follows the function guide. */
        val languageGuideShown by lazy { booleanPreferencesKey("language_guide_shown") }
        val firstGuideSubscribe by lazy { booleanPreferencesKey("first_guide_subscribe") }
        val openCount by lazy { intPreferencesKey("open_count") }
        val openPromptEnabled by lazy { booleanPreferencesKey("open_prompt_enabled") }
        /** How far the user got in the editing and the portrait flows (100 = past the last step); starts of the app. */
        val userFlowState by lazy { intPreferencesKey("user_flow_state") }
        val portraitFlowState by lazy { intPreferencesKey("portrait_flow_state") }
        val launchCount by lazy { intPreferencesKey("launch_count") }
        /** The picker's long-press preview has been seen. */
        val galleryPreviewKey by lazy { booleanPreferencesKey("gallery_preview") }
        /** The editing flow's step (the unlock page reads it as a LookupLevel ordinal). */
        fun getLookupKey() = userFlowStep
    }

    @JvmStatic
    fun collectFlow(
        key: Preferences.Key<*>,
        scope: CoroutineScope,
        block: suspend (Any) -> Unit,
    ) {
        val flow = appContext.dataStore.data
            .catch {
                // An unreadable file is treated as empty preferences
                if (it !is IOException) throw it
                it.printStackTrace()
                emit(emptyPreferences())
            }
            .mapNotNull { it[key] }
        scope.launch {
            // If a new value arrives while block is still running for the previous one, that
            // earlier call is cancelled.
            flow.collectLatest {
                block.invoke(it)
            }
        }
    }

    /** The stored price of [sku] ("price_<sku>"), or [defaultPrice]. */
    @JvmStatic
    fun getPrice(sku: String, defaultPrice: String): String = getDefaultPrice(sku, defaultPrice)

    @JvmStatic
    fun getDefaultPrice(sku: String, defaultPrice: String): String {
        // For example, sku "gold" is read from the key "price_gold".
        val price = "price_$sku"
        // The elvis covers a stored null as well as a missing key, so a non-null result is always
        // returned.
        return getString(stringPreferencesKey(price), defaultPrice) ?: defaultPrice
    }

    /**
     * fn runs on owner's scope, for each change of key, including when it becomes null after
     * removal.
     */
    @JvmStatic
    fun observe(key: Preferences.Key<*>, owner: CoroutineScope, fn: suspend (Any?) -> Unit) {
        // This is captured once, so the first value the store emits is compared against what was
        // cached when observing began.
        var current: Any? = cache[key]
        val dataStore = appContext.dataStore.data
            .catch {
                if (it !is IOException) throw it
                it.printStackTrace()
                emit(emptyPreferences())
            }
            .map { map -> map[key] }
        owner.launch {
            dataStore.collect {
                // Skips the value that was already cached when observing started
                if (it !== current) {
                    current = it
                    fn.invoke(it)
                }
            }
        }
    }

    /**
     * A null value deletes the key from both the cache and the store, so a later read falls back
     * to the caller's default.
     */
    @JvmStatic
    fun <T> put(k: Preferences.Key<T>, v: T?) {
        if (v == null) {
            cache.remove(k)
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                appContext.dataStore.edit { RemoveKeyAction(k).write(it) }
            }
            return
        }
        // The cache is updated before the asynchronous write, so reads on this thread see the new
        // value at once, even before the store has saved it.
        cache[k] = v
        val map = LinkedHashMap<String, Any>()
        map[k.name] = v
        // A single-entry map is also passed to putAll, so each non-null put starts a PutAllTask as
        // well as the store edit below.
        putAll(map)
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The edit is queued on the caller's thread before the first suspension, so two quick
            // puts to one key reach the store in call order.
            appContext.dataStore.edit { PutValueAction(k, v).write(it) }
        }
    }

    @JvmStatic
    fun <T> putValue(k: Preferences.Key<T>, v: T?) = put(k, v)

    @JvmStatic
    fun putAll(data: LinkedHashMap<String, Any>) {
        // An empty map starts no task.
        if (data.isEmpty()) return
        scope.launch { SetMapAction(data).run() }
    }

    /**
     * Returns the cached value if there is one; otherwise it reads the store and caches any
     * non-null result.
     */
    @JvmStatic
    fun <T> getOrNull(k: Preferences.Key<T>): T? {
        val so = cache
        // On a cache miss the stored value is read synchronously and cached
        return so[k] ?: runBlocking {
            appContext.dataStore.data
                .catch {
                    if (it !is IOException) throw it
                    it.printStackTrace()
                    emit(emptyPreferences())
                }
                .map { it[k] }
                .first()
        }?.also { so[k] = it }
    }

    /**
     * A style that has no stored value counts as true.
     */
    @JvmStatic
    fun getProStyle(i: Int): Boolean = getBoolean(booleanPreferencesKey("pro_style_$i"), true)

    @JvmStatic
    fun getNewStyle(i: Int): Boolean = getBoolean(booleanPreferencesKey("new2_style_$i"), true)

    @JvmStatic
    fun getDataStore(context: Context) = context.dataStore

    /**
     * Removes every stored value whose key has this name, whatever its type.
     */
    @JvmStatic
    fun remove(name: String) {
        cache.asMap().keys.filter { it.name == name }.forEach { cache.remove(it) }
        scope.launch {
            appContext.dataStore.edit { prefs ->
                prefs.asMap().keys.filter { it.name == name }.forEach { RemoveKeyAction(it).write(prefs) }
            }
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean = getBoolean(Keys.settingKey57, false)

    @JvmStatic
    fun isPro(): Boolean = getBooleanOf(Keys.isPro)

    /**
     * The key is built per model, so modelName "base" writes to "Size_base".
     */
    @JvmStatic
    fun putSize(l: Long, modelName: String) = put(longPreferencesKey("Size_$modelName"), l)

    /**
     * This stores false rather than removing the key, so getProStyle afterwards returns false, not
     * its default of true.
     */
    @JvmStatic
    fun resetProStyle(key: Int) = put(booleanPreferencesKey("pro_style_$key"), false)

    @JvmStatic
    fun setStyle(i: Int, b: Boolean) = put(booleanPreferencesKey("style_$i"), b)
}
