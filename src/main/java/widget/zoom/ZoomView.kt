package widget.zoom

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

abstract class ZoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr ) {

    abstract fun getCurScale(): Float

    abstract fun getDisplayRect(): RectF

    abstract fun getOrgDisplayRect(): RectF

    abstract fun getMinScale(): Float

    abstract fun setScale(scale: Float, focusX: Float, focusY: Float)

    abstract fun translate(dx: Float, dy: Float)

}
