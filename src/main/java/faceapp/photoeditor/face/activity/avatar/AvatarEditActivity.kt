package faceapp.photoeditor.face.activity.avatar

import adapters.AvatarAdapter
import adapters.AvatarPagerAdapter
import adapters.AvatarTabAdapter
import analytics.Event
import analytics.EventLogger
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import animation.PanelUpdateListener
import avataredit.AvatarScrollListener
import avataredit.AvatarSpacing
import avataredit.CreditsAction
import avataredit.IdleInitHandler
import avataredit.LeaveClickListener
import avataredit.PanelAnimatorListener
import avataredit.PanelHeightProvider
import avataredit.SaveAvatarTask
import avataredit.StateCollector
import avataredit.StatusMonitorProvider
import avataredit.StayClickListener
import avatarmodel.AvatarItem
import avatarmodel.AvatarTab
import base.BaseActivity
import base.ClickGuard
import campaign.CampaignConfig
import cancel.CancelAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.Logger
import common.RandomUtils
import confirm.ConfirmAction
import creators.PagerAdapterCreator
import dialogbase.OverlayFragment
import dialogs.ParamChecker
import events.EventRunnable
import extras.ResultsExtraProvider
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.ActivityAvatarEditBinding
import faceapp.photoeditor.face.databinding.LayoutAvatarOnlyEffectBottomBinding
import faceapp.photoeditor.face.widget.ScrollableLayoutManager
import helpers.BitmapCopier
import imaging.ImageCache
import itemclick.AvatarClickListener
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.FragmentFinder
import navigation.Navigator
import net.NetworkUtils
import network.RetryAction
import np.NPFog
import prefs.ResourceHelper
import promo.PromoCallback
import prompt.ProgressFragment
import prompt.PromptDialog
import providers.TabAdapterProvider
import results.AvatarResult
import reward.RewardState
import sources.SourceTypeProvider
import state.AvatarState
import strings.StringDecoder
import suppliers.AvatarAdapterSupplier
import tabclick.TabClickListener
import text.TextDefaults
import touch.CompareTouchListener
import unlock.UnlockDialog
import utils.BitmapUtils
import utils.DensityUtils
import utils.PriceText
import utils.SpacingDecoration
import utils.ToastUtils
import utils.ViewUtils
import utils.setup
import viewmodel.AvatarEditViewModel
import viewmodel.ProTimerTask
import viewmodel.TaskEvent
import viewmodel.TaskMonitor
import avataredit.editProProm
import avataredit.ivRedrawPro
import avataredit.ivReversePro
import dialogbase.close
import prompt.closable
import prompt.finishProgress
import prompt.imageRes
import prompt.message
import prompt.onButtonClick
import utils.setProBackground
import viewmodel.id

