package app.bitmap

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object ToastUtils {
    @JvmStatic
    fun showResToast(resId: Int) {
        Toast.makeText(FileShareUtils.appContext, resId, Toast.LENGTH_SHORT).show()
    }

    /** Shows [text] for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
    @JvmStatic
    fun showToast(context: Context, duration: Int, text: CharSequence) {
        Toast.makeText(context, text, duration).show()
    }

    @JvmStatic
    fun show(context: Context, duration: Int, text: CharSequence) = showToast(context, duration, text)
}
