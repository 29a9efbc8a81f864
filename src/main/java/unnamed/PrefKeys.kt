package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the settings that the screens keep (values in app.lookup.SettingsStore). */
object PrefKeys {
    /** Set to 0 at every start. */
    @JvmField
    val resetKey = LazyValue { androidx.datastore.preferences.core.longPreferencesKey("reset_time") }

    /** The app's starts so far (the same count as SettingsStore.Keys.launchCount). */
    @JvmStatic
    fun launchCountKey() = app.lookup.SettingsStore.Keys.launchCount

    @JvmField
    val faceFirstOption = LazyValue { intPreferencesKey("face_first_option") }

    @JvmField
    val faceSecondOption = LazyValue { intPreferencesKey("face_second_option") }

    @JvmField
    val unsuitableTipShown = LazyValue { booleanPreferencesKey("unsuitable_tip_shown") }

    @JvmField
    val permissionAsked = LazyValue { booleanPreferencesKey("media_permission_asked") }

    @JvmField
    val ageVideoGuideShown = LazyValue { booleanPreferencesKey("age_video_guide_shown") }

    @JvmField
    val babyGuidePending = LazyValue { booleanPreferencesKey("baby_guide_pending") }

    @JvmField
    val portraitGuidePending = LazyValue { booleanPreferencesKey("portrait_guide_pending") }

    @JvmField
    val galleryGuidePending = LazyValue { booleanPreferencesKey("gallery_guide_pending") }

    @JvmStatic
    fun faceConsent() = booleanPreferencesKey("face_consent")

    @JvmStatic
    fun userType() = intPreferencesKey("user_type")

    /** The step each feature's funnel has reached. */
    @JvmStatic
    fun babyFlow() = intPreferencesKey("baby_flow")

    @JvmStatic
    fun portraitFlow() = intPreferencesKey("portrait_flow")

    @JvmStatic
    fun ageVideoFlow() = intPreferencesKey("age_video_flow")

    @JvmStatic
    fun naturalPhotoFlow() = intPreferencesKey("natural_photo_flow")

    @JvmStatic
    fun editFlow() = intPreferencesKey("edit_flow")

    @JvmStatic
    fun userFlow() = intPreferencesKey("user_flow")

    @JvmStatic
    fun guideFlow() = intPreferencesKey("guide_flow")

    /** The editor: how far the home banner's offer went, the trial offer seen, an edit left open (its state). */
    @JvmStatic
    fun bannerStageKey() = intPreferencesKey("banner_stage")

    @JvmStatic
    fun freeTrialKey() = booleanPreferencesKey("free_trial_offered")

    @JvmStatic
    fun pendingEditKey() = stringPreferencesKey("pending_edit")

    /** Where the pro page was last opened from. */
    @JvmField
    val proEntryKey = LazyValue { intPreferencesKey("pro_entry") }

    /** The save overlay counts down before the result. */
    @JvmField
    val countdownEnabledKey = LazyValue { booleanPreferencesKey("save_countdown_enabled") }

    /** How often the editor was opened (up to 3). */
    @JvmField
    val editOpenCountKey = LazyValue { intPreferencesKey("edit_open_count") }

    /** How far the home banner's offer went in the cloth editor. */
    @JvmStatic
    fun bannerCountKey() = intPreferencesKey("cloth_banner_count")

    /** A pro outfit may still be tried once. */
    @JvmField
    val clothTrialKey = LazyValue { PrefKey(booleanPreferencesKey("cloth_trial")) }

    /** Home and the first-run guide (these are read as PreferenceValue). */
    @JvmField
    val firstLaunchHandled = LazyValue { PreferenceValue(booleanPreferencesKey("first_launch_handled")) }

    @JvmField
    val openCount = LazyValue { PreferenceValue(intPreferencesKey("home_open_count")) }

    @JvmField
    val launchCount = LazyValue { PreferenceValue(intPreferencesKey("home_launch_count")) }

    /** When the first session's offer began (-1 before the fourth start). */
    @JvmField
    val launchTimestamp = LazyValue { PreferenceValue(androidx.datastore.preferences.core.longPreferencesKey("launch_timestamp")) }

    @JvmField
    val promoDismissed = LazyValue { PreferenceValue(booleanPreferencesKey("promo_dismissed")) }

    /** Home runs its start-up check by itself. */
    @JvmField
    val autoStartEnabled = LazyValue { PreferenceValue(booleanPreferencesKey("auto_start_enabled")) }

    /** The first-run guide was gone through. */
    @JvmStatic
    fun getOnboardingKey() = PreferenceValue(booleanPreferencesKey("onboarding_done"))

    /** A notice text home shows once. */
    @JvmStatic
    fun getNoticeKey() = PreferenceValue(stringPreferencesKey("home_notice"))

    /** The pro-success message is still to be shown; the returning user's offer is on. */
    @JvmStatic
    fun proSuccessKey() = PreferenceValue(booleanPreferencesKey("pro_success_tip"))

    @JvmStatic
    fun retentionKey() = PreferenceValue(booleanPreferencesKey("retention_offer"))

    /** The banner-photo feature: unlocked by an ad; how far its guide went; photo access asked once. */
    @JvmStatic
    fun bannerUnlockedKey() = PreferenceValue(booleanPreferencesKey("banner_unlocked"))

    @JvmStatic
    fun guideCountKey() = PreferenceValue(intPreferencesKey("banner_guide_count"))

    @JvmField
    val permissionAskedKey = LazyValue { PreferenceValue(booleanPreferencesKey("media_permission_asked")) }

    /** The tool bar's A/B group (0 or 1; -1 before it is drawn). */
    @JvmStatic
    fun abGroupKey() = PrefKey(intPreferencesKey("ab_group"))

    @JvmField
    val abGroupReported = LazyValue { PrefKey(booleanPreferencesKey("ab_group_reported")) }

    @JvmField
    val blurTabClicked = LazyValue { PrefKey(booleanPreferencesKey("blur_tab_clicked")) }

    @JvmField
    val chatTipEnabled = LazyValue { PrefKey(booleanPreferencesKey("chat_tip_enabled")) }

    /** The tool panel's state: 0 expanded, 1 folded. */
    @JvmField
    val panelStateKey = LazyValue { PrefKey(intPreferencesKey("tool_panel_state")) }

    @JvmField
    val removeNewDotEnabled = LazyValue { PrefKey(booleanPreferencesKey("remove_new_dot_enabled")) }

    @JvmField
    val retouchGuideEnabled = LazyValue { PrefKey(booleanPreferencesKey("retouch_guide_enabled")) }

    @JvmField
    val superStyleTipEnabled = LazyValue { PrefKey(booleanPreferencesKey("super_style_tip_enabled")) }
}
