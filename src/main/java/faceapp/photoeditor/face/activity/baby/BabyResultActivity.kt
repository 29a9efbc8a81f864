/*
 * Result screen of the baby generator. onCreate runs a signature check, then finishes at once if
 * the lazily built photo list is empty. Otherwise it disables the share list, starts background
 * tasks, and sets up a fixed three-span grid and the click handlers. The save button starts a
 * background task. onSaveResult receives a status code and, only on 0, stores the saved path and
 * re-enables the share items; onItemClick needs that path before any share action runs. The back,
 * home and new-photo buttons log an event and leave the screen.
 */
package faceapp.photoeditor.face.activity.baby

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.faceedit.faceeditor.R

import java.nio.charset.Charset
import java.util.Arrays

import unnamed.ActivityBabyResultBinding
import unnamed.BabyResultRunnable as ActivityRunnable
import unnamed.ActivityTask
import unnamed.Analytics
import unnamed.AppHelper
import unnamed.AppState
import unnamed.BabyResultInitializer
import unnamed.BabyResultTask
import unnamed.BabyResultViewModel
import unnamed.BabyStep
import unnamed.BackPressedHandler
import unnamed.BackgroundDispatcher
import unnamed.BackgroundTask
import unnamed.BaseActivity
import unnamed.BaseListAdapter
import unnamed.ClickGuard
import unnamed.ClickUtils
import unnamed.CoroutineContexts
import unnamed.CoroutineLauncher
import unnamed.Encodings
import unnamed.EventType
import unnamed.FinishCallback
import unnamed.ItemClickHandler
import unnamed.ItemClickListener
import unnamed.Jobs
import unnamed.LazyValue
import unnamed.LifecycleScopes
import unnamed.NavBarStyle
import unnamed.RecyclerSetup
import unnamed.ResultGridAdapter
import unnamed.ScreenReports
import unnamed.ScreenTracker
import unnamed.ShareAdapter
import unnamed.ShareItem
import unnamed.SignatureCheck
import unnamed.StringDecoder
import unnamed.Toasts
import unnamed.ValueFactory
import unnamed.WindowSetup
import unnamed.onComplete

class BabyResultActivity : BaseActivity<BabyResultViewModel, ActivityBabyResultBinding>(), View.OnClickListener, ItemClickListener {

    companion object {

        const val ZERO_INDEX = 0
    }

    val tagName = StringDecoder.decode("", "")
    /**
     * Each lazy value is built by BabyResultInitializer with its own index (0 to 4). From the
     * casts below, index 3 yields an ArrayList and index 4 a ShareAdapter.
     */
    val generatorState = LazyValue(BabyResultInitializer(this, 0))

    val loadingState = LazyValue(BabyResultInitializer(this, 1))

    val errorState = LazyValue(BabyResultInitializer(this, 2))

    val photoList = LazyValue(BabyResultInitializer(this, 3))

    /**
     * Stays empty until a save returns code 0; while it is empty, onItemClick ignores taps on
     * share items.
     */
    var photoPath = ""
    /**
     * Read below as a ResultGridAdapter, the adapter of the result grid.
     */
    val gridAdapter = LazyValue(ValueFactory(26))

    var resultBitmap: Bitmap? = null

    val resultAdapter = LazyValue(BabyResultInitializer(this, 4))

    override fun getTAG(): String = tagName

    override fun getVB(): ActivityBabyResultBinding {
        return ActivityBabyResultBinding.inflate(layoutInflater)
    }

    override fun getVMClass(): Class<BabyResultViewModel> {
        return BabyResultViewModel::class.java
    }

