package faceapp.photoeditor.face.activity.portrait

import app.lookup.SettingsStore
import app.component.DialogLauncher
import codec.StringDecoder
import unnamed.OnTouchUpListener
import android.os.Bundle
import java.util.ArrayList

class PortraitSelectListener(private val activity: PortraitSelectFaceActivity) :
    OnTouchUpListener {
    override fun onTouchUp(index: Int) {
        activity.selectedIndex = index
        val stringExtra = activity.intent.getStringExtra(StringDecoder.decodeString("", "")).orEmpty()
        if (
            SettingsStore.isEnabled() || SettingsStore.getBooleanByName(activity.portraitKey.value as String)
        ) {
            PortraitSelectActivity.start(
                activity,
                activity.intent.getStringExtra(StringDecoder.decodeString("", "")).orEmpty(),
                false,
                0L,
                stringExtra,
                activity.selectedIndex
            )
            activity.finish()
            return
        }
        val bundle = Bundle().apply {
            putStringArrayList(
                StringDecoder.decodeString("", ""),
                activity.imagePaths.value as ArrayList<String>
            )
            putString(StringDecoder.decodeString("", ""), activity.portraitKey.value as String)
            putString(StringDecoder.decodeString("", ""), stringExtra)
            putString(StringDecoder.decodeString("", ""), activity.portraitName.value as String)
        }
        DialogLauncher.showEditFragment(activity, bundle)
    }
}
