package app.editor.gesture

import android.view.View
import androidx.fragment.app.Fragment

/** Clicks on a fragment's views, by kind: 4 = the settings' back icon, which goes back as the back key does (closing the drawer). */
class ClickHandler(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> fragment.requireActivity().onBackPressed()
        }
    }
}
