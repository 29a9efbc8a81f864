package app.subscribe

import app.ui.BaseAdapter
import analytics.Analytics
import analytics.PageType
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import billing.BillingManager
import billing.ExternalPurchaseListener
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.portrait.listeners.CoroutineUtils
import common.NetworkChecker
import app.dialog2.TypeDialog
import dispatch.DispatcherHolder
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterResultPageBinding
import faceapp.photoeditor.face.databinding.FragmentPortraitProBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.SubsProViewModel
import app.settings.ui.BindingViewHolder
import kotlinx.coroutines.launch
import navigation.DialogLauncher
import app.lookup.SettingsStore
import app.face.coroutines.FormatArgs
import app.face.coroutines.PageViewModel
import app.support.AppHelper
import util.AppUtils
import app.bitmap.FileShareUtils
import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import zoom.AppRequestManager
import zoom.PagerScrollListener
import kotlin.math.abs
import kotlin.math.min

class PortraitProFragment : CommonFragment(), View.OnClickListener {

    override val screenName: String = AppHelper.decodeString("", "")

    companion object {
        const val requestCode = 0
    }

    private val pagerAdapter by lazy {
        ResultPageAdapter()
    }
    private val skuIds: ArrayList<String> by lazy {
        arguments?.getStringArrayList(AppHelper.decodeString("", "")) ?: ArrayList()
    }
    private val planName: String by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }
    private val coverImageUrl: String by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }
    private val imagePath: String by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }
    private val sourcePage: String by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }
    private val subsViewModel: PageViewModel by lazy {
        val provider = ViewModelProvider(
            requireAppCompatActivity().viewModelStore,
            requireAppCompatActivity().defaultViewModelProviderFactory
        )
        provider[PageViewModel::class.java]
    }

    private var iconAnimator: AnimatorSet? = null
    private var isYearlySelected: Boolean = false
    private var progressDialog: ProgressDialog? = null
    private var yearlyDesc = ""
    private var monthlyDesc = ""
    private var currentPosition = 0
    private var itemWidth = 0

    private val pageScrollListener: PagerScrollListener = object : PagerScrollListener() {
        val MIN_SCALE: Float = 0.88f
        val MAX_SCALE: Float = 1.0f

        override fun onScroll() {
            val childCount: Int = binding.viewPager.childCount
            for (i in 0 until childCount) {
                val child: View = binding.viewPager.getChildAt(i)
                val offset: Int = child.left - itemWidth / 2
                val rate: Float = min(1.0, abs(offset.toDouble()) * 1.0f / child.width).toFloat()
                val scale: Float = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * rate
                if (child is ViewGroup && child.childCount > 0) {
                    var j: Int = 0
                    while (j < (child as ViewGroup).getChildCount()) {
                        val grandChild: View = (child as ViewGroup).getChildAt(j)
                        if (grandChild !is ShapeableImageView ||
                            grandChild.getId() == R.id.vBg
                        ) {
                            grandChild.setAlpha((scale - MIN_SCALE) / (MAX_SCALE - MIN_SCALE))
                        }
                        ++j
                    }
                }
                child.setScaleX(scale)
                child.setScaleY(scale)
            }
        }

        override fun onPageChanged(position: Int) {
            currentPosition = position
        }
    }

    override fun getViewModelClass() = SubsProViewModel::class.java

    override fun subscribeFlows() {
        lifecycleScope.launch {
            subsStateSync(this@PortraitProFragment)
        }

        SettingsStore.observe(
            SettingsStore.Keys.purchaseStateKey(),
            lifecycleScope,
            subsChangeHandler()
        )

        if (SettingsStore.isEnabled()) {
            showSubscribeDialog()
        }
    }

    override fun setClickListeners() {
        ViewUtils.setClickListeners(
            this,
            binding.ivBack,
            binding.btnYear,
            binding.btnMonth,
            binding.layoutBuy,
            binding.tvSubscribeRestore,
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.logEvent(mContext, PageType.PackPurchase, "PV_" + sourcePage, true)
        requireAppCompatActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this@PortraitProFragment))

        itemWidth = AppUtils.dpToPx(mContext, 120f).toInt()
        binding.viewPager.setPadding(itemWidth / 2, 0, itemWidth / 2, 0)
        binding.viewPager.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
        binding.viewPager.setAdapter(pagerAdapter)

        pagerAdapter.submitList(skuIds)

        binding.viewPager.setClipChildren(false)
        if (binding.viewPager.getOnFlingListener() != null) {
            binding.viewPager.setOnFlingListener(null)
        }
        // start in the middle of the endless list, aligned to the first item
        if(pagerAdapter.currentItems.size > 2) {
            currentPosition = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % pagerAdapter.currentItems.size
        }
        PagerSnapHelper().attachToRecyclerView(binding.viewPager)
        binding.viewPager.addOnScrollListener(pageScrollListener)
        binding.viewPager.scrollToPosition(currentPosition)

        binding.tvTerms.text = termsText()
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()

        binding.btnContinue.postDelayed({
            val animator = ObjectAnimator.ofFloat(binding.ivContinue, View.TRANSLATION_X, 0f, 16f, 0f)
            animator.duration = 1000L
            animator.repeatCount = ValueAnimator.INFINITE
            iconAnimator = AnimatorSet().apply {
                play(animator)
                start()
            }
        }, 200L)
        updatePlanSelection(false)
    }

    fun updatePlanSelection(isYearly: Boolean) {
        isYearlySelected = isYearly
        binding.btnYear.isSelected = isYearly
        binding.btnMonth.isSelected = !isYearly
        binding.ivMonthIcon.isSelected = binding.btnMonth.isSelected
        binding.ivYearIcon.isSelected = binding.btnYear.isSelected
    }

    fun showSubscribeDialog() {
        if (!SettingsStore.getBoolean(SettingsStore.Keys.proDialogKey(), true)) {
            val type = FormatArgs(4097, arrayOf<Any>(planName))
            subsViewModel.pageState.value = type
            DialogLauncher.close(requireAppCompatActivity(), PortraitProFragment::class.java)
            return
        }

        lifecycleScope.launch(CoroutineUtils.createDefault()) {
            syncProState()
        }
        val bundle = Bundle()
        bundle.putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
        val typeDialog = TypeDialog()
        if (!isAdded) {
            return
        }
        val commonText = if (isYearlySelected) getString(2131755291) else getString(2131755293)
        val description = if (isYearlySelected) getString(2131755292) else ""
        typeDialog.title = commonText
        typeDialog.content = description
        typeDialog.iconRes = R.drawable.img_popup_win2
        typeDialog.cancelOnTouchOutside = true
        typeDialog.buttonText = FileShareUtils.getResString(2131755439)
        typeDialog.dismissListener = UriUtils(this)
        typeDialog.show(requireAppCompatActivity().supportFragmentManager)

        binding.root.postDelayed({
            typeDialog.dismiss()
        }, 3000L)
    }

    override fun onDestroyView() {
        binding.ivContinue.clearAnimation()
        iconAnimator?.cancel()
        iconAnimator = null
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.ivBack.getId() -> {
                DialogLauncher.close(requireAppCompatActivity(), PortraitProFragment::class.java)
            }

            binding.btnYear.getId() -> {
                binding.tvBuyDesc.text = yearlyDesc
                updatePlanSelection(true)
            }

            binding.btnMonth.getId() -> {
                binding.tvBuyDesc.text = monthlyDesc
                updatePlanSelection(false)
            }

            binding.layoutBuy.getId() -> {
                lifecycleScope.launch(DispatcherHolder.main) {
                    Analytics.logEvent(mContext, PageType.PackPurchase, "Click_" + sourcePage + "_" + (if (isYearlySelected) "Yearly" else "Monthly"), true)
                    lifecycleScope.launch(DispatcherHolder.main) {
                        (viewModel as SubsProViewModel).syncSubs(requireAppCompatActivity(), isYearlySelected)
                    }
                }
            }
            binding.tvSubscribeRestore.getId() -> {
                if (!NetworkChecker.isOnline(requireAppCompatActivity())) {
                    ToastUtils.showToast(App.appContext, 0, requireAppCompatActivity().getString(2131755408))
                } else {
                    progressDialog = ProgressDialog.show(
                        requireAppCompatActivity(),
                        null,
                        requireAppCompatActivity().getString(2131755311)
                    )
                    val dialog = progressDialog
                    if (dialog != null) {
                        dialog.setCancelable(true)
                    }
                    BillingManager.externalListener = ExternalPurchaseListener(RestorePurchaseListener(this))
                    val billingClient = BillingManager.billingClient
                    billingClient.runWhenConnected { billingClient.restorePurchases() }
                }
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return FragmentPortraitProBinding.inflate(inflater, group, false)
    }

    inner class ResultPageAdapter : BaseAdapter<String, AdapterResultPageBinding>() {

        override fun getItemCount(items: List<String>): Int {
            return if (items.size < 3) {
                items.size
            } else {
                Integer.MAX_VALUE // for infinite scroll
            }
        }

        override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: String?) {
            val binding = (holder as BindingViewHolder<*>).binding as AdapterResultPageBinding
            ViewUtils.setVisibleOrGone(binding.iconLarge, false)
            ViewUtils.setVisibleOrGone(binding.layoutSaved, false)
            ViewUtils.setVisibleOrGone(binding.viewBorder, true)
            ViewUtils.setVisibleOrGone(binding.ivPicArrow, true)
            ViewUtils.setVisibleOrGone(binding.ivFacePic, true)

            val item: String? = getItem(position % currentItems.size)
            if (item != null) {
                val context = currentContext()
                (Glide.with(context) as AppRequestManager).loadString(item).into(binding.ivResultPage)
            }
            val context = currentContext()
            (Glide.with(context) as AppRequestManager).loadString(coverImageUrl).into(binding.ivFacePic)
        }

        override fun createViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(parent, AdapterResultPageBinding::inflate)
        }
    }
}
