package avataredit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.BitmapFactory
import android.os.MessageQueue
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import avatarmodel.AvatarItem
import avatarmodel.AvatarStyles
import com.google.android.material.bottomsheet.BottomSheetDialog
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import results.AvatarResult
import unnamed.MediaSaver
import unnamed.RewardAdHelper

// The avatar editor's (activity/avatar/AvatarEditActivity) listeners and coroutine work.

/** The style strip's scrolling keeps the tab of its first shown style chosen. */
class AvatarScrollListener(private val activity: AvatarEditActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        if (first >= 0) AvatarEditActivity.syncTabWithAvatar(activity, first)
    }
}

/** 0: the gap between two styles, in dp. */
class AvatarSpacing(private val kind: Int) : () -> Int {
    override fun invoke(): Int = 8
}

/** The no-credits prompt's button only closes it. */
class CreditsAction : () -> Unit {
    override fun invoke() {}
}

/** 0: once the screen is idle, the style tabs and styles fill their lists, the first avatar's style chosen. */
class IdleInitHandler(private val activity: AvatarEditActivity, private val kind: Int) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        activity.tabs.clear()
        activity.tabs.addAll(AvatarStyles.tabs)
        activity.avatarItems.clear()
        activity.avatarItems.addAll(AvatarStyles.tabs.flatMap { it.items })
        activity.tabAdapter().setItems(activity.tabs)
        activity.avatarAdapter().setItems(activity.avatarItems)
        val index = activity.avatarItems.indexOfFirst { it.id == activity.styleId }.coerceAtLeast(0)
        activity.avatarAdapter().select(index)
        activity.selectedAvatarPosition = index
        activity.updateProBadge()
        return false
    }
}

/** The discard sheet's leave: the made avatars are dropped and the screen closes. */
class LeaveClickListener(private val dialog: BottomSheetDialog, private val activity: AvatarEditActivity,
                         private val item: AvatarResult?, private val avatarItem: AvatarItem?) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        AvatarEditActivity.callSuperBackPressed(activity)
    }
}

/** The discard sheet's stay: it closes. */
class StayClickListener(private val dialog: BottomSheetDialog, private val activity: AvatarEditActivity) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}

/** The unlock panel's slide has ended. */
class PanelAnimatorListener(private val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}

/** 0: how far the unlock panel slides: its own height, or 160dp before it is laid out. */
class PanelHeightProvider(private val activity: AvatarEditActivity, private val kind: Int) : () -> Int {
    override fun invoke(): Int = activity.vb.afterUnlock.height.takeIf { it > 0 }
        ?: (160 * activity.resources.displayMetrics.density).toInt()
}

/** The shown avatar is saved into the device's pictures. */
class SaveAvatarTask(private val activity: AvatarEditActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = activity.results.getOrNull(activity.currentPage) ?: return
        val saved = MediaSaver.saveImage(activity, BitmapFactory.decodeFile(result.path))
        withContext(Dispatchers.Main) {
            if (saved == null) {
                Toast.makeText(activity, R.string.review_msg_save_photo_failed, Toast.LENGTH_SHORT).show()
                return@withContext
            }
            result.alreadySaved = true
            activity.logSaveClick(result.id)
            Toast.makeText(activity, R.string.saved, Toast.LENGTH_SHORT).show()
        }
    }
}

/** The making's progress, avatar and failure reach the screen. */
class StateCollector(private val activity: AvatarEditActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.vm.states.collect { AvatarEditActivity.handleAvatarState(activity, it) }
    }
}

/** 0: the rewarded ad that unlocks a style. */
class StatusMonitorProvider(private val activity: AvatarEditActivity, private val kind: Int) : () -> RewardAdHelper {
    override fun invoke() = RewardAdHelper(activity)
}
