package app.bitmap

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.util.DisplayMetrics
import app.hierarchy.StringUtils
import app.lookup.SettingsStore
import app.media.Logger
import app.support.AppHelper
import java.util.Locale

object LocaleManager {

    val logTag = AppHelper.decodeString("", "")

    // Selectable languages; the position in this list is the index passed to resolveLocale.
    val supportedLanguages = ArrayList<String>()

    init {
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
        supportedLanguages.add(AppHelper.decodeString("", ""))
    }

    fun wrapContext(context: Context, index: Int): Context {
        val config: Configuration
        val wrappedContext: Context
        try {
            config = context.resources.configuration
            config.setLocale(resolveLocale(context, index))
            wrappedContext = context.createConfigurationContext(config)
        } catch (e: Exception) {
            // Log the error for debugging
            Logger.error(logTag, AppHelper.decodeString("", ""), e)
            return context
        }

        try {
            wrappedContext.resources.updateConfiguration(config, null)
        } catch (e: Exception) {
            Logger.error(logTag, AppHelper.decodeString("", ""), e)
        }

        return wrappedContext
    }

    fun resolveLocale(context: Context, index: Int): Locale {
        val defaultLocale = Locale.getDefault()
        val selectedLocale: Locale

        if (index < 0 ) {
            // No explicit choice: derive the locale from the runtime language and store the matching entry.
            val runtimeLanguage = Locale.getDefault().language
            val storedLanguage: String

            if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale.ENGLISH.language, true)) {
                selectedLocale = Locale.ENGLISH
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale.GERMANY.language, true)) {
                selectedLocale = Locale.GERMANY
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language,  true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language,  true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale.FRENCH.language, true)) {
                selectedLocale = Locale.FRENCH
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language,  true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language,  true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale.JAPANESE.language, true)) {
                selectedLocale = Locale.JAPANESE
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale.KOREAN.language, true)) {
                selectedLocale = Locale.KOREAN
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language,  true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language,  true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language,  true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", ""), AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, AppHelper.decodeString("", "") , true)) {
                if (StringUtils.equalsIgnoreCase(defaultLocale.country, Locale.SIMPLIFIED_CHINESE.country, true)) {
                    selectedLocale = Locale.SIMPLIFIED_CHINESE
                    storedLanguage = AppHelper.decodeString("", "")
                } else {
                    selectedLocale = Locale.TRADITIONAL_CHINESE
                    storedLanguage = AppHelper.decodeString("", "")
                }
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else if (StringUtils.equalsIgnoreCase(runtimeLanguage, Locale(AppHelper.decodeString("", "")).language, true)) {
                selectedLocale = Locale(AppHelper.decodeString("", ""))
                storedLanguage = AppHelper.decodeString("", "")
            } else {
                selectedLocale = defaultLocale
                storedLanguage = AppHelper.decodeString("", "")
            }

            SettingsStore.put(SettingsStore.Keys.getSettingKey06(), storedLanguage)
            return selectedLocale
        } else {
            val languageCode = supportedLanguages[index]

            selectedLocale = when (languageCode) {
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale.FRENCH
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale.GERMANY
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale.JAPANESE
                AppHelper.decodeString("", "") -> Locale.KOREAN
                AppHelper.decodeString("", "") -> Locale.ENGLISH
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale.SIMPLIFIED_CHINESE
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale.TRADITIONAL_CHINESE
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                AppHelper.decodeString("", "") -> Locale(AppHelper.decodeString("", ""))
                else -> context.resources.configuration.locale // If no match is found, keep the locale of the current configuration
            }
        }

        // Store the selected entry, or an empty value for an index outside the list.
        val storedLanguage = when {
            index >= supportedLanguages.size || index < 0 -> ""
            else -> supportedLanguages[index]
        }
        SettingsStore.put(SettingsStore.Keys.getSettingKey06(), storedLanguage)

        return selectedLocale
    }

    fun currentLanguageIndex(): Int {
        return supportedLanguages.indexOf(SettingsStore.getStringOf(SettingsStore, SettingsStore.Keys.getSettingKey06()))
    }

    /** Keeps the language of [index] as the chosen one. */
    fun saveLanguage(context: Context, index: Int) = wrapContext(context, index)

    fun applyLanguage(context: Context, index: Int) = applyLocale(context, index)

    fun applyLocale(context: Context, index: Int) {
        val appContext = context.applicationContext
        val cResources = appContext.resources
        val dm: DisplayMetrics = cResources.displayMetrics
        val config: Configuration = cResources.configuration
        val locale: Locale = resolveLocale(context, index)
        config.locale = locale

        // Also make the locale the default locale list
        val localeSub = LocaleList(locale)
        LocaleList.setDefault(localeSub)
        config.setLocales(localeSub)
        appContext.createConfigurationContext(config)

        Locale.setDefault(locale)
        cResources.updateConfiguration(config, dm)
    }
}
