package faceapp.photoeditor.face.activity.portrait

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseAdapter
import app.analytics.Analytics
import app.analytics.PageType
import com.bumptech.glide.Glide
import app.support.AppHelper
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.BaseActivity
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import faceapp.photoeditor.face.databinding.ActivityPortraitListBinding
import faceapp.photoeditor.face.databinding.AdapterItemPortraitBinding
import faceapp.photoeditor.face.databinding.AdapterPortraitBinding
import faceapp.photoeditor.face.vm.PortraitListViewModel
import app.media.MainHandler
import app.ui.holders.ImageLoadTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.portrait.listeners.ActionDispatcher
import app.portrait.listeners.BackPressCallback
import app.portrait.listeners.PortraitItemClickListener
import app.portrait.listeners.PortraitListAnimationUpdater
import app.portrait.listeners.PortraitListItemClickListener
import app.portrait.listeners.PortraitListItemTapListener
import app.portrait.listeners.RoleTipsAnimatorListener
import app.config.EmptyProfile
import app.config.PortraitGroupBean
import app.lookup.LookupLevel
import app.lookup.SettingsStore
import app.bitmap.AppUtils
import app.bitmap.FileShareUtils
import app.bitmap.ViewUtils
import app.settings.ui.BindingViewHolder
import java.util.Calendar

