package unnamed

import android.view.View

/** Show/hide helpers for the screen code. */
object ViewUtils {
    /** The selected tab title's face. */
    @JvmStatic
    fun primaryTypeface(): android.graphics.Typeface = android.graphics.Typeface.DEFAULT_BOLD

    /** The other tab titles' face. */
    @JvmStatic
    fun secondaryTypeface(): android.graphics.Typeface = android.graphics.Typeface.DEFAULT
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setClickListeners(listener: View.OnClickListener, vararg views: View) {
        for (view in views) view.setOnClickListener(listener)
    }

    @JvmStatic
    fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE

    @JvmStatic
    fun setOnClickListeners(listener: View.OnClickListener, vararg views: View?) = setClickListener(listener, *views)

    @JvmStatic
    fun setEnabledState(view: View?, enabled: Boolean) {
        view?.isEnabled = enabled
    }

    /** No screenshots of the window (a locked pro result). */
    @JvmStatic
    fun addSecureFlag(window: android.view.Window) = window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)

    /** The listener on each view; a view the layout does not hold (null) is skipped. */
    @JvmStatic
    fun setClickListener(listener: View.OnClickListener, vararg views: View?) {
        for (view in views) view?.setOnClickListener(listener)
    }
}
