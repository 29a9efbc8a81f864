package app.subscribe

import app.ui.BaseAdapter
import app.analytics.Analytics
import app.analytics.PageType
import android.animation.Animator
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
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.billing.RestoreCallback
import app.billing.BillingManager
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.portrait.listeners.CoroutineUtils
import app.network.NetworkUtils
import app.dialog2.TypeDialog
import kotlinx.coroutines.Dispatchers
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterResultPageBinding
import faceapp.photoeditor.face.databinding.FragmentPortraitProBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.SubsProViewModel
import app.settings.ui.BindingViewHolder
import kotlinx.coroutines.launch
import app.component.DialogLauncher
import app.lookup.SettingsStore
import app.face.coroutines.FormatArgs
import app.face.coroutines.PageViewModel
import app.support.AppHelper
import app.bitmap.AppUtils
import app.bitmap.FileShareUtils
import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import zoom.AppRequestManager
import zoom.SnapScrollListener
import kotlin.math.abs
import kotlin.math.min

class PortraitProFragment : CommonFragment<FragmentPortraitProBinding, SubsProViewModel>(), View.OnClickListener {

    override val logTag: String = AppHelper.decodeString("", "")

    companion object {
        const val requestCode = 0
    }

    private val pagerAdapter by lazy {
        ResultPageAdapter()
    }
    private val skuIds: ArrayList<String> by lazy {
        arguments?.getStringArrayList(AppHelper.decodeString("", "")) ?: ArrayList()
    }
    val planName: String by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }
    private val coverImageUrl: String by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }
    private val imagePath: String by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }
    val sourcePage: String by lazy {
        arguments?.getString(AppHelper.decodeString("", "")) ?: ""
    }
    val pageViewModel = lazy {
        val provider = ViewModelProvider(
            requireAppCompatActivity().viewModelStore,
            requireAppCompatActivity().defaultViewModelProviderFactory
        )
        provider[PageViewModel::class.java]
    }

    private var iconAnimator: AnimatorSet? = null
    private var iconStarter: Runnable? = null
    var lightAnimator: Animator? = null
    private var isYearlySelected: Boolean = false
    var progressDialog: ProgressDialog? = null
    var yearlyDesc = ""
    var monthlyDesc = ""
    private var currentPosition = 0
    private var itemWidth = 0

    private val pageScrollListener: SnapScrollListener = object : SnapScrollListener() {
        val MIN_SCALE: Float = 0.88f
        val MAX_SCALE: Float = 1.0f

        override fun onSnapSettled() {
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

        override fun onSnapPositionChanged(position: Int) {
            currentPosition = position
        }
    }

    // The names this page reads its host, context and terms text under.
    fun requireAppCompatActivity(): AppCompatActivity = appActivity

    val mContext: Context get() = appContext

    fun termsText(): CharSequence = buildPolicyText()

    override fun getViewModelClass() = SubsProViewModel::class.java

    override fun initData() {
        lifecycleScope.launch {
            PortraitProInitData(this@PortraitProFragment).initData()
        }

        SettingsStore.observe(
            SettingsStore.Keys.settingKey46,
            lifecycleScope
        ) { PurchaseStateCollector(this)(it as Boolean?) }

        if (SettingsStore.isEnabled()) {
            showSubscribeDialog()
        }
    }

    override fun initListeners() {
        ViewUtils.setClickListeners(
            this,
            binding.ivBack,
            binding.btnYear,
            binding.btnMonth,
            binding.layoutBuy,
            binding.tvSubscribeRestore,
        )
    }

    override fun initArguments(arguments: Bundle?) {
        Analytics.logEventWithAction(mContext, PageType.PackPurchase, "PV_" + sourcePage, true)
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
        if(pagerAdapter.items.size > 2) {
            currentPosition = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % pagerAdapter.items.size
        }
        PagerSnapHelper().attachToRecyclerView(binding.viewPager)
        binding.viewPager.addOnScrollListener(pageScrollListener)
        binding.viewPager.scrollToPosition(currentPosition)

        binding.tvTerms.text = termsText()
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()

        val starter = object : Runnable {
            override fun run() {
                if (iconStarter !== this) return
                iconStarter = null
                val animator = ObjectAnimator.ofFloat(binding.ivContinue, View.TRANSLATION_X, 0f, 16f, 0f)
                animator.duration = 1000L
                animator.repeatCount = ValueAnimator.INFINITE
                iconAnimator = AnimatorSet().apply {
                    play(animator)
                    start()
                }
            }
        }
        iconStarter = starter
        binding.btnContinue.postDelayed(starter, 200L)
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
        if (!SettingsStore.getBoolean(SettingsStore.Keys.settingKey50, true)) {
            val type = FormatArgs(4097, arrayOf<Any>(planName))
            pageViewModel.value.pageState.value = type
            DialogLauncher.removeFragment(requireAppCompatActivity(), PortraitProFragment::class.java)
            return
        }

        // the thank-you dialog is shown once
        lifecycleScope.launch(Dispatchers.Default) {
            SettingsStore.put(SettingsStore.Keys.settingKey50, false)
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
        typeDialog.dismissListener = ReportAndDismissListener(this)
        typeDialog.show(requireAppCompatActivity().supportFragmentManager)

        binding.root.postDelayed({
            typeDialog.dismiss()
        }, 3000L)
    }

    override fun onDestroyView() {
        iconStarter?.let { binding.btnContinue.removeCallbacks(it) }
        iconStarter = null
        binding.ivContinue.clearAnimation()
        iconAnimator?.cancel()
        iconAnimator = null
        lightAnimator?.cancel()
        lightAnimator = null
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.ivBack.getId() -> {
                DialogLauncher.removeFragment(requireAppCompatActivity(), PortraitProFragment::class.java)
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
                lifecycleScope.launch(Dispatchers.Main) {
                    Analytics.logEventWithAction(mContext, PageType.PackPurchase, "Click_" + sourcePage + "_" + (if (isYearlySelected) "Yearly" else "Monthly"), true)
                    lifecycleScope.launch(Dispatchers.Main) {
                        SubsProViewModel.launchPurchase(requireAppCompatActivity(), isYearlySelected)
                    }
                }
            }
            binding.tvSubscribeRestore.getId() -> {
                if (!NetworkUtils.isNetworkAvailable(requireAppCompatActivity())) {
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
                    BillingManager.externalListener = RestoreCallback(ResultToastHandler(this))
                    val billingClient = BillingManager.billingClient
                    billingClient.runWhenConnected { billingClient.restorePurchases() }
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentPortraitProBinding {
        return FragmentPortraitProBinding.inflate(inflater, group, false)
    }

    inner class ResultPageAdapter : BaseAdapter() {

        override fun getItemCount(): Int {
            return if (items.size < 3) {
                items.size
            } else {
                Integer.MAX_VALUE // for infinite scroll
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
            val binding = (holder as BindingViewHolder<*>).binding as AdapterResultPageBinding
            ViewUtils.setVisibleOrGone(binding.iconLarge, false)
            ViewUtils.setVisibleOrGone(binding.layoutSaved, false)
            ViewUtils.setVisibleOrGone(binding.viewBorder, true)
            ViewUtils.setVisibleOrGone(binding.ivPicArrow, true)
            ViewUtils.setVisibleOrGone(binding.ivFacePic, true)

            val item = getItem(position % items.size) as String?
            if (item != null) {
                val context = getContext()
                (Glide.with(context) as AppRequestManager).loadString(item).into(binding.ivResultPage)
            }
            val context = getContext()
            (Glide.with(context) as AppRequestManager).loadString(coverImageUrl).into(binding.ivFacePic)
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(parent, AdapterResultPageBinding::inflate)
        }
    }
}
