/*
 * An AppBarLayout scrolling behaviour that watches touches on its child without ever taking them.
 * Both touch hooks return false, so the CoordinatorLayout keeps its normal event flow. The two
 * hooks share downX, downY and isDragging. A down event records the start point, and a move past
 * the touch slop on either axis marks a drag. A drag that is mainly horizontal, seen while
 * intercepting, also triggers a search of the child's view tree for a ViewPager2.
 */
package faceapp.photoeditor.face.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class CustomScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {
  @JvmField var downX = 0f
  @JvmField var downY = 0f
  @JvmField var isDragging = false
  /**
   * The slop is read from ViewConfiguration on first use and then cached.
   */
  @JvmField val threshold: Lazy<Int>

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    threshold = lazy { ViewConfiguration.get(context).scaledTouchSlop }
  }

  fun getThreshold(): Float = threshold.value.toFloat()

  override fun onInterceptTouchEvent(parent: CoordinatorLayout,
                 child: View, ev: MotionEvent) = when (ev.action) {
    MotionEvent.ACTION_DOWN -> {
      downX = ev.x
      downY = ev.y
      isDragging = false
      false
    }
    MotionEvent.ACTION_MOVE -> {
      if (!isDragging) {
        val deltaX = abs(ev.x - downX)
        val deltaY = abs(ev.y - downY)
        // With a 24 px slop, a move of 30 px across and 5 px down marks a drag, and because deltaX
        // > deltaY it runs the search. A tie between deltaX and deltaY counts as vertical.
        if (deltaX > getThreshold() || deltaY > getThreshold()) {
          isDragging = true
          if (deltaX > deltaY) {
            // The result is not used
            containsViewPager2(child)
          }
        }
      }
      false
    }
    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
      isDragging = false
      false
    }
    else -> false
  }

  override fun onTouchEvent(parent: CoordinatorLayout, child: View,
                 ev: MotionEvent) = when (ev.action) {
    // Here, up and cancel fall through to else. So isDragging stays set until the next down event
    // resets it.
    MotionEvent.ACTION_DOWN -> {
      downX = ev.x
      downY = ev.y
      isDragging = false
      false
    }
    MotionEvent.ACTION_MOVE -> {
      if (!isDragging) {
        val deltaX = abs(ev.x - downX)
        val deltaY = abs(ev.y - downY)
        if (deltaX > getThreshold() || deltaY > getThreshold()) {
          isDragging = true
        }
      }
      false
    }
    else -> false
  }

  companion object {
    /**
     * The search is depth first and stops at the first match. It checks the given view itself, and
     * a leaf that is not a ViewGroup returns false.
     */
    @JvmStatic
    fun containsViewPager2(view: View): Boolean {
      if (view is ViewPager2) return true
      if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
          if (containsViewPager2(view.getChildAt(i))) return true
        }
      }
      return false
    }
  }
}
