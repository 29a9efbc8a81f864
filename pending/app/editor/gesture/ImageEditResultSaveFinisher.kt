package app.editor.gesture

import android.os.Bundle
import android.text.TextUtils
import app.bitmap.FileShareUtils
import app.bitmap.PortraitResultHelper
import callbacks.ReviewDialogUtils
import app.component.DialogLauncher
import app.flow.RemoteConfig
import app.support.AppHelper
import app.lookup.SettingsStore
import app.setting.PortraitDialogFragment
import faceapp.photoeditor.face.activity.ImageEditResultActivity

internal class ImageEditResultSaveFinisher(private val activity: ImageEditResultActivity) {

    suspend fun run() {
        activity.run {
            if (!saveFinishHandled) {
                run {
                    val store = SettingsStore
                    val saveCountKey = SettingsStore.Keys.getSaveCountKey()
                    val save = SettingsStore.readInt(store, SettingsStore.Keys.getSaveCountKey()) + 1
                    SettingsStore.put(saveCountKey, save)
                    SettingsStore.getInt(SettingsStore.Keys.getSaveCountKey(), 0)
                    val saveCount = SettingsStore.getInt(SettingsStore.Keys.getSaveCountKey(), 0)
                    // The 2nd and 4th save open the save dialog; other saves may ask for a rating
                    if (listOf(2, 4).contains(saveCount)) {
                        SettingsStore.put(SettingsStore.Keys.getSaveCountKey(), saveCount)
                        if (!store.isPremium()) {
                            val bundle = Bundle()
                            bundle.putString(AppHelper.decodeString("", ""), "Save$saveCount")
                            DialogLauncher.showFragment(activity, bundle, true)
                        }
                    } else {
                        if (PortraitResultHelper.shouldShowRating(activity, false)) {
                            val remoteConfigString = RemoteConfig.getString(
                                activity,
                                null, AppHelper.decodeString("", ""), ""
                            )
                            if (TextUtils.isEmpty(remoteConfigString)) {
                                ReviewDialogUtils.show(activity, ImageEditResultSaveFinisherCallback(activity))
                            } else if (remoteConfigString.contains(
                                    FileShareUtils.getCountry()!!, false
                                )
                            ) {
                                if (PortraitResultHelper.isRatingEnabled(activity)) {
                                    PortraitResultHelper.showFeedbackDialog(activity)
                                } else {
                                    DialogLauncher.createFragment(
                                        activity,
                                        PortraitDialogFragment::class.java,
                                        null
                                    ).showDialog(activity.supportFragmentManager)
                                }
                            } else {
                                ReviewDialogUtils.show(activity, ImageEditResultSaveFinisherCallback(activity))
                            }
                        }
                    }
                }
                saveFinishHandled = true
            }
        }
    }

}
