package app.listeners

import android.view.View
import callbacks.PortraitResultCallback
import com.google.android.material.bottomsheet.b_2
import com.inmobi.media.W6_2
import com.inmobi.media.x7_2

class ConfirmDismissClickListener(
    @JvmField val type: Int, @JvmField val target: Any?, @JvmField val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> x7_2.a(target as x7_2, extra as W6_2, v)
            else -> {
                val callback = target as PortraitResultCallback?
                val dialog = extra as b_2
                callback?.onGestureEnd()
                dialog.dismiss()
            }
        }
    }
}
