package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** A setting of the start screens (its value lives in app.lookup.SettingsStore). */
class PreferenceKey(key: Preferences.Key<*>) : PreferenceValue(key)

/** Keys of the settings the launcher, the start screen and the avatar crop keep. */
object PreferenceKeys {
    @JvmField
    val instance: PreferenceKeys = this

    private fun flag(name: String) = LazyValue { PreferenceKey(booleanPreferencesKey(name)) }

    /** The free crop of the pro-only ratio is used. */
    @JvmField
    val avatarCropFlag = LazyValue { PreferenceValue(booleanPreferencesKey("avatar_crop_free")) }

    /** The start screen has been reached in this install. */
    @JvmField val splashStartedKey = flag("splash_started")
    /** One-time hints and prompts, reset for a fresh install. */
    @JvmField val introShownKey = flag("intro_shown")
    @JvmField val tutorialShownKey = flag("tutorial_shown")
    @JvmField val editTipShownKey = flag("edit_tip_shown")
    @JvmField val saveTipShownKey = flag("save_tip_shown")
    @JvmField val shareTipShownKey = flag("share_tip_shown")
    @JvmField val rateShownKey = flag("rate_shown")
    @JvmField val proShownKey = flag("pro_shown")
    @JvmField val offerShownKey = flag("offer_shown")
    @JvmField val cameraTipShownKey = flag("camera_tip_shown")
    @JvmField val galleryTipShownKey = flag("gallery_tip_shown")
    @JvmField val faceTipShownKey = flag("face_tip_shown")
    @JvmField val visitCountKey = LazyValue { PreferenceKey(intPreferencesKey("visit_count")) }
    /** 1 = a new user, 2 = one who had the app before. */
    @JvmField val userFlowKey = LazyValue { PreferenceKey(intPreferencesKey("user_flow")) }
    /** The daily prompts start over at the next start. */
    @JvmField val resetOnLaunchKey = flag("reset_on_launch")
    @JvmField val dailyPromptKey = flag("daily_prompt")
    @JvmField val dailyOfferKey = flag("daily_offer")
    @JvmField val dailyDialogKey = flag("daily_dialog")
    @JvmField val lastResetTimeKey = LazyValue { PreferenceKey(longPreferencesKey("last_reset_time")) }
    /** The first-run guide is still to be shown (the start screen opens it instead of home). */
    @JvmField val showGuideKey = flag("show_guide")
    /** The launcher's first-start work: a start under way; the install's first value; its id; signed out; forwarded. */
    @JvmField val startupFlag = flag("startup_flag")
    @JvmField val initialValue = LazyValue { PreferenceKey(intPreferencesKey("initial_value")) }
    @JvmField val uniqueId = LazyValue { PreferenceKey(stringPreferencesKey("unique_id")) }
    @JvmField val loggedOutFlag = flag("logged_out")
    @JvmField val forwardFlag = flag("forward_flag")

    /** Starts of the app (CriticalInitializer counts them under the same name). */
    @JvmStatic
    fun launchCountKey(): PreferenceKey = PreferenceKey(intPreferencesKey("launch_count"))

    /** The setting the launcher watches to finish its first-start set-up: the install's first value. */
    @JvmStatic
    fun observedKey(): PreferenceValue = initialValue.value
}
