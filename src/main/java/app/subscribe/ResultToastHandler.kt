package app.subscribe

import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import app.bitmap.ToastUtils

class ResultToastHandler(private val fragment: PortraitProFragment) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            ToastUtils.showToast(
                App.appContext,
                0,
                fragment.appActivity.getString(R.string.restore_success)
            )
        } else {
            ToastUtils.showToast(
                App.appContext,
                0,
                fragment.appActivity.getString(
                    R.string.purchase_failed_please_check_your_payment_method_try_again_later,
                    fragment.appActivity.getString(R.string.contact_us)
                )
            )
        }

        fragment.progressDialog?.dismiss()
    }
}
