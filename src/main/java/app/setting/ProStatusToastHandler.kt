/*
 * Shows one of two string resources as a short toast through the application context, then
 * dismisses the fragment's progress dialog in either case.
 */
package app.setting

import android.widget.Toast
import app.bitmap.ToastUtils
import faceapp.photoeditor.face.App

class ProStatusToastHandler(val fragment: SettingFragment) : (Boolean) -> Unit {
  override fun invoke(isAdFree: Boolean) {
    if (isAdFree){
      val message = fragment.getString(2131755538)
      ToastUtils.showToast(App.appContext, Toast.LENGTH_SHORT, message)
    }else{
      // This message takes another string resource as its format argument.
      val message = fragment.getString(2131755474, fragment.getString(2131755060))
      ToastUtils.showToast(App.appContext, Toast.LENGTH_SHORT, message)
    }
    fragment.progressDialog?.dismiss()
  }
}
