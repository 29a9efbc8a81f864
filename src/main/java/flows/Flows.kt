package flows

import faceapp.photoeditor.face.activity.age.AgeEditActivity
import unnamed.ImageBitmaps

/** A rewarded unlock earned while its screen was away: the screen opens its next step when it comes back. */
object RewardFlow {
    @JvmField
    var pendingOpen = false
}

/** The age editor's save: the photo as opened and as aged go to the result page, which saves and shares them. */
object SaveFlow {
    @JvmStatic
    fun start(activity: AgeEditActivity, done: () -> Any?) {
        val shared = ImageBitmaps.shared
        shared.orgBitmap = activity.vm.originBitmap
        shared.bitmap = activity.vm.resultBitmap ?: activity.vm.originBitmap
        done()
    }
}
