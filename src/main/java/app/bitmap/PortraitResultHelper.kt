package app.bitmap

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.StarCheckView
import app.dialog.DialogCancelListener
import app.dialog.DialogDismissListener
import app.dialog.RatingDialog
import app.dialog.ReviewClickListener
import config.RemoteConfig
import app.hierarchy.StringUtils
import app.hierarchy.StringUtils2
import app.listener.ResultCallback
import app.lookup.SettingsStore
import app.link.LinkInfo
import app.support.AppHelper
import app.ui.adapter2.RatingPager
import faceapp.photoeditor.face.activity.FeedbackActivity
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

object PortraitResultHelper {
    init {
        AppHelper.decodeString("", "")
    }

    private val configKey = AppHelper.decodeString("", "")
    private val enabledKey = AppHelper.decodeString("", "")

    fun shouldShowRating(context: Context, incrementAndCheck: Boolean): Boolean {
        if (!RemoteConfig.getBoolean(context,
                null, AppHelper.decodeString("", "")
            )) {
            return false
        }
        val musicName =
            RemoteConfig.getString(context, null, AppHelper.decodeString("", ""), "")
        if (!TextUtils.isEmpty(musicName)) {
            var matched = false
            val packageName = AppContext.packageName
            if (StringUtils2.contains(musicName,
                    AppHelper.decodeString("", ""), false)) {
                for (entry in StringUtils2.split(musicName,
                    arrayOf(AppHelper.decodeString("", "")))) {
                    val name = entry
                    // Trim whitespace from both ends of the entry.
                    var len1 = name.length - 1
                    var startIdx = 0
                    var inRange = false
                    while (startIdx <= len1) {
                        val char = if (!inRange) startIdx else len1
                        val isSpace = name[char].code <= ' '.code
                        if (!inRange) {
                            if (!isSpace) {
                                inRange = true
                            } else {
                                startIdx++
                            }
                        } else if (!isSpace) {
                            break
                        } else {
                            len1--
                        }
                    }
                    val range = name.subSequence(startIdx, len1 + 1).toString()
                    if (StringUtils.contains(packageName, range, true)) {
                        matched = true
                        break
                    }
                }
            } else if (StringUtils.contains(packageName, musicName, true)) {
                matched = true
            }
            if (matched) {
                return false
            }
        }

        if (!isRatingEnabled(context)) {
            val value =
                SettingsStore.getIntOf(SettingsStore.Keys.getSettingKey43())
            return !SettingsStore.getBoolean(SettingsStore.Keys.getSettingKey03(),
                false) && value >= 3
        } else {
            var value =
                SettingsStore.getIntOf(SettingsStore.Keys.getSettingKey43())
            if (incrementAndCheck) {
                value++
            }
            val isUnranked = SettingsStore.getBoolean(SettingsStore.Keys.getSettingKey03(), false)
            return !isUnranked && (value == 1 || value == 3 || value == 5 || value == 7 || value == 9)
        }
    }

    fun isRatingEnabled(context: Context): Boolean {
        val config = RemoteConfig.getConfigJson(context)
        if (config.length() > 0) {
            try {
                val json = config
                if (json.has(configKey)) {
                    return json.optJSONObject(configKey).optBoolean(enabledKey, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    fun showFeedbackDialog(activity: AppCompatActivity) {
        AppHelper.decodeString("", "")
        val linkInfo = LinkInfo().apply {
            AppUtils.isRtl(activity)
            showStoreLogo = false
            url = "https://play.google.com/store/apps/details?id=" + activity.packageName
            packageName = "com.android.vending"
            if (RemoteConfig.getBoolean(activity,
                    null, AppHelper.decodeString("", "")
                )) {
                alwaysShowStore = true
            }
            if (RemoteConfig.getBoolean(activity,
                    null, AppHelper.decodeString("", "")
                )) {
                canceledOnTouchOutside = true
            }
        }

        val callback = object : ResultCallback {
            override fun onResult(title: String, message: String, detail: String) {}
            override fun onConfirm() {
                val intent = Intent().apply {
                    setClass(activity, FeedbackActivity::class.java)
                }
                activity.startActivity(intent)
            }
        }

        val dialog = RatingDialog()
        try {
            if (!linkInfo.alwaysShowStore) {
                val locale = Locale.getDefault()
                if (RatingDialog.isChineseLocale(locale)) {
                    return
                }
                val resourceConfig = activity.resources.configuration
                if (resourceConfig != null) {
                    val resourceLocale = resourceConfig.locales[0]
                    if (RatingDialog.isChineseLocale(resourceLocale)) {
                        return
                    }
                }
            }
            AppHelper.decodeString("", "")
            AppHelper.decodeString("", "")
            val starList = ArrayList<StarCheckView>()
            val pager = RatingPager()
            pager.setObservable(starList)
            dialog.listener = pager
            val alertDialog = dialog.showDialog(activity, linkInfo, callback)
            alertDialog.setCanceledOnTouchOutside(linkInfo.canceledOnTouchOutside)
            starList.add(dialog.star1)
            starList.add(dialog.star2)
            starList.add(dialog.star3)
            starList.add(dialog.star4)
            starList.add(dialog.star5)
            alertDialog.setOnCancelListener(DialogCancelListener(callback, alertDialog))
            dialog.submitButton
                .setOnClickListener(ReviewClickListener(alertDialog, dialog, linkInfo, activity, callback))
            alertDialog.setOnDismissListener(DialogDismissListener(callback))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
