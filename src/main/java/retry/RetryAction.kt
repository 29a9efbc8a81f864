package retry

import faceapp.photoeditor.face.activity.age.AgeSelectActivity

/** 13: with the network back, the style opens in the editor. */
class RetryAction(private val activity: AgeSelectActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.openEditor()
}
