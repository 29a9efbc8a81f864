/*
 * Keeps a page counter in step with ViewPager2: each selected page rewrites the label from the
 * position and the adapter's item count.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import app.support.AppHelper
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewActivity

/** Keeps the preview screen's "n/count" label on the page shown. */
class ActivityPageCallback(private val activity: PortraitPreviewActivity, private val type: Byte) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // With no adapter yet, the total reads 0.
        val count = activity.vb.viewPager.adapter?.itemCount ?: 0
        // The position is zero-based, so page 2 of 5 reads as 3, the decoded separator, then 5.
        activity.vb.imageCount.text = "${position + 1}${AppHelper.decodeString("", "")}$count"
    }
}
