/*
 * Scales and shifts ViewPager2 pages by their distance from the center, so side pages shrink
 * toward maxScale, sit behind the centered page through a lower elevation and are pulled inward by
 * the width they lost.
 */
package app.pager

import android.content.res.Resources
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleZoomPageTransformer() : ViewPager2.PageTransformer {
    val maxScale = 0.85f
    var scaleFactor = 0.2f

    override fun transformPage(page: View, position: Float) {
        // With maxScale fixed at 0.85 the first branch always wins, so scaleFactor is 0.2 on every
        // call.
        scaleFactor = when {
            maxScale >= 0.8 -> 0.2f
            maxScale >= 0.6 -> 0.3f
            else -> 0.4f
        }

        page.apply {
            // 基础设置
            elevation = -abs(position)

            maxOf(1f - abs(position * 0.5f), 0.5f)

            // 缩放
            val scaleX = maxOf(1f - abs(position * scaleFactor), maxScale)
            val scaleY = maxOf(1f - abs(position * scaleFactor), maxScale)
            this.scaleX = scaleX
            this.scaleY = scaleY

            // 位置调整（偏移量由 dp 转换为像素）
            val offset = (0 / 2 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            // Pages right of center move left and pages left of center move right by the width
            // lost to scaling, e.g. 0.15 of the width at the 0.85 floor.
            translationX = offset * position + (1 - scaleX) * (if (position > 0) -width else width)
        }
    }
}
