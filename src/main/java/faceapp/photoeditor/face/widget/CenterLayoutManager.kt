/*
 * A LinearLayoutManager whose smooth scroll runs only when the target item is not already fully on
 * screen. In that case it hands the position to a PositionSmoothScroller with a fixed speed
 * setting.
 */
package faceapp.photoeditor.face.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.PositionSmoothScroller

class CenterLayoutManager : LinearLayoutManager {

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes : Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    constructor(orientation : Int, reverseLayout : Boolean) : super(null, orientation, reverseLayout)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State, pos: Int) {
        val lastC = findLastCompletelyVisibleItemPosition()
        val firstC = findFirstCompletelyVisibleItemPosition()
        // A fully visible target causes no scroll. When no item is fully visible, both finds
        // return RecyclerView.NO_POSITION (-1), so any valid position scrolls.
        if (pos > lastC || pos < firstC) {
            PositionSmoothScroller(view.context).apply {
                this.millisecondsPerInch = 100.0f
                this.targetPosition = pos
            }.run { startSmoothScroll(this) }
        }
    }
}
