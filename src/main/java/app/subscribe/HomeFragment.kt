package app.subscribe

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.ViewUtils
import app.click.ClickUtils
import app.config.LocalizedConfigItem
import app.config.TextConfigItem
import app.network.NetworkUtils
import zoom.AppRequestManager
import app.network.NetworkChangeListener
import app.network.NetworkMonitor
import app.network.NetworkReceiver
import app.settings.ui.HomeMoreAdapter
import app.security.SignatureVerifier
import app.store.neural.LottieDownloadManager
import app.support.AppHelper
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity
import faceapp.photoeditor.face.databinding.FragmentHomeBinding
import faceapp.photoeditor.face.vm.GalleryViewModel
import kotlinx.coroutines.launch

class HomeFragment : BaseBindingFragment<FragmentHomeBinding, GalleryViewModel>(), View.OnClickListener, NetworkChangeListener {

    private val screenTag = AppHelper.decode("", "")
    private val editItems = ArrayList<TextConfigItem>()
    private val bannerItems = ArrayList<LocalizedConfigItem>()
    private val moreAdapter by lazy { HomeMoreAdapter() }
    private val defaultAdapter by lazy { HomeMoreAdapter() }
    private val defaultItems by lazy {
        listOf(
            TextConfigItem().apply { name =
                (AppHelper.decode("", "")) },
            TextConfigItem().apply { name =
                (AppHelper.decode("", "")) },
            TextConfigItem().apply { name =
                (AppHelper.decode("", "")) }
        )
    }

    override fun getViewModelClass(): Class<GalleryViewModel> {
        return GalleryViewModel::class.java
    }

    override val logTag: String
        get() = screenTag

    // The names this page reads its binding, view model, host, attached state and context under.
    fun bi(): FragmentHomeBinding = binding

    fun vm(): GalleryViewModel = viewModel

    fun hostActivity(): AppCompatActivity = appActivity

    fun isAttached(): Boolean = isAdded

