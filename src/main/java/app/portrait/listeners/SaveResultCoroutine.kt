package app.portrait.listeners

import android.content.ContentValues
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.FileShareUtils
import app.bitmap.PortraitResultHelper
import app.component.DialogLauncher
import config.RemoteConfig
import app.image.SaveResult2
import app.lookup.SettingsStore
import app.media.FileUtils
import app.media.Logger
import app.prompt.PromptHelper
import app.setting.PortraitDialogFragment
import app.support.AppHelper
import app.bitmap.ToastUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

suspend fun CoroutineScope.saveResult(activity: PortraitResultActivity, onSaved: () -> Unit) {

    val list = (activity.imagePaths.value as List<String>).mapIndexed { index, filePath ->
        async {
            val bitmap = BitmapFactory.decodeFile(filePath)
            val fileName: String

            if (FileShareUtils.isScopedStorage()) {
                var uri: Uri? = null
                val values = ContentValues()
                values.put(
                    AppHelper.decodeString("", ""),
                    FileUtils.createTimestampedName(
                        AppHelper.decodeString(
                            "",
                            ""
                        ), "" + index + AppHelper.decodeString("", "")
                    )
                )
                values.put(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                values.put(
                    AppHelper.decodeString("", ""),
                    AppHelper.decodeString("", "")
                )
                try {
                    uri = activity.contentResolver
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        val out = activity.contentResolver.openOutputStream(uri)
                        if (out != null) {
                            out.flush()
                            out.close()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fileName = uri.toString()
            } else {
                val folderPath: String = FileShareUtils.getSavePath()
                val folder: File = File(folderPath).apply {
                    if (exists() && !isDirectory) {
                        delete()
                    }
                }
                if (!folder.exists()) {
                    folder.mkdirs()
                }

                fileName = FileUtils.createTimestampedName(
                    folderPath + "/" + AppHelper.decodeString(
                        "",
                        ""
                    ), "" + index + AppHelper.decodeString("", "")
                )
            }
            activity.savedPaths[index] = fileName
            activity.vm.saveImageNow(bitmap, fileName, false, false)
        }
    }
    val result = list.awaitAll()
    val success = result.count { it is SaveResult2.Done }
    // The last reported error decides the outcome
    val resultCode = result.filterIsInstance<SaveResult2.Error>().lastOrNull()?.errorCode ?: 0

    withContext(Dispatchers.Main) {
        Analytics.logEnumEvent(activity, PageType.Portrait_Save)
        onSaved()
        when (resultCode) {
            0 -> {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    if (!activity.hasHandledSavedPhoto) {
                        //5星评分
                        SettingsStore.put(
                            SettingsStore.Keys.saveCount,
                            SettingsStore.getIntOf(SettingsStore.Keys.saveCount) + 1
                        )
                        Logger.log(
                            "Give5RateFragment",
                            "onFinishSavedPhoto: count=" + SettingsStore.getInt(SettingsStore.Keys.saveCount, 0)
                        )
                        val count = SettingsStore.getInt(SettingsStore.Keys.saveCount, 0)
                        if (mutableListOf(2, 4).contains(count)) {
                            SettingsStore.put(SettingsStore.Keys.saveCount, count)
                            if (!SettingsStore.isEnabled()) {
                                val key = AppHelper.decodeString("", "")
                                val args = Bundle()
                                args.putString(key, "Save$count")
                                DialogLauncher.showFragmentAnimated(activity, args, true)
                            }
                        } else if (PortraitResultHelper.shouldShowRating(activity, false)) {
                            val enabledCountries = RemoteConfig.getString(
                                activity,
                                null,
                                AppHelper.decodeString("", ""),
                                ""
                            )
                            if (!TextUtils.isEmpty(enabledCountries) && enabledCountries.contains(
                                    FileShareUtils.getCountry()!!,
                                    false
                                )
                            ) {
                                if (PortraitResultHelper.isRatingEnabled(activity)) {
                                    PortraitResultHelper.showFeedbackDialog(activity)
                                } else {
                                    DialogLauncher.createFragment(
                                        activity,
                                        PortraitDialogFragment::class.java,
                                        null
                                    ).showDialog(
                                        activity.supportFragmentManager
                                    )
                                }
                            } else PromptHelper.show(activity, PortraitResultPromptCallback(activity))
                        }
                        activity.hasHandledSavedPhoto = true
                    }
                }
                val adapter = activity.shareAdapter.value as app.settings.ui.ShareAdapter
                adapter.enabled = true
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }

            261 -> {
                ToastUtils.showResToast(R.string.review_msg_save_photo_failed)
                FileShareUtils.recordError(IllegalStateException(AppHelper.decodeString("", "")))
            }

            256 -> ToastUtils.showResToast(R.string.review_msg_save_photo_failed)

            257 -> ToastUtils.showResToast(R.string.review_msg_save_photo_failed)

            else -> {
                ToastUtils.showResToast(R.string.review_msg_save_photo_failed)
                FileShareUtils.recordError(IllegalStateException("SaveError: resultCode = $resultCode"))
            }
        }
    }
}
