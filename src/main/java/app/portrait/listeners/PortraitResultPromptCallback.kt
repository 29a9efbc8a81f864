package app.portrait.listeners

import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity

/** Told when the rating prompt shown after a save is done; the result screen goes on as it was. */
class PortraitResultPromptCallback(private val activity: PortraitResultActivity) : (Any?, Any?) -> Unit {
    override fun invoke(result: Any?, error: Any?) {}
}
