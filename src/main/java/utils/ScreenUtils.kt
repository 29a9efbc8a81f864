package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import faceapp.photoeditor.face.widget.SafeViewFlipper

// The avatar editor's (activity/avatar/AvatarEditActivity) view, picture and text helpers.

object BitmapUtils {
    @JvmStatic
    fun isValid(bitmap: Bitmap?): Boolean = app.bitmap.BitmapUtils.isBitmapValid(bitmap)

    @JvmStatic
    fun recycle(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }
}

object DensityUtils {
    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}

object PriceText {
    /** The price as the pro button shows it. */
    @JvmStatic
    fun format(price: String?): String = price?.trim() ?: ""
}

object ToastUtils {
    @JvmStatic
    fun show(context: Context, duration: Int, message: String) = Toast.makeText(context, message, duration).show()
}

object ViewUtils {
    @JvmStatic
    fun isVisible(view: View?): Boolean = unnamed.ViewUtils.isVisible(view)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = unnamed.ViewUtils.setVisible(view, visible)

    @JvmStatic
    fun setClickListener(listener: View.OnClickListener, vararg views: View?) = unnamed.ViewUtils.setClickListener(listener, *views)

    /** No screenshots of the window (a locked pro result). */
    @JvmStatic
    fun setSecure(window: Window) = window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

/** A gap of [spacing] dp between the items of a horizontal list (none before the first). */
class SpacingDecoration(private val spacing: () -> Int, recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val density = recyclerView.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = (spacing() * density).toInt()
    }
}

/** The list with its adapter and layout manager (a vertical list when none is given). */
fun RecyclerView.setup(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager? = null) {
    this.layoutManager = layoutManager ?: LinearLayoutManager(context)
    this.adapter = adapter
}

/** The pro offers' background. */
fun SafeViewFlipper.setProBackground(resId: Int) = setBackgroundResource(resId)