class PortraitListActivity : BaseActivity<ActivityPortraitListBinding, PortraitListViewModel>(),
    View.OnClickListener {
    companion object {
        const val TAB_ALL = 0
    }

    override fun getTAG(): String = AppHelper.decodeString("", "")

    var selectedTab = TAB_ALL
    var pendingPortrait: PortraitGroupBean? = null
    var selectedRole = -1

    override fun getVB(): ActivityPortraitListBinding = ActivityPortraitListBinding.inflate(layoutInflater)

    val allAdapter by lazy { PortraitGroupAdapter() }
    val forYouAdapter by lazy { PortraitGroupAdapter() }

    val portraitItems = ArrayList<PortraitGroupBean>()

    override fun getVMClass(): Class<PortraitListViewModel> = PortraitListViewModel::class.java

    fun updateConfirmState() {
        val maleSkin = vb.btnSelectMale.isSelected
        val femaleSkin = vb.btnSelectFemale.isSelected
        val white = vb.llWhiteSkin.isSelected
        val yellow = vb.llYellowSkin.isSelected
        val dark = vb.llDarkSkin.isSelected

        vb.tvConfirm.isEnabled =
            if (maleSkin) (white || yellow || dark) else (femaleSkin && (white || yellow || dark))
    }

    fun selectGender(gender: String) {
        val isMale = (gender == AppHelper.decodeString("", ""))
        vb.btnSelectMale.isSelected = isMale
        vb.btnSelectFemale.isSelected = !isMale
        updateConfirmState()
    }

    // Role index: 0..2 male with white/yellow/dark skin, 3..5 female with white/yellow/dark skin
    fun restoreRoleSelection() {
        when (selectedRole) {
            0 -> {
                vb.btnSelectMale.isSelected = true
                vb.btnSelectFemale.isSelected = false
                vb.llWhiteSkin.isSelected = true
                vb.llYellowSkin.isSelected = false
                vb.llDarkSkin.isSelected = false
            }

            1 -> {
                vb.btnSelectMale.isSelected = true
                vb.btnSelectFemale.isSelected = false
                vb.llWhiteSkin.isSelected = false
                vb.llYellowSkin.isSelected = true
                vb.llDarkSkin.isSelected = false
            }

            2 -> {
                vb.btnSelectMale.isSelected = true
                vb.btnSelectFemale.isSelected = false
                vb.llWhiteSkin.isSelected = false
                vb.llYellowSkin.isSelected = false
                vb.llDarkSkin.isSelected = true
            }

            3 -> {
                vb.btnSelectMale.isSelected = false
                vb.btnSelectFemale.isSelected = true
                vb.llWhiteSkin.isSelected = true
                vb.llYellowSkin.isSelected = false
                vb.llDarkSkin.isSelected = false
            }

            4 -> {
                vb.btnSelectMale.isSelected = false
                vb.btnSelectFemale.isSelected = true
                vb.llWhiteSkin.isSelected = false
                vb.llYellowSkin.isSelected = true
                vb.llDarkSkin.isSelected = false
            }

            5 -> {
                vb.btnSelectMale.isSelected = false
                vb.btnSelectFemale.isSelected = true
                vb.llWhiteSkin.isSelected = false
                vb.llYellowSkin.isSelected = false
                vb.llDarkSkin.isSelected = true
            }

            else -> {
                vb.btnSelectMale.isSelected = false
                vb.btnSelectFemale.isSelected = false
                vb.llWhiteSkin.isSelected = false
                vb.llYellowSkin.isSelected = false
                vb.llDarkSkin.isSelected = false
            }
        }
    }

    fun selectSkin(index: Int) {
        when (index) {
            0 -> {
                vb.llWhiteSkin.isSelected = true
                vb.llYellowSkin.isSelected = false
                vb.llDarkSkin.isSelected = false
            }

            1 -> {
                vb.llWhiteSkin.isSelected = false
                vb.llYellowSkin.isSelected = true
                vb.llDarkSkin.isSelected = false
            }

            2 -> {
                vb.llWhiteSkin.isSelected = false
                vb.llYellowSkin.isSelected = false
                vb.llDarkSkin.isSelected = true
            }
        }
        updateConfirmState()
    }

    fun selectTab(tab: Int) {
        selectedTab = tab
        SettingsStore.put(SettingsStore.Keys.portraitTabKey, selectedTab)
        val isAll = tab == 0
        vb.tvAll.isSelected = isAll
        vb.tvForYou.isSelected = !isAll
        ViewUtils.setVisibleOrGone(vb.rvAll, isAll)
        ViewUtils.setVisibleOrGone(vb.rvForYou, !isAll)
    }

    override fun onClick(v: View) {
        when (v.id) {
            vb.iconBack.id -> onBackPressedDispatcher.onBackPressed()
            vb.history.id -> {
                Analytics.logEventWithAction(
                    this,
                    PageType.PortraitClick,
                    AppHelper.decodeString("", ""),
                    printLog = true
                )
                startActivity(Intent(this, PortraitHistoryActivity::class.java))
            }

            vb.tvAll.id -> {
                selectTab(0)
                allAdapter.submitList(portraitItems)
            }

            vb.tvForYou.id -> {
                selectTab(1)
                forYouAdapter.submitList(portraitItems.filter { it.subType == selectedRole })
            }

            vb.tvConfirm.id -> {
                val maleSkin = vb.btnSelectMale.isSelected
                val femaleHair = vb.btnSelectFemale.isSelected
                val white = vb.llWhiteSkin.isSelected
                val yellow = vb.llYellowSkin.isSelected
                val dark = vb.llDarkSkin.isSelected

                selectedRole = when {
                    maleSkin && white -> 0
                    maleSkin && yellow -> 1
                    maleSkin && dark -> 2
                    femaleHair && white -> 3
                    femaleHair && yellow -> 4
                    femaleHair && dark -> 5
                    else -> -1
                }

                animateRolePanel(0f, 1f, show = false)
                selectTab(1)
                SettingsStore.put(SettingsStore.Keys.portraitRoleKey, selectedRole)
                ViewUtils.setVisibleOrGone(vb.tvForYou, selectedRole != -1)
                Analytics.logEventWithAction(
                    this,
                    PageType.PortraitClick,
                    AppHelper.decodeString("", ""),
                    printLog = true
                )
                if (selectedRole != -1) {
                    forYouAdapter.submitList(portraitItems.filter { it.subType == selectedRole })
                } else {
                    allAdapter.submitList(portraitItems)
                }
            }

            vb.ivSelectRole.id -> {
                restoreRoleSelection()
                updateConfirmState()
                animateRolePanel(1f, 0f, show = true)
            }

            vb.ivCloseRole.id -> {
                animateRolePanel(0f, 1f, show = false)
                if (selectedTab == -1) {
                    selectedTab = 0
                }
                ViewUtils.setVisibleOrGone(vb.tvForYou, selectedRole != -1)
                selectTab(selectedTab)
            }

            vb.btnSelectMale.id -> selectGender(AppHelper.decodeString("", ""))
            vb.btnSelectFemale.id -> selectGender(AppHelper.decodeString("", ""))
            vb.llWhiteSkin.id -> selectSkin(0)
            vb.llYellowSkin.id -> selectSkin(1)
            vb.llDarkSkin.id -> selectSkin(2)
            vb.flBg.id -> hideTips()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectedTab = SettingsStore.getInt(SettingsStore.Keys.portraitTabKey, 0)
        selectedRole = SettingsStore.getInt(SettingsStore.Keys.portraitRoleKey, -1)

        selectTab(selectedTab)
        restoreRoleSelection()
        updateConfirmState()

        if (selectedRole == -1) {
            ViewUtils.setVisibleOrGone(vb.tvForYou, false)
        } else {
            ViewUtils.setVisibleOrGone(vb.tvForYou, true)
        }

        (vb.layoutView as MotionLayout).progress = 1f
        ViewUtils.setVisibleOrGone(vb.flBg, false)
        val key = SettingsStore.Keys.showRoleTipsKey
        if (SettingsStore.getBoolean(key, true)) {
            SettingsStore.put(key, false)
            MainHandler.postDelayed({
                ViewUtils.setVisibleOrGone(vb.flBg, true)
                ViewUtils.setVisibleOrGone(vb.ivSelectRoleTips, true)
                ViewUtils.setVisibleOrGone(vb.llRoleTips, true)
                ViewUtils.setVisibleOrInvisible(vb.ivSelectRole, false)
            }, 500)
        }

        vb.rvAll.adapter = allAdapter
        vb.rvForYou.adapter = forYouAdapter
        vb.rvAll.layoutManager = LinearLayoutManager(this)
        vb.rvForYou.layoutManager = LinearLayoutManager(this)

        lifecycleScope.launch { initPortraitListCoroutine() }

        ViewUtils.setClickListeners(
            this,
            vb.iconBack,
            vb.history,
            vb.tvAll,
            vb.tvForYou,
            vb.tvConfirm,
            vb.ivSelectRole,
            vb.ivCloseRole,
            vb.btnSelectMale,
            vb.btnSelectFemale,
            vb.llWhiteSkin,
            vb.llYellowSkin,
            vb.llDarkSkin,
            vb.flBg
        )

        allAdapter.setOnItemChildClickListener(
            R.id.getFullPack,
            PortraitListItemClickListener(this)
        )
        forYouAdapter.setOnItemChildClickListener(
            R.id.getFullPack,
            PortraitListItemTapListener(this)
        )

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = BackPressCallback(this@PortraitListActivity).invoke(this)
        })
    }

    override fun onProObserve(isPro: Boolean?) {
        if (isPro == true) {
            pendingPortrait?.let { openChoosePhoto(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            launch {
                // History records of the last eight days
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -8)
                val cutoff = calendar.time.time
                val records = PortraitRecordDao.queryAfter(cutoff)
                withContext(Dispatchers.Main) {
                    ViewUtils.setVisibleOrGone(
                        vb.history,
                        records.isNotEmpty()
                    )
                    if (SettingsStore.getBoolean(
                            SettingsStore.Keys.showHistoryTipsKey,
                            true
                        ) && records.isNotEmpty()
                    ) {
                        SettingsStore.put(
                            SettingsStore.Keys.showHistoryTipsKey,
                            false
                        )
                        ViewUtils.setVisibleOrGone(vb.flBg, true)
                        ViewUtils.setVisibleOrGone(vb.ivHistoryTips, true)
                        ViewUtils.setVisibleOrGone(vb.llHistoryTips, true)
                        delay(3000)
                        if (ViewUtils.isViewVisible(vb.llHistoryTips)) {
                            hideTips()
                        }
                    }
                }
            }
        }

        SettingsStore.put(SettingsStore.Keys.portraitEntryKey, 100)
        if (SettingsStore.getInt(SettingsStore.Keys.portraitFlowStepKey, 0) > LookupLevel.LEVEL_B.ordinal) {
            SettingsStore.put(SettingsStore.Keys.portraitFlowStepKey, 100)
        } else if (SettingsStore.getInt(SettingsStore.Keys.portraitFlowStepKey, 0) < 1) {
            val eventType =
                if (SettingsStore.getInt(SettingsStore.Keys.flowVersionKey, 0) == 1) {
                    if (FileShareUtils.checkVersionMatch()) PageType.Portrait_Flow_New else PageType.Portrait_Flow
                } else {
                    PageType.Portrait_Flow
                }
            Analytics.logEventWithAction(
                this,
                eventType,
                AppHelper.decodeString("", ""),
                printLog = true
            )
            SettingsStore.put(SettingsStore.Keys.portraitFlowStepKey, 1)
        }
    }

    fun hideTips() {
        if (ViewUtils.isViewVisible(vb.ivSelectRoleTips)) {
            ViewUtils.setVisibleOrGone(vb.ivSelectRoleTips, false)
            ViewUtils.setVisibleOrGone(vb.llRoleTips, false)
            ViewUtils.setVisibleOrGone(vb.flBg, false)
            ViewUtils.setVisibleOrInvisible(vb.ivSelectRole, true)
        } else if (ViewUtils.isViewVisible(vb.ivHistoryTips)) {
            ViewUtils.setVisibleOrGone(vb.ivHistoryTips, false)
            ViewUtils.setVisibleOrGone(vb.llHistoryTips, false)
            ViewUtils.setVisibleOrGone(vb.flBg, false)
        }
    }

    fun animateRolePanel(from: Float, to: Float, show: Boolean) {
        val isClose = SettingsStore.getBoolean(SettingsStore.Keys.rolePanelAnimKey, true)
        if (show) {
            ViewUtils.setVisibleOrGone(vb.flBg, true)
        }
        val animator = ValueAnimator.ofFloat(from, to)
        animator.addUpdateListener(PortraitListAnimationUpdater(this, isClose, show))
        animator.duration = 500
        animator.start()

        AppHelper.decodeString("", "")
        animator.addListener(RoleTipsAnimatorListener(isClose, to, this))
    }

    fun openChoosePhoto(group: PortraitGroupBean) {
        pendingPortrait = group
        Analytics.logEventWithAction(
            this,
            PageType.PortraitSave,
            group.name + "Click",
            printLog = true
        )
        val imageUrls = ArrayList(group.items.filter { it.packageURL != null }.map { it.packageURL!! })
        val intent = Intent(this, ChoosePhotoActivity::class.java)
        intent.putExtra(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
        intent.putExtra(AppHelper.decodeString("", ""), group.packageID)
        intent.putExtra(AppHelper.decodeString("", ""), group.type)
        intent.putExtra(AppHelper.decodeString("", ""), group.name)
        intent.putExtra(AppHelper.decodeString("", ""), group.code)
        intent.putStringArrayListExtra(AppHelper.decodeString("", ""), imageUrls)
        startActivity(intent)
    }

    inner class PortraitGroupAdapter : BaseAdapter() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(parent, PortraitBindingInflater)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            entity: Any?
        ) {
            holder as BindingViewHolder<AdapterPortraitBinding>
            (entity as PortraitGroupBean?)?.let { group ->
                holder.binding.apply {
                    tvItemTitle.text = group.name
                    val itemAdapter = PortraitItemAdapter()
                    rvItemPortrait.adapter = itemAdapter
                    val layoutManager =
                        GridLayoutManager(this@PortraitListActivity, 2, 0, false).apply {
                            rvItemPortrait.layoutManager = this
                        }

                    itemAdapter.submitList(group.items)
                    layoutManager.spanSizeLookup = PortraitSpanSizeLookup(itemAdapter)
                    itemAdapter.onItemClickListener =
                        PortraitItemClickListener(
                            this@PortraitListActivity,
                            group
                        )
                }
            }
        }
    }

    inner class PortraitItemAdapter : BaseAdapter() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(parent, PortraitItemBindingInflater)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            entity: Any?
        ) {
            holder as BindingViewHolder<AdapterItemPortraitBinding>
            // The first item, and the last one when the count is even, are shown wide
            val isEvenItems = itemCount % 2 == 0
            val width = if (position == 0 || (isEvenItems && position == itemCount - 1)) {
                AppUtils.dpToPx(
                    this@PortraitListActivity,
                    150f
                )
            } else {
                AppUtils.dpToPx(
                    this@PortraitListActivity,
                    72f
                )
            }

            holder.binding.apply {
                ivPortrait.layoutParams.width = width.toInt()
                (entity as EmptyProfile?)?.let { profile ->
                    ViewUtils.setVisibleOrGone(clLoading, true)
                    lottieLoading.setImageAssetsFolder(AppHelper.decodeString("", ""))
                    lottieLoading.setAnimation(AppHelper.decodeString("", ""))
                    lottieLoading.playAnimation()

                    val updatedUrl = profile.packageURL?.replace(
                        AppHelper.decodeString("", ""),
                        AppHelper.decodeString("", "")
                    )
                    if (!updatedUrl.isNullOrEmpty()) {
                        val model: Any =
                            if (updatedUrl.startsWith(AppHelper.decodeString("", ""), false)) {
                                Uri.parse(updatedUrl)
                            } else {
                                updatedUrl
                            }
                        Glide.with(getContext()).asDrawable().load(model).into(
                            ImageLoadTarget(
                                ivPortrait,
                                lottieLoading,
                                null,
                                ActionDispatcher(holder, 2)
                            )
                        )
                    }
                }
            }
        }
    }
}
