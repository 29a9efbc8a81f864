package unnamed

/** Process-wide state of the screens. */
object AppState {
    /** Results carry the app's watermark (until it is removed). */
    @JvmField
    var watermarkEnabled = true

    /** The user has the pro version (set from the store's pro flag). */
    @JvmField
    var premium = false

    @JvmField
    val instance: AppState = this

    /** Starts of the app so far, this one included (1 = the first start). */
    @JvmField
    var launchCount = 0

    @JvmField
    var currentActivity: android.app.Activity? = null

    /** The first pass through the launcher in this process. */
    @JvmField
    var firstLaunch = true

    /** A switch read once from the remote settings and kept for the process. */
    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    var deepLink = ""

    /** How the home screen was opened: 0 normally, 3 with a route to open. */
    @JvmField
    var launchMode: Byte = 0

    @JvmField
    var pendingRoute = ""

    /** Fewer than four starts so far. */
    @JvmField
    var lowLaunch = false

    /** The start-up check has run in this process. */
    @JvmField
    var isReady = false

    /** The start-up check waits for the home screen to come back to the front. */
    @JvmField
    var pendingStart = false

    @JvmField
    var paused = false

    /** The home banner that opened the feature in use; empty when it was opened otherwise. */
    @JvmField
    var entrySource = ""

    /** The user went home from a result page. */
    @JvmField
    var backFromResult = false

    /** The result pages show no pro entry. */
    @JvmField
    var proEntryHidden = false

    /** The screens use their new style (a remote switch; off until it says otherwise). */
    @JvmField
    var newStyle = false

    @JvmStatic
    fun isNewStyle(): Boolean = newStyle

    /** The home banner that opened the current edit ("" none). */
    @JvmField
    var bannerId = ""

    /** The feature the current edit was started for (its tool type). */
    @JvmField
    var entryFunc = 0

    /** A template chosen on home for the next editor: its effect, item, sliders and name. */
    @JvmField
    var pendingConfig: EffectConfig? = null

    @JvmField
    var pendingIndex = -1

    @JvmField
    var pendingSliders: Array<com.telvivo.gakit.GAEffectSliderConfig>? = null

    @JvmField
    var pendingName = ""

    /** Leaving the editor goes back to home (it was opened from outside). */
    @JvmField
    var returnToMain = false

    /** Unlock opens the offer page instead of the subscription page. */
    @JvmField
    var useOfferPage = false

    /** The watermark is drawn on the photo being edited. */
    @JvmField
    var watermarkShown = false

    /** The home banner that opened the AI feature in use ("" when it was opened otherwise). */
    @JvmField
    var bannerSource = ""

    /** How many steps of a feature's flow were taken since home (0 when back on home). */
    @JvmField
    var flowCounter = 0

    /** The picker was opened again from a result page (a new choice). */
    @JvmField
    var choosePhotoFlag = false

    /** The picture the cut-out screen works on ("" when it is closed). */
    @JvmField
    var currentEditPath = ""

    /** The home screen is the one shown. */
    @JvmField
    var inMainPage = false

    /** A remote switch read once for the process (null until it is read). */
    @JvmField
    var remoteFlag: Boolean? = null

    /** The user went home from the baby result page. */
    @JvmField
    var returnedToMain = false
}
