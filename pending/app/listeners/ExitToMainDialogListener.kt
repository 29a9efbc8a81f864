package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.webkit.JsResult
import app.setting.SettingFragment
import com.inmobi.media.R9
import faceapp.photoeditor.face.activity.MainActivity

class ExitToMainDialogListener(
    @JvmField val target: Any, @JvmField val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> R9.b(target as JsResult, dialog, which)
            else -> {
                val fragment = target as SettingFragment
                fragment.appActivity.finish()
                val intent = Intent()
                intent.setClass(fragment.appActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra(D5.d_2.a("", ""), false)
                fragment.startActivity(intent)
                fragment.appActivity.overridePendingTransition(
                    0,
                    2130772013
                )
                dialog.dismiss()
            }
        }
    }
}
