package app.subscribe

import app.bitmap.ToastUtils
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R

class ResultToastListener(private val fragment: SubscribeProFragment2) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) {
            val string = fragment.appActivity.getString(R.string.str_buy_success)
            ToastUtils.showToast(App.appContext, 0, string)
        } else {
            val string = fragment.appActivity.getString(
                R.string.sub_pro_error_response_code,
                fragment.appActivity.getString(R.string.common_request_error)
            )
            ToastUtils.showToast(App.appContext, 0, string)
        }
        fragment.progressDialog?.dismiss()
    }
}
