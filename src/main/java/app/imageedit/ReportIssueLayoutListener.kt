package app.imageedit

import android.graphics.Rect
import android.view.ViewTreeObserver

internal class ReportIssueLayoutListener(private val fragment: ReportIssueFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Lifts the report form above the soft keyboard on each layout pass.
     */
    override fun onGlobalLayout() {
        val r = Rect()
        // Get window visible-frame
        fragment.binding.root.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = fragment.binding.root.rootView
            .height
        // Check if the keyboard is open
        val keypadHeight = screenHeight - r.bottom
        // A hidden area over 15% of the root height counts as an open keyboard; smaller gaps such
        // as a navigation bar do not.
        if (keypadHeight > fragment.binding.root.height * 0.15) {
            // Get location of the scroll view
            val location = IntArray(2)
            fragment.binding.scrollView.getLocationInWindow(location)
            val viewBottom = location[1] + fragment.binding.scrollView.height
            // Overlap is how far the scroll view's bottom lies below the visible frame;
            // translating by its negative raises it just clear of the keyboard.
            val overlap = viewBottom - r.bottom
            // Adjust the layout by translating the view upwards
            fragment.binding.llReportIssue.translationY = (-overlap).toFloat()
        } else {
            // Reset position when keyboard is hidden
            fragment.binding.llReportIssue.translationY = 0f
        }
    }
}
