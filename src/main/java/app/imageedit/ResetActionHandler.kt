package app.imageedit

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import app.support.AppHelper

/**
 * Reset-event callback — on the matching event, resets the makeup view of the
 * current tab and calls trackPage with an empty name.
 */
internal class ResetActionHandler(val f: ImageMakeupFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Any other event string is ignored; only the decoded match resets the current tab's view.
        if (p1 == AppHelper.decodeString("O3UGcxFyLWIwUEpvA3JTZxplCnQ=", "11vIKpkj")) {
            // currentTabIndex must be a valid index into makeupViews.
            f.makeupViews[f.currentTabIndex].reset()
            f.makeupViewModelLazy.value.trackPage("")
        }
    }
}