class AvatarEditActivity :
    BaseActivity<ActivityAvatarEditBinding, AvatarEditViewModel>(),
    View.OnClickListener {
    companion object {
        @JvmStatic
        fun callSuperBackPressed(activity: AvatarEditActivity) {
            activity.superOnBackPressed()
        }

        // Scrolls the tab strip to the tab that contains the avatar at the given position
        @JvmStatic
        fun syncTabWithAvatar(activity: AvatarEditActivity, position: Int) {
            val avatarItems = activity.avatarItems
            if (avatarItems.isEmpty()
                || position <= -1 || position >= activity.avatarAdapter().itemCount
            ) {
                return
            }
            val targetPosition = activity.tabs.indexOfFirst { tab ->
                tab.items.firstOrNull { it.id == avatarItems[position].id } != null
            }
            if (targetPosition == -1 || targetPosition == activity.tabAdapter().selectedPosition) return
            val childView = activity.tabLayoutManager?.getChildAt(targetPosition)
            if (childView != null) {
                activity.tabItemWidth = childView.width
            }
            val off = DensityUtils.screenWidth(activity) / 2 - activity.tabItemWidth / 2
            activity.tabLayoutManager?.scrollToPositionWithOffset(targetPosition, off)
            val adapter = activity.tabAdapter()
            val previous = adapter.selectedPosition
            if (previous == targetPosition) return
            adapter.selectedPosition = targetPosition
            adapter.notifyItemRangeChanged(
                min(previous, targetPosition),
                abs(previous - targetPosition) + 1,
                AvatarTabAdapter.PAYLOAD_SELECT
            )
        }

        @JvmStatic
        suspend fun handleAvatarState(activity: AvatarEditActivity, state: AvatarState) {
            when (state) {
                is AvatarState.Progress -> {
                    activity.updateProgress(state.progress, false)
                }

                is AvatarState.Success -> {
                    val item = activity.avatarAdapter().findItem(activity.pendingResult)
                    if (!activity.keepFreeReverse) {
                        ResourceHelper.putBoolean(ResourceHelper.Keys.freeReverseKey, false)
                        ViewUtils.setVisible(activity.vb.ivReversePro, !ResourceHelper.isPro())
                    }
                    activity.updateProgress(100, false)
                    val result = activity.pendingResult
                    if (BitmapUtils.isValid(state.bitmap) && result != null) {
                        val list = activity.results
                        list.add(result)
                        activity.vb.indicator.setPageCount(list.size)
                        activity.pagerAdapter().notifyDataSetChanged()
                        activity.vb.viewPager.setCurrentItem(list.size - 1, false)
                        activity.avatarAdapter().notifyDataSetChanged()
                        activity.updatePageNumber()
                        activity.selectedAvatarPosition = activity.avatarAdapter().selectedPosition
                        activity.updateProViews()
                    } else {
                        activity.showNoCreditsDialog()
                    }
                    dismissProgress(activity)
                    activity.vm.refreshCredits()
                    if (item != null && item.type == 3 && !ResourceHelper.isPro()) {
                        activity.togglePanel(true, null)
                    } else {
                        activity.togglePanel(false, null)
                    }
                }

                is AvatarState.Failure -> {
                    dismissProgress(activity)
                    if (state.code != 1040) {
                        activity.showNoCreditsDialog()
                    }
                    activity.avatarAdapter().select(activity.selectedAvatarPosition)
                    val item = activity.avatarAdapter().getItem(activity.avatarAdapter().selectedPosition)
                    if (item != null) {
                        if (item.type == 3 && !ResourceHelper.isPro()) {
                            activity.togglePanel(true, null)
                        } else {
                            activity.togglePanel(false, null)
                        }
                    }
                    Logger.d(
                        activity.tag,
                        "request Ai Avatar error: " +
                                state.code + ": " + state.message
                    )
                    activity.vm.refreshCredits()
                }

                else -> Unit
            }
        }

        @JvmStatic
        fun dismissProgress(activity: AvatarEditActivity) {
            activity.progressFragment?.finishProgress()
            activity.progressFragment = null
        }
    }

    var pendingRetry = 0

    var keepFreeReverse = false

    var showFlipper = false

    var promoJob: Job? = null

    var unlockDialog: UnlockDialog? = null
    var effectBottomBinding: LayoutAvatarOnlyEffectBottomBinding? = null

    var creditsDialog: PromptDialog? = null
    var progressFragment: ProgressFragment? = null
    var currentPage = 0
    var avatarLayoutManager: ScrollableLayoutManager? = null
    var tabLayoutManager: LinearLayoutManager? = null
    var pendingResult: AvatarResult? = null
    var panelAnimator: ValueAnimator? = null

    val tag: String = StringDecoder.decode("", "")
    val imageCache = ImageCache.from(this)
    val tabs = ArrayList<AvatarTab>()
    val avatarItems = ArrayList<AvatarItem>()
    val tabAdapterLazy: Lazy<AvatarTabAdapter> = lazy(TabAdapterProvider(19))
    val avatarAdapterLazy: Lazy<AvatarAdapter> = lazy(AvatarAdapterSupplier(22))
    val pagerAdapterLazy: Lazy<AvatarPagerAdapter> = lazy(PagerAdapterCreator(17))
    var tabItemWidth = -1
    var styleName = ""
    var styleId = ""
    var avatarType = StringDecoder.decode("", "")
    var selectedAvatarPosition = -1
    var unlockPanelShown = true
    val clickedEvents = ArrayList<String>()

    val statusMonitor: Lazy<TaskMonitor> = lazy(StatusMonitorProvider(this, 0))

    val initialResults: Lazy<ArrayList<AvatarResult>?> = lazy(ResultsExtraProvider(this, 11))

    val sourceTypeLazy: Lazy<Int> = lazy(SourceTypeProvider(this, 15))

    val results = ArrayList<AvatarResult>()
    var skipNextScroll = true
    val panelHeight: Lazy<Int> = lazy(PanelHeightProvider(this, 0))

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            if (state != ViewPager2.SCROLL_STATE_IDLE) return
            if (ViewUtils.isVisible(vb.rvAvatarTab)) {
                val item = results[currentPage]
                val avatarItem = avatarAdapter().findItem(item)
                if (avatarItem != null && avatarItem.type == 3 && !ResourceHelper.isPro()) {
                    togglePanel(true, null)
                } else {
                    togglePanel(false, null)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            currentPage = position
            updatePageNumber()
            val item = results[position]
            val index = avatarItems.indexOfFirst { it.id == item.id }
            if (index == -1) return
            if (!skipNextScroll) {
                syncTabWithAvatar(this@AvatarEditActivity, index)
                scrollAvatarTo(index)
            }
            skipNextScroll = false
            avatarAdapter().select(index)
            selectedAvatarPosition = avatarAdapter().selectedPosition
        }
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    fun avatarAdapter(): AvatarAdapter = avatarAdapterLazy.value

    fun sourceType(): Int = sourceTypeLazy.value

    fun pagerAdapter(): AvatarPagerAdapter = pagerAdapterLazy.value

    fun tabAdapter(): AvatarTabAdapter = tabAdapterLazy.value

    override fun getTAG(): String {
        return tag
    }

    override fun getVB() = ActivityAvatarEditBinding.inflate(layoutInflater)

    override fun getVMClass(): Class<AvatarEditViewModel> {
        return AvatarEditViewModel::class.java
    }

    override fun onBackPressed() {
        if (FragmentFinder.isShowing(this, OverlayFragment::class.java)) {
            (FragmentFinder.find(this, OverlayFragment::class.java) as? OverlayFragment)?.close()
            return
        }
        if (FragmentFinder.isShowing(this, ProgressFragment::class.java)) {
            return
        }
        val item = results[currentPage]
        val avatarItem = avatarAdapter().findItem(item)
        val isProSource = sourceType() == 3
        try {
            val bottomSheetDialog = BottomSheetDialog(this, R.style.StoragePermissionDialog)
            val view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_discard, null)
            bottomSheetDialog.setContentView(view)
            (view.parent as View).setBackgroundResource(R.color.transparent)

            val ivDiscardPro = view.findViewById<AppCompatImageView>(NPFog.d(2133127639))
            if (!isProSource && (avatarItem == null || avatarItem.type != 3)) {
                ViewUtils.setVisible(ivDiscardPro, !ResourceHelper.isPro())
            } else {
                ViewUtils.setVisible(ivDiscardPro, false)
            }

            view.findViewById<View>(NPFog.d(2133127723))
                ?.setOnClickListener(LeaveClickListener(bottomSheetDialog, this, item, avatarItem))
            view.findViewById<View>(NPFog.d(2133128172))
                ?.setOnClickListener(StayClickListener(bottomSheetDialog, this))
            bottomSheetDialog.show()
        } catch (e: Exception) {
            Logger.d(
                StringDecoder.decode("", ""),
                e.message.toString()
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        statusMonitor.value.events.observe(this, this)
        if (bundle != null) {
            val json = bundle.getString(StringDecoder.decode("", ""))
            if (json != null) {
                val list = bundle.getParcelableArrayList<AvatarResult>(json)
                    ?: ArrayList()
                results.clear()
                results.addAll(list)
            }
            pendingResult = bundle.getParcelable(StringDecoder.decode("", ""))
        }

        val priceKey = StringDecoder.decode("", "")
        val priceDefault = StringDecoder.decode("", "")
        vb.tvFreePro.text = getString(
            R.string.one_time_purchase_to_unlock,
            TextDefaults.orDefault(PriceText.format(ResourceHelper.getString(priceKey, priceDefault)), "0")
        )

        val bitmap = imageCache.getBitmap()
        pagerAdapter().originalBitmap = BitmapCopier.copy(bitmap)

        if (bundle == null) {
            val value = initialResults.value
            results.addAll(value ?: ArrayList())
        }
        pagerAdapter().submitList(results)

        if (CampaignConfig.isPromoActive) {
            CampaignConfig.Remote.fetch(
                PromoCallback(this, 5)
            )
        }

        tabLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        vb.rvAvatarTab.setup(tabAdapter(), layoutManager = tabLayoutManager)
        avatarLayoutManager = ScrollableLayoutManager(this)
        val rvAvatar = vb.rvAvatar
        rvAvatar.addItemDecoration(SpacingDecoration(AvatarSpacing(0), rvAvatar))
        rvAvatar.setup(avatarAdapter(), layoutManager = avatarLayoutManager)
        vb.viewPager.adapter = pagerAdapter()
        val initial = initialResults.value
        if (initial != null && !initial.isEmpty()) {
            val first = initialResults.value?.get(0)
            if (first != null) {
                avatarType = first.type
                styleName = first.style
                styleId = first.id
            }
        }
        val eventName = when (avatarType) {
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
        BitmapCopier.runOnUi(this, EventRunnable(1, this, eventName))
        updatePageNumber()
        lifecycleScope.launch(block = StateCollector(this, null))
        if (!ResourceHelper.isPro() && !CampaignConfig.isPromoActive) {
            promoJob?.cancel(null)
            promoJob = BitmapCopier.launchJob(lifecycleScope, null, ProTimerTask(this, 2))
        }
        ViewUtils.setClickListener(
            this,
            vb.iconBack,
            vb.editPro,
            vb.editProProm,
            vb.save,
            vb.cvfFlipper,
        )
        vb.cvfFlipper.setProBackground(R.drawable.bg_pro_enable)
        ViewUtils.setClickListener(
            this,
            vb.btnReverse,
            vb.tvUnlock
        )
        ViewUtils.setClickListener(
            this,
            vb.tvFreePro,
        )
        vb.ivCompare.setOnTouchListener(CompareTouchListener(this, 1))

        vb.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        tabAdapter().onItemClick =
            TabClickListener(this, 7)
        avatarAdapter().onItemClick =
            AvatarClickListener(this, 2)
        vb.rvAvatar.addOnScrollListener(AvatarScrollListener(this))
        updateProViews()
        Looper.myQueue()
            .addIdleHandler(
                IdleInitHandler(
                    this,
                    0
                )
            )
    }

    fun togglePanel(
        show: Boolean,
        animationEndListener: (() -> Unit)?
    ) {
        if (unlockPanelShown == show) {
            animationEndListener?.invoke()
            return
        }
        if (show || sourceType() == 3) {
            ViewUtils.setSecure(window)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        unlockPanelShown = show
        val fromValue =
            if (show) -panelHeight.value else 0
        val toValue =
            if (!show) -panelHeight.value else 0
        panelAnimator?.cancel()
        panelAnimator = ValueAnimator.ofInt(fromValue, toValue)
        panelAnimator?.run {
            addUpdateListener(
                PanelUpdateListener(
                    this@AvatarEditActivity,
                    2
                )
            )
            addListener(
                PanelAnimatorListener(
                    animationEndListener
                )
            )
            duration = 200
            start()
        }
    }

    fun logSaveClick(id: String) {
        if (id in clickedEvents) return
        clickedEvents.add(id)
        EventLogger.logEvent(
            this,
            Event.AvatarSave,
            id + "Click",
            true
        )
    }

    fun updatePageNumber() {
        vb.tvPageNumber.text = (currentPage + 1).toString() + "/" + results.size
        vb.indicator.setCurrentPage(currentPage)
        updateProBadge()
    }

    fun showNoCreditsDialog() {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        PromptDialog()
            .apply {
                creditsDialog = this
                title = resources.getString(NPFog.d(2134700160))
                message = resources.getString(NPFog.d(2134700161))
                imageRes = R.drawable.img_no_credits
                closable = true
                buttonText = resources.getString(NPFog.d(2134700542))
                onButtonClick = CreditsAction()
            }.apply {
                ParamChecker.show(
                    "",
                    "",
                    supportFragmentManager,
                    this,
                    supportFragmentManager
                )
            }
    }

    fun updateProViews() {
        if (ResourceHelper.isPro()) {
            ViewUtils.setVisible(vb.tvFreePro, false)
            ViewUtils.setVisible(vb.editPro, false)
            ViewUtils.setVisible(vb.cvfFlipper, false)
            ViewUtils.setVisible(vb.editProProm, false)
            return
        }
        if (CampaignConfig.isPromoActive) {
            ViewUtils.setVisible(vb.editProProm, true)
            return
        }
        when (showFlipper) {
            true -> {
                ViewUtils.setVisible(vb.cvfFlipper, true)
                ViewUtils.setVisible(vb.tvFreePro, false)
                ViewUtils.setVisible(vb.editPro, false)
            }

            else -> {
                if (ResourceHelper.getBoolean(ResourceHelper.Keys.freeProKey(), false)) {
                    ViewUtils.setVisible(vb.tvFreePro, true)
                    ViewUtils.setVisible(vb.editPro, false)
                } else {
                    ViewUtils.setVisible(vb.tvFreePro, false)
                    ViewUtils.setVisible(vb.editPro, true)
                }
                ViewUtils.setVisible(vb.cvfFlipper, false)
            }
        }
    }

    fun showProgress(progress: Int?) {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        if (progressFragment != null) return

        val bundle = Bundle()
        bundle.putInt(StringDecoder.decode("", ""), progress!!)
        val fragment = if (FragmentFinder.isShowing(this, ProgressFragment::class.java)) {
            null
        } else {
            Navigator.showFragment(this, ProgressFragment::class.java, bundle, 2131362436, false, false)
        }
        val shown = fragment as? ProgressFragment
        progressFragment = shown
        shown?.setProgress(progress)
    }

    fun showUnlockDialog() {
        unlockDialog = (Navigator.newDialog(
            this,
            UnlockDialog::class.java, Bundle()
        ) as UnlockDialog).apply {
            showIn(supportFragmentManager)
            onConfirm = ConfirmAction(this@AvatarEditActivity, 7)
            onCancel = CancelAction(this@AvatarEditActivity, 6)
        }
    }

    fun updateProgress(progress: Int, force: Boolean) {
        if (progressFragment == null && (progress < 10 || force)) {
            showProgress(RandomUtils.nextInt(5, 9))
        } else {
            if (FragmentFinder.isShowing(this, ProgressFragment::class.java)) {
                progressFragment?.setProgress(
                    progress
                )
            } else if (progress < 100) {
                showProgress(
                    progress
                )
            }
        }
    }

    fun updateProBadge() {
        val size = results.size
        if (currentPage < 0 || currentPage >= size) return
        val item = results[currentPage]
        val avatarItem = avatarAdapter().findItem(item)
        ViewUtils.setVisible(
            vb.ivPro,
            (sourceType() == 3 || avatarItem != null && avatarItem.isPro)
                    && !ResourceHelper.isPro()
        )
    }

    override fun onChanged(value: TaskEvent) {
        Logger.d(
            tag,
            "onChanged: $value"
        )
        if (value.id == statusMonitor.value.currentId) {
            if (pendingRetry >= 0) {
                requestAvatar()
            } else {
                dismissProgress(this)
            }
        }
    }

    fun requestAvatar() {
        val bean = pendingResult ?: return
        val bitmap = imageCache.getBitmap()
        vm.generate(
            bean.style, bean, bitmap
        )
    }

    fun scrollAvatarTo(position: Int) {
        if (avatarLayoutManager == null) return
        if (position > 0 &&
            position != avatarAdapter().itemCount - 1
        ) {
            avatarLayoutManager?.scrollToPositionWithOffset(
                position,
                DensityUtils.dp2px(this, 86f).toInt() / 2
            )
        } else avatarLayoutManager?.scrollToPositionWithOffset(position, 0)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onProObserve(b: Boolean?) {
        ViewUtils.setVisible(vb.layoutAdContainer, !ResourceHelper.isPro())
        if (b == true) {
            ViewUtils.setVisible(vb.editPro, false)
            ViewUtils.setVisible(vb.cvfFlipper, false)
            ViewUtils.setVisible(vb.tvFreePro, false)
            ViewUtils.setVisible(vb.ivPro, false)
            ViewUtils.setVisible(vb.editProProm, false)
            ViewUtils.setVisible(vb.ivReversePro, false)
            ViewUtils.setVisible(effectBottomBinding?.ivRedrawPro, false)
            togglePanel(false, null)
            avatarAdapter().notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        unlockDialog?.dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.setVisible(vb.layoutAdContainer, !ResourceHelper.isPro())
        if (RewardState.earned) {
            RewardState.earned = false
            unlockDialog?.dismissDialog()
            requestAvatar()
        }
    }

    override fun onClick(v: View) {
        if (!ClickGuard.canClick(StringDecoder.decode("", ""))) {
            return
        }
        val id = v.id
        when {
            id == vb.iconBack.id -> onBackPressed()

            id == vb.save.id -> {
                if (!ResourceHelper.isPro()
                    && (unlockPanelShown || sourceType() == 3)
                ) {
                    val bundle = Bundle()
                    bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    Navigator.openProPage(this, bundle)
                    return
                }
                val item = results.getOrNull(currentPage)
                if (item != null && item.alreadySaved) {
                    val msg = getString(NPFog.d(2134700416))
                    ToastUtils.show(App.appContext, 0, msg)
                    return
                }
                lifecycleScope.launch(
                    Dispatchers.IO,
                    block = SaveAvatarTask(this, null)
                )
            }

            id == vb.btnReverse.id -> {
                if (!NetworkUtils.isConnected(
                        this
                    )
                ) {
                    BitmapCopier.runOnUi(
                        this,
                        RetryAction(
                            this,
                            15
                        )
                    )
                    return
                }
                val hasFreeReverse = ResourceHelper.getBoolean(ResourceHelper.Keys.freeReverseKey, true)
                if (!ResourceHelper.isPro()
                    && !hasFreeReverse
                ) {
                    val bundle = Bundle()
                    bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    Navigator.openProPage(this, bundle)
                    return
                }
                if (avatarItems.isEmpty()) return
                vm.regenerate = false
                val pos = avatarAdapter().selectedPosition
                val selected = avatarItems[pos]
                val targetItem =
                    results.findLast { it.id == selected.id }
                if (targetItem != null && pos != selectedAvatarPosition) {
                    vb.viewPager.setCurrentItem(results.indexOf(targetItem), false)
                    avatarAdapter().select(pos)
                    return
                }
                styleName = selected.style
                styleId = selected.id
                pendingResult = AvatarResult(avatarType, styleName, styleId)
                if (!ResourceHelper.isPro() && selected.type != 3) {
                    showUnlockDialog()
                    return
                }
                avatarAdapter().select(pos)
                updateProgress(RandomUtils.nextInt(5, 9), true)
                requestAvatar()
            }

            id == R.id.online_button -> {
                if (!NetworkUtils.isConnected(
                        this
                    )
                ) {
                    BitmapCopier.runOnUi(
                        this,
                        RetryAction(
                            this,
                            15
                        )
                    )
                    return
                }
                if (!ResourceHelper.isPro()) {
                    val bundle = Bundle()
                    bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    Navigator.openProPage(this, bundle)
                    return
                }
                val item = results[currentPage]
                pendingResult = AvatarResult(
                    item.type, item.style, item.id
                )
                vm.regenerate = true
                updateProgress(RandomUtils.nextInt(5, 9), true)
                requestAvatar()
            }

            id == vb.tvUnlock.id -> {
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                Navigator.openProPage(this, bundle)
            }

            id == vb.editPro.id || id == vb.cvfFlipper.id
                    || id == vb.editProProm.id -> {
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                Navigator.openProPage(this, bundle)
            }

            id == vb.tvFreePro.id -> {
                Navigator.openProPage(
                    this,
                    Bundle().apply {
                        putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        putBoolean(StringDecoder.decode("", ""), true)
                    }
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        outState.putParcelableArrayList(
            StringDecoder.decode("", ""),
            results
        )
        pendingResult?.let {
            outState.putParcelable(StringDecoder.decode("", ""), it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vb.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        vb.rvAvatar.clearOnScrollListeners()
        BitmapUtils.recycle(pagerAdapter().originalBitmap)
    }
}
