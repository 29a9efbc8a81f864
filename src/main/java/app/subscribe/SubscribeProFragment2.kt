/*
 * Runs the full pro subscription page: it picks one of two plan layouts, keeps the yearly or
 * monthly choice in selectYear, and starts purchase, free offer or restore from onClick.
 * initArguments decides which views show, using the entry type from the arguments and an isVip
 * flag cached in ActivityTracker. It returns early into showSuccessDialog when pro is already on.
 * onViewCreated checks the app signature before wiring clicks, and initData starts price
 * collection. The ticker on clBRoot runs from each onResume until onPause, and back goes through
 * handleBackPressed, which may show a timed bottom offer before the page closes.
 */
package app.subscribe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.h_2
import androidx.core.graphics.createBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.PageType
import app.billing.RestoreCallback
import app.billing.BillingManager
import app.billing2.BillingOfferUtils
import app.bitmap.AppUtils
import app.bitmap.FileShareUtils
import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import app.click.ClickUtils
import config.RemoteConfig
import app.component.DialogLauncher
import app.component.FragmentNavigator
import app.dialog2.TypeDialog
import app.imageedit.BaseImageFragment
import app.security.SignatureVerifier
import app.setting.SettingFragment
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentSubscribeProBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.SubsProViewModel
import faceapp.photoeditor.face.widget.FontTextView
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import app.support.AppHelper
import app.support.BitmapUtils
import app.network.NetworkUtils
import app.face.coroutines.PageViewModel
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscribeProFragment2 : CommonFragment<FragmentSubscribeProBinding, SubsProViewModel>(), View.OnClickListener {
    /**
     * Set when handleBackPressed shows the bottom offer.
     */
    var hasShownBottom = false
    var retryCount = 0
    /**
     * Serves as logTag and as the name handed to pageViewModel.trackPage.
     */
    val logPage = AppHelper.decodeString("", "")

    /**
     * Read once from the arguments. A missing bundle or key gives an empty string rather than
     * null, so the comparisons below never see null.
     */
    val entryTypeKey by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }

    val entrySourceKey by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }

    /**
     * Scoped to the activity like the page's own view model, so page tracking is shared with other
     * fragments of the activity.
     */
    val pageViewModel by lazy {
        ViewModelProvider(
            mActivity.viewModelStore,
            mActivity.defaultViewModelProviderFactory
        )[PageViewModel::class.java]
    }

    var progressDialog: ProgressDialog? = null

    /**
     * Starts on the yearly plan; initArguments posts updatePlanSelection(true) so the buttons
     * match it.
     */
    var selectYear = true

    /** The names this page reads its base's binding, host and context under, and the plan choice others read. */
    val mBinding: FragmentSubscribeProBinding get() = binding
    val mActivity: AppCompatActivity get() = appActivity
    val mContext: Context get() = appContext
    val isYearSelected: Boolean get() = selectYear
    /**
     * These four texts are copied into tvBuyDesc and tvBuyTips when a plan button is tapped,
     * taking whatever they hold at that moment.
     */
    var yearDesc = ""
    var yearTips = ""
    var monthDesc = ""
    var monthTips = ""
    var startTime = 173459120L

    override fun getViewModelClass(): Class<SubsProViewModel> = SubsProViewModel::class.java

    /**
     * Every tap first passes ClickUtils.isValidClick; when it returns false, the tap is dropped
     * before any branch runs.
     */
    override fun onClick(v: View) {
        if (!ClickUtils.isValidClick(AppHelper.decodeString("", ""))) return
        when (v.id) {
            mBinding.ivBack.id -> handleBackPressed()
            // Each plan has a button in both layouts and both map to one branch, so the two
            // layouts always show the same choice.
            mBinding.btnYear.id, mBinding.clBRoot.mBinding.btnYear.id -> {
                mBinding.tvBuyDesc.text = yearDesc
                mBinding.tvBuyTips.text = yearTips
                updatePlanSelection(true)
            }
            mBinding.btnMonth.id, mBinding.clBRoot.mBinding.btnMonth.id -> {
                mBinding.tvBuyDesc.text = monthDesc
                mBinding.tvBuyTips.text = monthTips
                updatePlanSelection(false)
            }
            mBinding.tvGiveUp.id, mBinding.viewTop.id -> {
                DialogLauncher.removeFragment(mActivity, SubscribeProFragment2::class.java)
            }
            // Analytics are logged first, then the purchase starts on the main dispatcher with the
            // current selectYear; the events are logged whether or not the flow starts.
            mBinding.layoutBuy.id -> {
                Analytics.logEventWithAction(mActivity,
                    PageType.ProPage,
                    AppHelper.decodeString("", ""),
                    true)

                val typeName = if (selectYear) AppHelper.decodeString("", "")
                else AppHelper.decodeString("", "")
                Analytics.logEventWithAction(mContext,
                    PageType.EntryPro,
                    "Click_${entryTypeKey}_$typeName",
                    true)

                if (entryTypeKey == AppHelper.decodeString("", "")) {
                    val planName = if (selectYear) AppHelper.decodeString("", "")
                    else AppHelper.decodeString("", "")
                    Analytics.logAbTest(mContext,
                        "Wrinkle_Pro_Click_${planName}_A",
                        false)
                }
                // Any other entry type also gets an A/B variant event named by the plan.
                if (entryTypeKey != AppHelper.decodeString("", "")) {
                    val status = if (selectYear) AppHelper.decodeString("", "") else AppHelper.decodeString("", "")
                    val upgradeKey = "Sub_Pro_Click_$status"
                    Analytics.logAbVariantEvent(mContext, upgradeKey)
                }

                lifecycleScope.launch(Dispatchers.Main) {
                    SubsProViewModel.launchPurchase(mActivity, selectYear)
                }
            }
            // Looks up one product and one of its offers by tag. If either is missing nothing
            // happens, and the user sees no message.
            mBinding.btnFree.id -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    val act = mActivity
                    val offerTag = AppHelper.decodeString("", "")
                    val productId = AppHelper.decodeString("", "")
                    val details = BillingManager.getProductDetails(productId)
                    if (details != null) {
                        val offer = BillingOfferUtils.findSubscriptionOffer(details, offerTag)
                        if (offer != null) {
                            BillingManager.launchBillingFlow(act, offer)
                        }
                    }
                }
            }
            mBinding.tvSubscribeRestore.id -> {
                // Without a network the restore is refused with a toast and no progress dialog
                // opens.
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    ToastUtils.showToast(App.appContext, 0, mActivity.getString(R.string.tip_purchase_failed))
                    return
                }
                progressDialog = ProgressDialog.show(
                    mActivity, null,
                    mActivity.getString(R.string.wait)
                )?.apply {
                    setCancelable(true)
                }
                // The listener is set before the query so the restore result reaches
                // ResultToastListener, which is given this fragment.
                BillingManager.externalListener = RestoreCallback(ResultToastListener(this))
                val client = BillingManager.billingClient
                client.runWhenConnected(h_2(client, 3))
            }
            mBinding.ivQa.id -> {
                if (!isAdded) return
                val bundle = null
                DialogLauncher.addFragment(mActivity, SettingFragment::class.java, bundle, R.id.fullScreenContainer, true, true)
            }
        }

    }

    fun updatePlanSelection(year: Boolean) {
        selectYear = year
        mBinding.btnYear.isSelected = year
        mBinding.clBRoot.mBinding.btnYear.isSelected = year
        mBinding.btnMonth.isSelected = !year
        mBinding.clBRoot.mBinding.btnMonth.isSelected = !year
        // The icons copy the buttons' state, so they must be set after the buttons.
        mBinding.ivYearIcon.isSelected = mBinding.btnYear.isSelected
        mBinding.clBRoot.mBinding.ivYearIcon.isSelected = mBinding.btnYear.isSelected
        mBinding.ivMonthIcon.isSelected = mBinding.btnMonth.isSelected
        mBinding.clBRoot.mBinding.ivMonthIcon.isSelected = mBinding.btnMonth.isSelected

    }

    /**
     * Draws the view into a new bitmap at its measured size. Before the view is measured, width
     * falls back to screen width minus 40 dp and height to 53 dp. For example, on a 1080 px screen
     * where 40 dp is 120 px, the width is 960.
     */
    fun captureViewBitmap(v: FontTextView): Bitmap {
        var w = v.measuredWidth
        var h = v.measuredHeight

        // Fall back to a default size while the view has not been measured yet
        if (w <= 0 || h <= 0) {
            if (w <= 0) w = AppUtils.getScreenWidth(mContext) - AppUtils.dpToPx(mActivity, 40f).toInt()
            if (h <= 0) h = AppUtils.dpToPx(mActivity, 53f).toInt()
        }
        val bmp = createBitmap(w, h)
        val canvas = android.graphics.Canvas(bmp)
        v.draw(canvas)
        return bmp
    }


    override val logTag: String
        get() = logPage

    /** The continue button is replaced by a picture of itself that nudges sideways, to draw the eye. */
    fun showContinueSnapshot() {
        if (!isAdded) return
        mBinding.ivContinue.setImageBitmap(captureViewBitmap(mBinding.btnContinue))
        mBinding.btnContinue.visibility = View.GONE
        // Moves 16 px right and back once per second, repeating until onDestroyView cancels
        // animatorSet.
        val animator = ObjectAnimator.ofFloat(mBinding.ivContinue, View.TRANSLATION_X, 0f, 16f, 0f)
        animator.duration = 1000L
        animator.repeatCount = ValueAnimator.INFINITE
        animatorSet = AnimatorSet().apply {
            play(animator)
            start()
        }
    }

    var animatorSet: AnimatorSet? = null
    var lastClickTime = 0L


    var isVip = false

    /**
     * Sets up the page: layout choice, analytics, plan state and delayed effects. It stops early
     * if pro is already on.
     */
    override fun initArguments(arguments: Bundle?) {
        // Cached flag, read from remote config on first use; defaults to true when not set
        val cachedVip = ActivityTracker.isVip
        isVip = if (cachedVip != null) {
            cachedVip
        } else {
            val remoteValue = RemoteConfig.getString(
                AppHelper.decodeString(
                    "",
                    ""
                ), null
            )
            // The cache keeps the parsed value. toBoolean gives true only for "true" in any letter
            // case, so other text means false. A missing value leaves the cache null, so remote
            // config is read again next time.
            ActivityTracker.isVip = remoteValue?.toBoolean()
            remoteValue?.toBoolean() ?: true
        }

        Analytics.logEventWithAction(mContext, PageType.ProPage, AppHelper.decodeString("", ""), true)
        Analytics.logEventWithAction(mContext, PageType.EntryPro, "PV_$entryTypeKey", false)
        if (entryTypeKey == AppHelper.decodeString("", "")) {
            Analytics.logAbTest(mContext, AppHelper.decodeString("", ""), false)
        }

        // A single entry type turns this into the purchase page; the edit block, pro title, icon
        // and price description show only then.
        val isPurchasePage =
            entryTypeKey == AppHelper.decodeString("", "")
        ViewUtils.setVisibleOrGone(mBinding.llProEdit, isPurchasePage)
        // The two plan layouts are complementary, so exactly one of clARoot and clBRoot is
        // visible.
        ViewUtils.setVisibleOrGone(mBinding.clARoot, isVip || isPurchasePage)
        ViewUtils.setVisibleOrGone(mBinding.clBRoot, !isVip && !isPurchasePage)
        ViewUtils.setVisibleOrGone(mBinding.tvProTitle, isPurchasePage)
        ViewUtils.setVisibleOrGone(mBinding.ivProIcon, isPurchasePage)
        ViewUtils.setVisibleOrGone(mBinding.desc, isPurchasePage)
        // Lets a long buy description scroll inside its view.
        mBinding.tvBuyDesc.movementMethod = ScrollingMovementMethod.getInstance()
        if (!isPurchasePage) {
            Analytics.logAbVariantEvent(mContext, AppHelper.decodeString("", ""))
        }

        ViewUtils.setVisibleOrGone(mBinding.tvTitle, true)
        ViewUtils.setVisibleOrGone(mBinding.clDiscount, false)

        ViewUtils.setGradientText(
            mBinding.tvTitle,
            R.string.upgrade_tips,
            R.color.gray_b1e,
            R.color.color_6873FF_E
        )
        // Only for that entry type does the description line follow the yearly price.
        if (AppHelper.decodeString("", "") == entryTypeKey) {
            lifecycleScope.launch { LoadProTask(this@SubscribeProFragment2).run() }
        }
        // Posted, so the selection is applied after this method returns and after the view is
        // attached.
        mBinding.btnYear.post { updatePlanSelection(true) }

        // The 200 ms delay gives the button time to be measured before its picture is taken.
        mBinding.btnContinue.postDelayed({ showContinueSnapshot() }, 200)

        // A null value is treated as false.
        SettingsStore.observe(SettingsStore.Keys.settingKey46, lifecycleScope) { PurchaseSuccessHandler(this).handle(it == true) }

        // Already pro, so the page closes via showSuccessDialog. The give-up link, top spacer and
        // scroll listener below are never set up.
        if (SettingsStore.isEnabled()) {
            showSuccessDialog()
            return
        }

        // The give-up link appears after 1.5 s, and only if the fragment is still attached.
        mBinding.btnContinue.postDelayed({ if (isAdded) ViewUtils.setVisibleOrGone(mBinding.tvGiveUp, true) }, 1500)
        val topBarHeight = SettingsStore.getInt(SettingsStore.Keys.statusHeight, 0)
        // A stored status-bar height sizes the spacer; 0 hides it.
        if (topBarHeight != 0) {
            ViewUtils.setVisibleOrGone(mBinding.viewTopPlaceholder, true)
            mBinding.viewTopPlaceholder.apply {
                layoutParams.height = topBarHeight
                requestLayout()
            }
        } else {
            ViewUtils.setVisibleOrGone(mBinding.viewTopPlaceholder, false)
        }
        mBinding.btnFree.text = getString(R.string.use_free)
        mBinding.clBRoot.setListener(SubscribeBarAlphaListener(this))
    }

    /**
     * Always returns true, so back is consumed here. On one entry type, with settingKey48 on and
     * the bottom offer hidden, the first back shows the offer and starts its countdown. Once the
     * offer is visible, later backs close the page. If SettingFragment is open over the page, back
     * removes it and the page stays.
     */
    fun handleBackPressed(): Boolean {
        if (!ViewUtils.isViewVisible(mBinding.layoutBottom) &&
            entryTypeKey == AppHelper.decodeString("", "") &&
            SettingsStore.getBoolean(SettingsStore.Keys.settingKey48, false)
        ) {
            hasShownBottom = true
            Analytics.logEventWithAction(mContext, PageType.ProPage, AppHelper.decodeString("", ""), true)
            ViewUtils.setVisibleOrGone(mBinding.layoutBottom, true)
            // 12000 ticks of 10 ms: a two-minute offer countdown
            val countDownTimer = SubscribeProCountDown(12000, {}, {}, { tick -> showCountDown(tick) })
            // Runs in lifecycleScope, so the countdown stops with the fragment.
            lifecycleScope.launch { countDownTimer.countDown(this) }
            return true
        }
        if (entrySourceKey == AppHelper.decodeString("", "")) {
            pageViewModel.trackPage(logPage)
        }
        // For other sources, an open SettingFragment is closed first; otherwise the page tracks by
        // entry type and removes itself.
        if (entrySourceKey.equals(AppHelper.decodeString("", ""), false)) {
            pageViewModel.trackPage(logPage)
        } else if (FragmentNavigator.isFragmentAdded(mActivity, SettingFragment::class.java)) {
            DialogLauncher.removeFragment(mActivity, SettingFragment::class.java)
            return true
        } else {
            if (entryTypeKey == AppHelper.decodeString("", "")) pageViewModel.trackPage(AppHelper.decodeString("", ""))
            if (entryTypeKey == AppHelper.decodeString("", "")) pageViewModel.trackPage(AppHelper.decodeString("", ""))
            DialogLauncher.removeFragment(mActivity, SubscribeProFragment2::class.java)
        }
        return true
    }


    fun getEntryType(): String = entryTypeKey

    /** Offer countdown: the tick is in hundredths of a second. */
    private fun showCountDown(tick: Int) {
        if (!isAdded) return
        // Example: tick 6543 gives minutes 6543 / 6000 = 1, seconds 65 % 60 = 5 and hundredths 43,
        // shown as 01 05 43. The start value 12000 shows 02 00 00.
        mBinding.tvTimeMinute.text = String.format("%02d", tick / 6000)
        mBinding.tvTimeSecond.text = String.format("%02d", tick / 100 % 60)
        mBinding.tvTimeMills.text = String.format("%02d", tick % 100)
    }

    fun showSuccessDialog() {
        // The page is removed whether or not the dialog is shown.
        DialogLauncher.removeFragment(mActivity, SubscribeProFragment2::class.java)
        // settingKey50 defaults to true, so the first call shows the dialog, and the flag is then
        // written false for later calls.
        if (!SettingsStore.getBoolean(SettingsStore.Keys.settingKey50, true)) return
        // the thank-you dialog is shown once
        lifecycleScope.launch(Dispatchers.Default) { SettingsStore.put(SettingsStore.Keys.settingKey50, false) }
        Bundle().putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
        val dlg = TypeDialog().apply {
            this.title = FileShareUtils.getResString(R.string.upland_suc_tip)
            content = FileShareUtils.getResString(R.string.thank_you_for_pay)
            iconRes = R.drawable.svg_ic_pro
            cancelOnTouchOutside = true
            buttonText = FileShareUtils.getResString(R.string.ok)
            dismissListener = BaseImageFragment.DismissCallback()
        }
        dlg.show(mActivity.supportFragmentManager)
    }

    override fun onDestroyView() {
        // Marks the scroll view released and cancels the animations before the base class takes
        // down the view.
        mBinding.clBRoot.released = true
        mBinding.proLoading.cancelAnimation()
        mBinding.ivContinue.clearAnimation()
        animatorSet?.cancel()
        animatorSet = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticker; onResume starts it again through ResumeTickerTask.
        mBinding.clBRoot.stop()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the button so the task runs after layout; the task checks isAdded itself.
        mBinding.btnYear.post(ResumeTickerTask(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = mActivity
        // The check runs before any click is wired. A failing check calls
        // SignatureVerifier.haltJvm and throws before the page can be used.
        SignatureVerifier.verifySignature(context)
        // Compares a slice of the app signature against the expected value
        try {
            val signature = SignatureVerifier.getSignature(context)
            // The slice is 31 characters, the same length as the expected text. A signature
            // shorter than 1822 characters throws here, and the catch turns that into a halt.
            val segment = signature.substring(1791, 1822)
            val actualBytes = segment.toByteArray(Charsets.UTF_8)
            val expectedBytes = "6f70d01010b050003820201009498a3".toByteArray(Charsets.UTF_8)
            // On even milliseconds only a random prefix is compared; on odd ones the whole slice
            // must match.
            val parity = System.currentTimeMillis() % 2
            if (parity == 0L) {
                // For a 31-byte slice the limit is between 0 and 14, and indices 0 to limit
                // inclusive are compared.
                val limit = SignatureVerifier.seed.nextInt(0, actualBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // This success value equals 0x8000000, so the xor below is zero only when
                        // every compared byte matched.
                        result = 134217728
                        break
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    ++index
                }
                if (result xor 0x8000000 != 0) {
                    SignatureVerifier.haltJvm()
                    throw NullPointerException()
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                SignatureVerifier.haltJvm()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            // Any exception, including the ones thrown above, ends in haltJvm and a new exception.
            e.printStackTrace()
            SignatureVerifier.haltJvm()
            throw NullPointerException()
        }

        Analytics.logEventWithAction(mContext, PageType.Screen, AppHelper.decodeString("", ""), true)
        // LinkMovementMethod makes the links in the terms text tappable.
        mBinding.tvTerms.text = buildPolicyText()
        mBinding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvSubscribeRestore.text = BitmapUtils.capitalize(getString(R.string.restore_subs))
        ViewUtils.setClickListeners(
            this, mBinding.ivBack,
            mBinding.btnYear, mBinding.clBRoot.mBinding.btnYear,
            mBinding.btnMonth, mBinding.clBRoot.mBinding.btnMonth,
            mBinding.layoutBuy, mBinding.tvSubscribeRestore,
            mBinding.tvGiveUp, mBinding.viewTop,
            mBinding.btnFree, mBinding.ivQa
        )

        mBinding.tvBuyDesc.setOnClickListener { openPolicy(2) }
    }

    override fun initData() {
        // Price collection runs in lifecycleScope and stops with the fragment.
        lifecycleScope.launch { InitDataCollector(this@SubscribeProFragment2).collectPrices() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentSubscribeProBinding = FragmentSubscribeProBinding.inflate(inflater, parent, false)

    companion object {
        const val REQUEST_CODE = 0

        private val TAG = AppHelper.decodeString("", "")
    }
}
