package subscribe

import Z7.S_2
import actions.ShowYearAction
import analytics.Analytics
import analytics.PageType
import android.animation.AnimatorSet
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.b_2
import androidx.activity.h_2
import androidx.core.graphics.createBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import billing.BillingListener
import billing.BillingManager
import bitmap.AppUtils
import app.bitmap.FileShareUtils
import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import click.ClickGuard
import config.RemoteConfig
import app.dialog2.TypeDialog
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentSubscribeProBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.SubsProViewModel
import faceapp.photoeditor.face.widget.FontTextView
import guard.SignatureGuard
import listeners.TermsClickListener
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import navigation.DialogLauncher
import navigation.FragmentNavigator
import purchase.ProductMapper
import security.IntegrityChecker
import setting.SettingFragment
import app.support.AppHelper
import app.support.BitmapUtils
import tasks.LoadIconJob
import tasks.ReleaseAction
import util.DispatcherUtils
import util.NetworkUtils
import app.face.coroutines.PageViewModel
import java.util.Arrays
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscribeProFragment : CommonFragment<FragmentSubscribeProBinding, SubsProViewModel>(), View.OnClickListener {
    var hasShownBottom = false
    var retryCount = 0
    val logPage = AppHelper.decodeString("", "")

    val entryTypeKey by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }

    val entrySourceKey by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }

    val viewModel by lazy {
        ViewModelProvider(
            mActivity.viewModelStore,
            mActivity.defaultViewModelProviderFactory
        )[PageViewModel::class.java]
    }

    var progressDialog: ProgressDialog? = null

    var selectYear = true
    var yearDesc = ""
    var yearTips = ""
    var monthDesc = ""
    var monthTips = ""
    var startTime = 173459120L

    override fun getViewModelClass(): Class<SubsProViewModel> = SubsProViewModel::class.java

    override fun onClick(v: View) {
        if (!ClickGuard.isClickable(AppHelper.decodeString("", ""))) return
        when (v.id) {
            mBinding.ivBack.id -> handleBackPressed()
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
                DialogLauncher.close(mActivity, SubscribeProFragment::class.java)
            }
            mBinding.layoutBuy.id -> {
                Analytics.logPageEvent(mActivity,
                    PageType.ProPage,
                    AppHelper.decodeString("", ""),
                    true)

                val typeName = if (selectYear) AppHelper.decodeString("", "")
                else AppHelper.decodeString("", "")
                Analytics.logPageEvent(mContext,
                    PageType.EntryPro,
                    "Click_${entryTypeKey}_$typeName",
                    true)

                if (entryTypeKey == AppHelper.decodeString("", "")) {
                    val planName = if (selectYear) AppHelper.decodeString("", "")
                    else AppHelper.decodeString("", "")
                    Analytics.logEvent(mContext,
                        "Wrinkle_Pro_Click_${planName}_A",
                        false)
                }
                if (entryTypeKey != AppHelper.decodeString("", "")) {
                    val status = if (selectYear) AppHelper.decodeString("", "") else AppHelper.decodeString("", "")
                    val upgradeKey = "Sub_Pro_Click_$status"
                    Analytics.logSimpleEvent(mContext, upgradeKey)
                }

                lifecycleScope.launch(S_2.b) {
                    mViewModel.startPurchase(mActivity, selectYear)
                }
            }
            mBinding.btnFree.id -> {
                lifecycleScope.launch(S_2.b) {
                    val act = mActivity
                    val offerTag = AppHelper.decodeString("", "")
                    val productId = AppHelper.decodeString("", "")
                    val details = BillingManager.getProductDetails(productId)
                    if (details != null) {
                        val offer = ProductMapper.findOffer(details, offerTag)
                        if (offer != null) {
                            BillingManager.launchBilling(act, offer)
                        }
                    }
                }
            }
            mBinding.tvSubscribeRestore.id -> {
                if (!NetworkUtils.isAppEnabled(mActivity)) {
                    ToastUtils.showToast(App.getAppContext(), 0, mActivity.getString(R.string.tip_purchase_failed))
                    return
                }
                progressDialog = ProgressDialog.show(
                    mActivity, null,
                    mActivity.getString(R.string.wait)
                )?.apply {
                    setCancelable(true)
                }
                BillingManager.externalListener = BillingListener(PurchaseCallback(this))
                val client = BillingManager.billingClient
                client.runWhenConnected(h_2(client, 3))
            }
            mBinding.ivQa.id -> {
                if (!O()) return
                val bundle = null
                DialogLauncher.show(mActivity, SettingFragment::class.java, bundle, R.id.fullScreenContainer, true, true)
            }
        }

    }

    fun updatePlanSelection(year: Boolean) {
        selectYear = year
        mBinding.btnYear.isSelected = year
        mBinding.clBRoot.mBinding.btnYear.isSelected = year
        mBinding.btnMonth.isSelected = !year
        mBinding.clBRoot.mBinding.btnMonth.isSelected = !year
        mBinding.ivYearIcon.isSelected = mBinding.btnYear.isSelected
        mBinding.clBRoot.mBinding.ivYearIcon.isSelected = mBinding.btnYear.isSelected
        mBinding.ivMonthIcon.isSelected = mBinding.btnMonth.isSelected
        mBinding.clBRoot.mBinding.ivMonthIcon.isSelected = mBinding.btnMonth.isSelected

    }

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


    override fun getPageName(): String = logPage

    var animatorSet: AnimatorSet? = null
    var lastClickTime = 0L


    var isVip = false

    override fun initView(savedInstanceState: Bundle?) {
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
            ActivityTracker.isVip = remoteValue?.toBoolean()
            remoteValue?.toBoolean() ?: true
        }

        Analytics.logPageEvent(mContext, PageType.ProPage, AppHelper.decodeString("", ""), true)
        Analytics.logPageEvent(mContext, PageType.EntryPro, "PV_$entryTypeKey", false)
        if (entryTypeKey == AppHelper.decodeString("", "")) {
            Analytics.logEvent(mContext, AppHelper.decodeString("", ""), false)
        }

        val isPurchasePage =
            entryTypeKey == AppHelper.decodeString("", "")
        ViewUtils.setVisibleOrGone(mBinding.llProEdit, isPurchasePage)
        ViewUtils.setVisibleOrGone(mBinding.clARoot, isVip || isPurchasePage)
        ViewUtils.setVisibleOrGone(mBinding.clBRoot, !isVip && !isPurchasePage)
        ViewUtils.setVisibleOrGone(mBinding.tvProTitle, isPurchasePage)
        ViewUtils.setVisibleOrGone(mBinding.ivProIcon, isPurchasePage)
        ViewUtils.setVisibleOrGone(mBinding.desc, isPurchasePage)
        mBinding.tvBuyDesc.movementMethod = ScrollingMovementMethod.getInstance()
        if (!isPurchasePage) {
            Analytics.logSimpleEvent(mContext, AppHelper.decodeString("", ""))
        }

        ViewUtils.setVisibleOrGone(mBinding.tvTitle, true)
        ViewUtils.setVisibleOrGone(mBinding.clDiscount, false)

        ViewUtils.setGradientText(
            mBinding.tvTitle,
            R.string.upgrade_tips,
            R.color.gray_b1e,
            R.color.color_6873FF_E
        )
        if (AppHelper.decodeString("", "") == entryTypeKey) {
            lifecycleScope.launch(block = LoadProTask(this, null))
        }
        mBinding.btnYear.post(ShowYearAction(2, this, isPurchasePage))

        mBinding.btnContinue.postDelayed(LoadIconJob(this, 16), 200)

        SettingsStore.observe(key = SettingsStore.Keys.settingKey46, scope = lifecycleScope, observer = SettingObserver(this, null))

        if (SettingsStore.isEnabled) {
            showSuccessDialog()
            return
        }

        mBinding.btnContinue.postDelayed(ReleaseAction(this, 23), 1500)
        val topBarHeight = SettingsStore.getInt(SettingsStore.Keys.statusHeight, 0)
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
        mBinding.clBRoot.setListener(SelectionListener(this))
    }

    fun handleBackPressed(): Boolean {
        if (!ViewUtils.isViewVisible(mBinding.layoutBottom) &&
            entryTypeKey == AppHelper.decodeString("", "") &&
            SettingsStore.getBoolean(SettingsStore.Keys.settingKey48, false)
        ) {
            hasShownBottom = true
            Analytics.logPageEvent(mContext, PageType.ProPage, AppHelper.decodeString("", ""), true)
            ViewUtils.setVisibleOrGone(mBinding.layoutBottom, true)
            // Holder shared by the countdown callbacks
            val countDownRef = Ref.ObjectRef<CoroutineScope>()
            val countDownTimer = SubscribeProCountDown(
                12000,
                StartAction(countDownRef),
                CompleteAction.instance,
                TickAction(this, countDownRef),
                null
            )
            lifecycleScope.launch(block = countDownTimer)
            return true
        }
        if (entrySourceKey == AppHelper.decodeString("", "")) {
            viewModel.trackPage(logPage)
        }
        if (Y7.n_2.U(entrySourceKey, AppHelper.decodeString("", ""), false)) {
            viewModel.trackPage(logPage)
        } else if (FragmentNavigator.isShowing(mActivity, SettingFragment::class.java)) {
            DialogLauncher.close(mActivity, SettingFragment::class.java)
            return true
        } else {
            if (entryTypeKey == AppHelper.decodeString("", "")) viewModel.trackPage(AppHelper.decodeString("", ""))
            if (entryTypeKey == AppHelper.decodeString("", "")) viewModel.trackPage(AppHelper.decodeString("", ""))
            DialogLauncher.close(mActivity, SubscribeProFragment::class.java)
        }
        return true
    }


    fun getEntryType(): String = entryTypeKey

    fun showSuccessDialog() {
        DialogLauncher.close(mActivity, SubscribeProFragment::class.java)
        if (!SettingsStore.getBoolean(SettingsStore.Keys.settingKey50, true)) return
        lifecycleScope.launch(DispatcherUtils.createDefault(), block = PageLoadTask(2, null))
        Bundle().putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
        val dlg = TypeDialog().apply {
            this.title = FileShareUtils.getResString(R.string.upland_suc_tip)
            content = FileShareUtils.getResString(R.string.thank_you_for_pay)
            iconRes = R.drawable.svg_ic_pro
            cancelOnTouchOutside = true
            buttonText = FileShareUtils.getResString(R.string.ok)
            dismissListener = ConfirmAction()
        }
        dlg.show(mActivity.supportFragmentManager)
    }

    override fun W() {
        mBinding.clBRoot.released = true
        mBinding.proLoading.stop()
        mBinding.ivContinue.clearAnimation()
        animatorSet?.cancel()
        animatorSet = null
        super.W()
    }

    override fun a0() {
        super.a0()
        mBinding.clBRoot.stop()
    }

    override fun c0() {
        super.c0()
        mBinding.btnYear.post(b_2(this, 21))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = mActivity
        SignatureGuard.check(context)
        // Compares a slice of the app signature against the expected value
        try {
            val signature = IntegrityChecker.read(context)
            val segment = signature.substring(1791, 1822)
            val actualBytes = segment.toByteArray(Y7.a_2.b)
            val expectedBytes = "6f70d01010b050003820201009498a3".toByteArray(Y7.a_2.b)
            val parity = System.currentTimeMillis() % 2
            if (parity == 0L) {
                val limit = IntegrityChecker.random.nextInt(0, actualBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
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
                    IntegrityChecker.fail()
                    throw NullPointerException()
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                IntegrityChecker.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
            throw NullPointerException()
        }

        Analytics.logPageEvent(mContext, PageType.Screen, AppHelper.decodeString("", ""), true)
        mBinding.tvTerms.text = getTermsText()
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

        mBinding.tvBuyDesc.setOnClickListener(TermsClickListener(this, 2))
    }

    override fun loadData() {
        lifecycleScope.launch(block = LocalStoreDataSource(this, null))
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