    override fun baseNavBarStyle(): NavBarStyle {
        return NavBarStyle(getColor(R.color.color_292929))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Integrity check on the app signature; any mismatch or error aborts.
        try {
            val charset: Charset = Encodings.charset
            // Takes characters 1252 up to (not including) 1283 of the signature, 31 characters, as
            // bytes. If the signature is shorter, substring throws and the catch block fails the
            // check.
            val actual = SignatureCheck.getSignature(this).substring(1252, 1283).toByteArray(charset)
            val expected = "".toByteArray(charset)
            // An even millisecond timestamp picks the prefix comparison; an odd one compares the
            // whole arrays.
            if (System.currentTimeMillis() % 2L == 0L) {
                // Compares only a prefix of random length
                val last = SignatureCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > last) {
                        // Reached only when every byte at indices 0..last matched.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 0x8000000 equals 134217728, so the xor is zero only in the all-matched case; a
                // mismatch (16) fails.
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            // Any exception during the check also counts as a failure.
            e.printStackTrace()
            SignatureCheck.fail()
        }
        WindowSetup.setup(this)
        // The return stops all setup below from running once finish() is called.
        if ((photoList.value as ArrayList<*>).isEmpty()) {
            finish()
            return
        }

        (resultAdapter.value as ShareAdapter).enabled = false
        (resultAdapter.value as ShareAdapter).notifyItemRangeChanged(ZERO_INDEX, (resultAdapter.value as ShareAdapter).itemCount)
        // BabyResultTask with index 3 runs on the background dispatcher; FinishCallback is
        // attached to its completion.
        CoroutineLauncher.launch(LifecycleScopes.of(this), BackgroundDispatcher.instance, BabyResultTask(this, null, 3), 2)
                .onComplete(FinishCallback(this, 12))
        RecyclerSetup.attach(vb.shareList, resultAdapter.value as ShareAdapter)
        // Three spans with scrolling disabled in the layout manager, so every result cell is laid
        // out in place.
        val layoutManager = BabyGridLayoutManager(vb.resultList.context, 3)
        vb.resultList.adapter = gridAdapter.value as ResultGridAdapter
        vb.resultList.apply {
            this.layoutManager = layoutManager
            // With no item animator, item updates redraw without change animations.
            this.itemAnimator = null
            isNestedScrollingEnabled = false
        }
        CoroutineLauncher.launch(LifecycleScopes.of(this), null, ActivityTask(this, null, 11), 3)
        val clickList = listOf(vb.backButton, vb.homeButton)
        // Each of the four buttons sends its clicks to onClick below.
        ClickUtils.bindClicks(this, *clickList.toTypedArray())
        ClickUtils.bindClicks(this, vb.newPhotoButton, vb.saveButton)
        (resultAdapter.value as ShareAdapter).onItemClickListener = this
        (gridAdapter.value as ResultGridAdapter).clickHandler = ItemClickHandler(this, 1)
        // Back presses are handled by BackPressedHandler, registered for this activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 6))
    }

    override fun onResume() {
        super.onResume()
        // Reports the RESULT step of the baby generator on each resume, not just the first.
        ScreenReports.report(ScreenTracker.current(), EventType.BabyGenerator, BabyStep.RESULT.ordinal, StringDecoder.decode("", ""), null, 32)
    }

    // Receives the save outcome; code 0 means the photo was saved to path.
    fun onSaveResult(code: Int, path: String) {
        // Clearing first means any failure code leaves no usable path, so share taps stay ignored
        // after a failed save.
        photoPath = ""
        when (code) {
            0 -> {
                Analytics.logCount(this, EventType.save_photo_count)
                photoPath = path
                // Posting to the button runs the runnable on the UI thread after the current work
                // finishes.
                vb.saveButton.post(ActivityRunnable(this, 13))
                val adapter = resultAdapter.value as ShareAdapter
                adapter.enabled = true
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
            // Code 261 shows the failure toast and also reports an error; codes 256 and 257 only
            // show the toast.
            261 -> {
                Toasts.show(faceapp.photoeditor.face.R.string.review_msg_save_photo_failed)
                AppHelper.reportError(IllegalStateException(StringDecoder.decode("", "")))
            }
            256 -> Toasts.show(faceapp.photoeditor.face.R.string.review_msg_save_photo_failed)
            257 -> Toasts.show(faceapp.photoeditor.face.R.string.review_msg_save_photo_failed)
            else -> {
                Toasts.show(faceapp.photoeditor.face.R.string.review_msg_save_photo_failed)
                // Unknown codes are reported with the code appended, e.g. 300 is added to the end
                // of the message.
                AppHelper.reportError(IllegalStateException(StringDecoder.decode("", "") + code))
            }
        }
    }

    override fun onItemClick(adapter: BaseListAdapter, view: View, position: Int) {
        // A null item or an empty photoPath returns early, so sharing needs both a valid row and a
        // completed save.
        val item = adapter.getItem(position) as ShareItem? ?: return
        val savePath = photoPath.takeIf { it.isNotEmpty() } ?: return
        // Only types 0, 2, 3 and 4 act; any other type, such as 1, does nothing. Types 3 and 4
        // both share to a specific app and differ only in the strings passed.
        when (item.type.toInt()) {
            0 -> {
                Analytics.logEvent(this, EventType.CLICK_RESULT, StringDecoder.decode("", ""), true)
                AppHelper.shareImage(this, savePath, StringDecoder.decode("", ""))
            }
            2 -> {
                Analytics.logEvent(this, EventType.CLICK_RESULT, StringDecoder.decode("", ""), true)
                AppHelper.shareImageTo(this, savePath, StringDecoder.decode("", ""))
            }
            3 -> {
                Analytics.logEvent(this, EventType.CLICK_RESULT, StringDecoder.decode("", ""), true)
                AppHelper.shareImageToApp(this, StringDecoder.decode("", ""), savePath, StringDecoder.decode("", ""))
            }
            4 -> {
                Analytics.logEvent(this, EventType.CLICK_RESULT, StringDecoder.decode("", ""), true)
                AppHelper.shareImageToApp(this, StringDecoder.decode("", ""), savePath, StringDecoder.decode("", ""))
            }
        }
    }

    override fun onClick(view: View) {
        // Clicks refused by ClickGuard are dropped before any branch runs.
        if (!ClickGuard.allow(StringDecoder.decode("", ""))) return
        when (view.id) {
            vb.backButton.id -> {
                Analytics.logEvent(this, EventType.CLICK_RESULT, StringDecoder.decode("", ""), true)
                onBackPressed()
            }
            vb.saveButton.id -> {
                // The save task runs in the background; its outcome arrives through onSaveResult.
                CoroutineLauncher.launch(LifecycleScopes.of(this), BackgroundDispatcher.instance, BabyResultTask(this, null, 4), 2)
            }
            vb.newPhotoButton.id -> {
                Analytics.logEvent(this, EventType.CLICK_RESULT, StringDecoder.decode("", ""), true)
                CoroutineLauncher.launch(LifecycleScopes.of(this), CoroutineContexts.plus(Jobs.newJob(), BackgroundDispatcher.instance), BackgroundTask(2, null, 10), 2)
                AppState.choosePhotoFlag = false
                // NEW_TASK together with CLEAR_TASK clears the current task, so this screen does
                // not stay behind the photo picker.
                startActivity(Intent(this, ChoosePhotoActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra(StringDecoder.decode("", ""), 29)
                })
            }

            vb.homeButton.id -> {
                Analytics.logEvent(this, EventType.CLICK_RESULT, StringDecoder.decode("", ""), true)
                CoroutineLauncher.launch(LifecycleScopes.of(this), CoroutineContexts.plus(Jobs.newJob(), BackgroundDispatcher.instance), BackgroundTask(2, null, 11), 2)
                // The flag is set before return2MainActivity() runs.
                AppState.returnedToMain = true
                return2MainActivity()
            }
        }
    }
}
