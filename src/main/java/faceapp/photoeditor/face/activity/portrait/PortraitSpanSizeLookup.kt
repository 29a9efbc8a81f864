package faceapp.photoeditor.face.activity.portrait

import androidx.recyclerview.widget.GridLayoutManager

/** The first sample, and the last one when the count is even, take both rows of the strip. */
class PortraitSpanSizeLookup(private val adapter: PortraitListActivity.PortraitItemAdapter) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val count = adapter.itemCount
        return if (position == 0 || (count % 2 == 0 && position == count - 1)) 2 else 1
    }
}
