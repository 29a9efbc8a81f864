/*
 * Runs a deferred task for the makeup screen. Action 0 shows the makeup guide dialog once, gated
 * by a stored flag. Any other action passes the face editor's display rectangle to the lips
 * texture view's gesture listener.
 */
package app.imageedit

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import app.component.DialogLauncher
import app.lookup.SettingsStore
import app.support.StringCipher
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity

/**
 * 妆容页面的延迟任务
 */
class MakeupActionRunnable(
    val fragment: ImageMakeupFragment,
    val action: Int /* 0=展示引导, 其他=更新手势显示区域 */
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // The flag defaults to true, so the guide shows on the first run and is skipped
                // once the flag is stored as false.
                if (!SettingsStore.getBoolean(SettingsStore.Keys.showMakeupGuide, true)) return
                // The flag is cleared before the dialog is launched.
                SettingsStore.put(SettingsStore.Keys.showMakeupGuide, false)
                StringCipher.decode(
                    "InU1bEJjDG4Dbz0gJGUQYyxzHyAQb3puNm5MbgVsKSA4eSllQmYMYwhhOXBocFhvOW8OZA10NXJ3ZgBjFS4kYzhpL2kWeUNJAGEuZQNkWXQMYx9pEmkueQ==",
                    "HnLYbmTZ"
                )
                // The cast fails if the fragment's activity is not an ImageEditNewActivity.
                DialogLauncher.launchDialog(fragment.requireActivity() as ImageEditNewActivity)
            }

            else -> {
                // This rectangle must be non-null, because the !! on the next line throws when the
                // editor or its rectangle is null.
                val scaleRect = fragment.facePicEditor?.getDisplayRectF()
                fragment.lipsBinding.textureView.gestureListener?.setDisplayRect(scaleRect!!)
            }
        }

    }
}
