package app.editor.gesture

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.component.FragmentNavigator
import app.media.RecyclerTouchHandler
import app.setting.PressTipFragment
import faceapp.photoeditor.face.activity.GalleryActivity

class GalleryPresenter(
    private val activity: GalleryActivity,
    recyclerView: RecyclerView,
) : RecyclerTouchHandler(recyclerView) {
    var intercepted = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            0 -> {
                intercepted = false
            }
            1, 3 -> {
                val existingFragment = FragmentNavigator.findFragment(
                    activity, PressTipFragment::class.java
                )
                if (existingFragment != null) {
                    (FragmentNavigator.findFragment(
                        activity,
                        PressTipFragment::class.java
                    ) as PressTipFragment?)?.dismissOnce()
                }
            }
        }

        return if (!intercepted) {
            super.onInterceptTouchEvent(rv, e)
            false
        } else {
            true
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        super.onTouchEvent(rv, e)
        if (e.action == 1 || e.action == 3) {
            val pressTipFragment = FragmentNavigator.findFragment(
                activity, PressTipFragment::class.java
            )
            if (pressTipFragment != null) {
                (FragmentNavigator.findFragment(
                    activity, PressTipFragment::class.java
                ) as PressTipFragment?)?.dismissOnce()
            }
        }
    }
}
