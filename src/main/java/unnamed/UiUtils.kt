package unnamed

import android.view.View

/** Animated show/hide of the screen code's views. */
object UiUtils {
    /** Fades [view] out over 300 ms after [delay] and hides it, then runs [onEnd]; mask is the callers' default-argument mask. */
    @JvmStatic
    fun fadeOut(view: View?, delay: Long, onEnd: (() -> Unit)?, mask: Int) {
        if (view == null) return
        view.animate().alpha(0f).setStartDelay(delay).setDuration(300L).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
            onEnd?.invoke()
        }.start()
    }

    /** A message to the user; [duration] 0 short, anything else long. */
    @JvmStatic
    fun toast(duration: Int, text: String) = ToastHelper.show(if (duration == 0) 0 else 1, text)

    @JvmStatic
    fun toastShort(text: String) = ToastHelper.show(0, text)

    /** Without a network a prompt says so; its button tries [retry] again once the network is back. */
    @JvmStatic
    fun showNetworkDialog(activity: androidx.appcompat.app.AppCompatActivity, retry: () -> Any?) =
        helpers.AppHelpers.showNetworkError(activity) { retry() }

    /** An editable copy of the picture. */
    @JvmStatic
    fun copyBitmap(bitmap: android.graphics.Bitmap): android.graphics.Bitmap =
        bitmap.copy(bitmap.config ?: android.graphics.Bitmap.Config.ARGB_8888, true)
}
