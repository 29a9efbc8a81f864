package app.bitmap

import android.graphics.Typeface
import android.view.View

/** Show/hide helpers and the two typefaces of the app's tabs (selected, plain). */
object ViewUtils {
    /** The display's size in pixels, as a rect from 0,0. */
    @JvmStatic
    fun getDisplaySize(context: android.content.Context): android.graphics.Rect {
        val metrics = context.resources.displayMetrics
        return android.graphics.Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }

    /** Sets the text and paints it with a left-to-right gradient between the two colours. */
    @JvmStatic
    fun setGradientText(textView: android.widget.TextView, textRes: Int, startColorRes: Int, endColorRes: Int) {
        val context = textView.context
        textView.setText(textRes)
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = android.graphics.LinearGradient(
            0f, 0f, width, 0f,
            androidx.core.content.ContextCompat.getColor(context, startColorRes),
            androidx.core.content.ContextCompat.getColor(context, endColorRes),
            android.graphics.Shader.TileMode.CLAMP
        )
        textView.invalidate()
    }

    @JvmField
    var primaryTypeface: Typeface = Typeface.DEFAULT_BOLD

    @JvmField
    var secondaryTypeface: Typeface = Typeface.DEFAULT

    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = setVisibleOrGone(view, visible)

    @JvmStatic
    fun setVisibleOrInvisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun isViewVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    /** A second tap on [view] within half a second is ignored. */
    @JvmStatic
    fun setDebouncedOnClickListener(view: View, listener: View.OnClickListener) =
        view.setOnClickListener { if (app.click.ClickUtils.isValidClick(view.id.toString())) listener.onClick(it) }

    @JvmStatic
    fun setClickListeners(listener: View.OnClickListener?, vararg views: View?) {
        views.forEach { it?.setOnClickListener(listener) }
    }

    @JvmStatic
    fun setViewEnabled(view: View?, enabled: Boolean) {
        view?.isEnabled = enabled
    }

    @JvmStatic
    fun setVisibility(visibility: Int, vararg views: View?) {
        views.forEach { it?.visibility = visibility }
    }

    @JvmStatic
    fun setNavigationBarColor(window: android.view.Window, color: Int) {
        window.navigationBarColor = color
    }

    /** The text in capitals, by the rules of the context's language. */
    @JvmStatic
    fun setTextUpperCase(textView: android.widget.TextView, context: android.content.Context) {
        textView.text = textView.text.toString().uppercase(context.resources.configuration.locales[0])
    }
}

/** Whether the view is there and shown. */
fun View?.isViewVisible(): Boolean = ViewUtils.isViewVisible(this)

/** `view setVisibleOrGone flag`: shown when true, gone when false. */
infix fun View?.setVisibleOrGone(visible: Boolean) = ViewUtils.setVisibleOrGone(this, visible)

/** `view setVisibleOrInvisible flag`: shown when true, invisible (keeping its space) when false. */
infix fun View?.setVisibleOrInvisible(visible: Boolean) = ViewUtils.setVisibleOrInvisible(this, visible)
