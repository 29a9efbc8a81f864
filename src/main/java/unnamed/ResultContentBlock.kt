package unnamed

import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity

/** Composes the result screen's content, again with [changed] when it restarts. */
class ResultContentBlock private constructor(
    private val activity: PortraitResultActivity,
    private val restartChanged: Int,
    private val isRestart: Boolean
) : (UiComposer, Int) -> Unit {

    /** The restart of a composition that ran with [changed]. */
    constructor(activity: PortraitResultActivity, changed: Int) : this(activity, changed or 1, true)

    /** The screen's content. */
    constructor(activity: PortraitResultActivity, @Suppress("UNUSED_PARAMETER") type: Byte) : this(activity, 0, false)

    override fun invoke(composer: UiComposer, changed: Int) {
        activity.drawContent(if (isRestart) restartChanged else changed, composer)
    }
}