    fun pageContext(): Context = requireContext()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    fun openEditorByType(type: Int) {
        val context = appContext

        // 类型 17 打开人像列表
        if (type == 17) {
            Analytics.logEventWithAction(context, PageType.MainClick, AppHelper.decode("", ""), true)
            Analytics.logEnumEvent(hostActivity(), PageType.Portrait_Edit)
            val activity = hostActivity()
            activity.startActivity(Intent(activity, PortraitListActivity::class.java))
            return
        }

        // 处理其他图片编辑类型
        startActivity(Intent(hostActivity(), ChoosePhotoActivity::class.java).apply {
            putExtra(AppHelper.decode("", ""), type)
        })

        // 记录分析事件
        val pageName = when (type) {
            0 -> AppHelper.decode("", "")
            3 -> AppHelper.decode("", "")
            9 -> AppHelper.decode("", "")
            12 -> AppHelper.decode("", "")
            else -> ""
        }
        if (pageName.isEmpty()) {
            return
        }
        Analytics.logEventWithAction(context, PageType.MainClick, pageName, true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = appContext
        // 比对签名片段，不一致时交由 onMismatch 处理；随机选择部分比对或完整比对
        try {
            val actual = SignatureVerifier.getSignature(context).substring(1455, 1486).toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureVerifier.seed.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureVerifier.haltJvm()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureVerifier.haltJvm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.haltJvm()
        }
        try {
            val actual = SignatureVerifier.getSignature(context).substring(668, 699).toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureVerifier.seed.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureVerifier.haltJvm()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureVerifier.haltJvm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.haltJvm()
        }
    }

    override fun onDestroyView() {
        val monitor = NetworkMonitor.getInstance()
        if (monitor.receiver != null) {
            val locked = monitor.locked
            if (!locked.get()) {
                locked.set(true)
                monitor.receiver.listeners.remove(this)
                // 没有监听者时注销广播接收器
                if (monitor.receiver.listeners.isEmpty()) {
                    val context = monitor.context
                    if (context != null) {
                        context.unregisterReceiver(monitor.receiver)
                        monitor.receiver = null
                    }
                }
                locked.set(false)
            }
        }
        super.onDestroyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bi().recyclerHomeMore.adapter = moreAdapter
        bi().recyclerHomeMore.layoutManager = LinearLayoutManager(hostActivity(), LinearLayoutManager.HORIZONTAL, false)
        ViewUtils.setClickListeners(this, bi().btnEdit, bi().ivHomeTopBanner)
        moreAdapter.onItemClickListener = ItemClickHandler(this, 0)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    vm().trendingFlow.collect { items ->
                        editItems.clear()
                        editItems.addAll(items.filter { it.storeType == 0 })
                        if (editItems.isEmpty()) {
                            bi().recyclerHomeMore.adapter = defaultAdapter
                            defaultAdapter.submitList(defaultItems)
                        } else {
                            bi().recyclerHomeMore.adapter = moreAdapter
                            moreAdapter.submitList(editItems)
                            moreAdapter.notifyDataSetChanged()
                        }
                    }
                }
                launch {
                    vm().promoFlow.collect { items ->
                        bannerItems.clear()
                        bannerItems.addAll(items)
                        ViewUtils.setViewEnabled(bi().ivHomeTopBanner, !items.isEmpty())
                        if (bannerItems.isEmpty()) {
                            return@collect
                        }
                        bannerItems[0].apply {
                            if (type == -1) {
                                bi().btnEdit.setBackgroundResource(R.drawable.bg_see_btn_zy)
                            }
                            bi().tvHomeTopTitle.text = getContextText(hostActivity())
                            bi().tvHomeTopDesc.text = getActivityText(hostActivity())
                            val context = pageContext()
                            (Glide.with(context) as AppRequestManager)
                                .loadString(iconURL).centerCrop().into(bi().ivHomeTopBanner)
                        }
                    }
                }
                launch {
                    vm().trendingFlow.collect { items ->
                        editItems.clear()
                        editItems.addAll(items.filter { it.storeType == 0 })
                        if (editItems.isEmpty()) {
                            bi().recyclerHomeMore.adapter = defaultAdapter
                            defaultAdapter.submitList(defaultItems)
                        } else {
                            bi().recyclerHomeMore.adapter = moreAdapter
                            moreAdapter.submitList(editItems)
                            moreAdapter.notifyDataSetChanged()
                        }
                    }
                }
                launch {
                    vm().promoFlow.collect { items ->
                        bannerItems.clear()
                        bannerItems.addAll(items)
                        ViewUtils.setViewEnabled(bi().ivHomeTopBanner, !items.isEmpty())
                        if (bannerItems.isEmpty()) {
                            return@collect
                        }
                        bannerItems[0].apply {
                            if (type == -1) {
                                bi().btnEdit.setBackgroundResource(R.drawable.bg_see_btn_zy)
                            }
                            bi().tvHomeTopTitle.text = getContextText(hostActivity())
                            bi().tvHomeTopDesc.text = getActivityText(hostActivity())
                            val context = pageContext()
                            (Glide.with(context) as AppRequestManager)
                                .loadString(iconURL).centerCrop().into(bi().ivHomeTopBanner)
                        }
                    }
                }
            }
        }

        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            val monitor = NetworkMonitor.getInstance()
            if (monitor.receiver == null && monitor.context != null) {
                monitor.receiver = NetworkReceiver()
                monitor.register(monitor.context)
            }
            val receiver = monitor.receiver
            if (receiver != null) {
                val listeners = receiver.listeners
                if (!listeners.contains(this)) {
                    listeners.add(this)
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (!ClickUtils.isValidClick(AppHelper.decode("", ""))) return
        when (v.id) {
            bi().btnEdit.id -> {
                Analytics.logEventWithAction(hostActivity(), PageType.MainClick, AppHelper.decode("", ""), true)
                startActivity(Intent(hostActivity(), ChoosePhotoActivity::class.java))
            }
            bi().ivHomeTopBanner.id -> {
                if (bannerItems.isEmpty()) {
                    return
                }
                bannerItems[0].apply {
                    if (type == -1) {
                        return
                    }
                    Analytics.logEventWithAction(hostActivity(), PageType.MainClick, "Banner_$packageName", true)
                    openEditorByType(type)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onNetChange(connected: Boolean) {
        if (connected) {
            if (isAttached()) {
                (hostActivity().application as App).appScope.scope.launch {
                    LottieDownloadManager.getInstance().refreshUpdateConfig()
                }
            }
            vm().loadHomeData()
            moreAdapter.notifyDataSetChanged()
        }
    }
}
