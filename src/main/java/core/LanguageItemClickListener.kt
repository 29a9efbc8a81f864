package core

import android.view.View
import faceapp.photoeditor.face.activity.GuideLanguageActivity
import quickadapter.QuickAdapter

/** Taps on a language list, by kind: 0 = the first-run language page marks the tapped language as chosen. */
class LanguageItemClickListener(private val activity: GuideLanguageActivity, private val kind: Int) :
    QuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        if (kind == 0 && position != activity.selectedIndex) {
            val previous = activity.selectedIndex
            activity.selectedIndex = position
            if (previous >= 0) adapter.notifyItemChanged(previous)
            adapter.notifyItemChanged(position)
        }
    }
}
