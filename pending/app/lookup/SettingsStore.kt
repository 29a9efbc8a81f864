package app.lookup

import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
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
    lateinit var context: Context
    @JvmField
    val cache = mutablePreferencesOf()
    @JvmField
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * The delegate keeps one store per name in the process. Its writes run on IO under a
     * SupervisorJob, so one failed write does not cancel the others.
     */
    val Context.dataStore by preferencesDataStore(
        name = StringDecoder.decode("CXBw", "eFybmWu8"),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    /**
     * The stored value must be an Int. A key holding another type makes the cast throw instead of
     * returning the default.
     */
    fun getInt(key: Preferences.Key<*>, defValue: Int): Int = getOrNull(key) as Int? ?: defValue

    fun getIntOf(key: Preferences.Key<*>): Int = getInt(key, 0)

    fun getLong(key: Preferences.Key<*>, defValue: Long): Long = getOrNull(key) as Long? ?: defValue

    fun getLongOf(key: Preferences.Key<*>): Long = getLong(key, 0)

    fun getString(key: Preferences.Key<*>, defValue: String?): String? = getOrNull(key) as String? ?: defValue

    fun getStringOf(key: Preferences.Key<*>): String? = getString(key, null)

    fun getBoolean(key: Preferences.Key<*>, defValue: Boolean): Boolean = getOrNull(key) as Boolean? ?: defValue

    fun getBooleanOf(key: Preferences.Key<*>): Boolean = getBoolean(key, false)

    fun getBooleanByName(key: String): Boolean = getBooleanOf(booleanPreferencesKey(key))

    /**
     * Each key is built by its factory the first time it is accessed, then reused.
     */
    object Keys {

        val settingKey01 by lazy(SettingKey01Factory)

        val settingKey02 by lazy(SettingKey02Factory)

        private val settingKey03 by lazy(SettingKey03Factory)

        val settingKey04 by lazy(SettingKey04Factory)

        private val settingKey05 by lazy(SettingKey05Factory)

        val settingKey06 by lazy(SettingKey06Factory)

        val settingKey07 by lazy(SettingKey07Factory)

        val settingKey08 by lazy(SettingKey08Factory)

        private val settingKey09 by lazy(SettingKey09Factory)

        val settingKey10 by lazy(SettingKey10Factory)

        val settingKey11 by lazy(SettingKey11Factory)

        private val settingKey12 by lazy(SettingKey12Factory)

        private val settingKey13 by lazy(SettingKey13Factory)

        private val settingKey14 by lazy(SettingKey14Factory)

        private val settingKey15 by lazy(SettingKey15Factory)

        val settingKey16 by lazy(SettingKey16Factory)

        val settingKey17 by lazy(SettingKey17Factory)

        val settingKey18 by lazy(SettingKey18Factory)

        val settingKey19 by lazy(SettingKey19Factory)

        private val settingKey20 by lazy(SettingKey20Factory)

        val settingKey21 by lazy(SettingKey21Factory)

        val settingKey22 by lazy(SettingKey22Factory)

        val settingKey23 by lazy(SettingKey23Factory)

        private val settingKey24 by lazy(SettingKey24Factory)

        val settingKey25 by lazy(SettingKey25Factory)

        val settingKey26 by lazy(SettingKey26Factory)

        val settingKey27 by lazy(SettingKey27Factory)

        val settingKey28 by lazy(SettingKey28Factory)

        val settingKey29 by lazy(SettingKey29Factory)

        val settingKey30 by lazy(SettingKey30Factory)

        val settingKey31 by lazy(SettingKey31Factory)

        val settingKey32 by lazy(SettingKey32Factory)

        val settingKey33 by lazy(SettingKey33Factory)

        val settingKey34 by lazy(SettingKey34Factory)

        val settingKey35 by lazy(SettingKey35Factory)

        val settingKey36 by lazy(SettingKey36Factory)

        val settingKey37 by lazy(SettingKey37Factory)

        val settingKey38 by lazy(SettingKey38Factory)

        val settingKey39 by lazy(SettingKey39Factory)

        val settingKey40 by lazy(SettingKey40Factory)

        val settingKey41 by lazy(SettingKey41Factory)

        val settingKey42 by lazy(SettingKey42Factory)

        val settingKey43 by lazy(SettingKey43Factory)

        val settingKey44 by lazy(SettingKey44Factory)

        val settingKey45 by lazy(SettingKey45Factory)

        val settingKey46 by lazy(SettingKey46Factory)

        val settingKey47 by lazy(SettingKey47Factory)

        val settingKey48 by lazy(SettingKey48Factory)

        val settingKey49 by lazy(SettingKey49Factory)

        val settingKey50 by lazy(SettingKey50Factory)

        val settingKey51 by lazy(SettingKey51Factory)

        private val settingKey52 by lazy(SettingKey52Factory)

        val settingKey53 by lazy(SettingKey53Factory)

        val settingKey54 by lazy(SettingKey54Factory)

        val settingKey55 by lazy(SettingKey55Factory)

        private val settingKey56 by lazy(SettingKey56Factory)

        val settingKey57 by lazy(SettingKey57Factory)

        val settingKey58 by lazy(SettingKey58Factory)

        val settingKey59 by lazy(SettingKey59Factory)

        val settingKey60 by lazy(SettingKey60Factory)

        val settingKey61 by lazy(SettingKey61Factory)

        val settingKey62 by lazy(SettingKey62Factory)

        val settingKey63 by lazy(SettingKey63Factory)

        private val settingKey64 by lazy(SettingKey64Factory)

        private val settingKey65 by lazy(SettingKey65Factory)

        val settingKey66 by lazy(SettingKey66Factory)

        val settingKey67 by lazy(SettingKey67Factory)

        val settingKey68 by lazy(SettingKey68Factory)

        val settingKey69 by lazy(SettingKey69Factory)

        val settingKey70 by lazy(SettingKey70Factory)

        val settingKey71 by lazy(SettingKey71Factory)

        val settingKey72 by lazy(SettingKey72Factory)

        val settingKey73 by lazy(SettingKey73Factory)

        val settingKey74 by lazy(SettingKey74Factory)

        val settingKey75 by lazy(SettingKey75Factory)

        val settingKey76 by lazy(SettingKey76Factory)

        val settingKey77 by lazy(SettingKey77Factory)

        val settingKey78 by lazy(SettingKey78Factory)

        val settingKey79 by lazy(SettingKey79Factory)

        val settingKey80 by lazy(SettingKey80Factory)

        val settingKey81 by lazy(SettingKey81Factory)

        val settingKey82 by lazy(SettingKey82Factory)

        val settingKey83 by lazy(SettingKey83Factory)

        val settingKey84 by lazy(SettingKey84Factory)

        val settingKey85 by lazy(SettingKey85Factory)

        val settingKey86 by lazy(SettingKey86Factory)

        val settingKey87 by lazy(SettingKey87Factory)

        val settingKey88 by lazy(SettingKey88Factory)

        val settingKey89 by lazy(SettingKey89Factory)
    }

    fun collectFlow(
        key: Preferences.Key<*>,
        scope: CoroutineScope,
        block: suspend (Any) -> Unit,
    ) {
        val flow = context.dataStore.data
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
    fun observe(key: Preferences.Key<*>, owner: LifecycleCoroutineScopeImpl, fn: suspend (Any?) -> Unit) {
        // This is captured once, so the first value the store emits is compared against what was
        // cached when observing began.
        var current: Any? = cache[key]
        val dataStore = context.dataStore.data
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
    fun <T> put(k: Preferences.Key<T>, v: T?) {
        if (v == null) {
            cache.remove(k)
            scope.launch {
                context.dataStore.edit { it.remove(k) }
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
        scope.launch {
            // The write runs on Default with no ordering between launches, so two quick puts to
            // one key may reach the store in either order.
            context.dataStore.edit { it[k] = v }
        }
    }

    fun putAll(data: LinkedHashMap<String, Any>) {
        // An empty map starts no task.
        if (data.isEmpty()) return
        scope.launch(block = PutAllTask(data))
    }

    /**
     * Returns the cached value if there is one; otherwise it reads the store and caches any
     * non-null result.
     */
    fun <T> getOrNull(k: Preferences.Key<T>): T? {
        val so = cache
        // On a cache miss the stored value is read synchronously and cached
        return so[k] ?: runBlocking {
            context.dataStore.data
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
    fun getProStyle(i: Int): Boolean = getBoolean(booleanPreferencesKey("pro_style_$i"), true)

    fun getNewStyle(i: Int): Boolean = getBoolean(booleanPreferencesKey("new2_style_$i"), true)

    fun isEnabled(): Boolean = getBoolean(Keys.settingKey57, false)

    /**
     * The key is built per model, so modelName "base" writes to "Size_base".
     */
    fun putSize(l: Long, modelName: String) = put(longPreferencesKey("Size_$modelName"), l)

    /**
     * This stores false rather than removing the key, so getProStyle afterwards returns false, not
     * its default of true.
     */
    fun resetProStyle(key: Int) = put(booleanPreferencesKey("pro_style_$key"), false)

    fun setStyle(i: Int, b: Boolean) = put(booleanPreferencesKey("style_$i"), b)
}
