package network

import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity

/** 15: with no network, a prompt says so. */
class RetryAction(private val activity: AvatarEditActivity, private val kind: Int) : Runnable {
    override fun run() = helpers.AppHelpers.showNetworkError(activity) {}
}
