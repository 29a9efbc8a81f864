package faceapp.photoeditor.face.activity

import analytics.ReportHelper
import analytics.ReportType
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cache.IntentCache
import certificate.CertificateSource
import common.ImageParams
import common.Logger
import common.MemoryInfo
import common.RandomUtils
import crop.CropFragment
import detect.FaceDetector
import dialog.ProTipDialog
import editor.AdjustFragment
import editor.BeautyFragment
import editor.BlushFragment
import editor.ColorFragment
import editor.EffectFragment
import editor.EraseFragment
import editor.FaceCropFragment
import editor.FaceSelectFragment
import editor.GlassFragment
import editor.HairFragment
import editor.LipFragment
import editor.MaskFragment
import editor.ReportFragment
import editor.ReportIssueFragment
import editor.RetouchFragment
import editor.SkinFragment
import editor.StickerFragment
import editor.StyleFragment
import editor.SubEditFragment
import editor.SubFilterFragment
import editor.SuperAdjustFragment
import editor.SuperFragment
import editpanel.EditPanelFragment
import editpanel.FilterFragment
import editpanel.TextFragment
import events.EventNames
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.ad.AdHelper
import faceapp.photoeditor.face.databinding.ActivityImageEditNewBinding
import faceapp.photoeditor.face.databinding.EditLayoutViewNewBinding
import faceapp.photoeditor.face.databinding.FragmentImageFaceSelectNewBinding
import faceapp.photoeditor.face.faceedit.faceeditor.R
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.vm.ImageEditNewViewModel
import faceapp.photoeditor.face.vm.LoadPhotoViewModel
import faceapp.photoeditor.face.vm.StoreViewModel
import faceapp.photoeditor.face.widget.EditLayoutNewView
import facemodel.FaceItem
import filtermodel.FilterItem
import funcdata.FuncDataSource
import funcmodel.FuncItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.FragmentFinder
import navigation.Navigator
import prefs.AppPrefs
import prefs.FlowStep
import prefs.ProfileStore
import signature.SignatureSource
import textcodec.StringDecoder
import util.BitmapUtils
import util.PermissionCheck
import util.PermissionHelper
import util.ScreenUtils
import util.ToastUtils
import util.ViewUtils
import java.util.Arrays

class ImageEditNewActivity : BaseActivity<ImageEditNewViewModel, ActivityImageEditNewBinding>(), View.OnClickListener, EditLayoutNewView.OnEditListener {
    override val TAG: String = StringDecoder.decode("", "")

    override fun getVMClass(): Class<ImageEditNewViewModel> = ImageEditNewViewModel::class.java

    override fun getVB(): ActivityImageEditNewBinding {
        return ActivityImageEditNewBinding.inflate(layoutInflater)
    }

    override val vm: ImageEditNewViewModel by lazy {
        ViewModelProvider(viewModelStore, ImageEditNewViewModel.Factory(application, isFromIntent))
            .get(ImageEditNewViewModel::class.java)
    }

    val isFromIntent: Boolean by lazy {
        intent.getBooleanExtra(StringDecoder.decode("", ""), false)
    }
    val sourceType by lazy {
        intent.getIntExtra(StringDecoder.decode("", ""), -1)
    }
    var needShowTips = false

    var paused = false
    var progressAnimator: ValueAnimator? = null
    var progressValue = 0
    val rootView by lazy { findViewById<View>(R.id.c0) }
    val editLayoutBinding by lazy { EditLayoutViewNewBinding.bind(vb.root) }
    val loadPhotoVm by lazy { ViewModelProvider(this).get(LoadPhotoViewModel::class.java) }

    val storeVm by lazy { ViewModelProvider(this).get(StoreViewModel::class.java) }

    var photoParams: ImageParams? = null
    var permissionHelper: PermissionHelper? = null

    fun saveImage() {
        if (vm.hasEffect) {
            ReportHelper.reportEvent(this, StringDecoder.decode("", ""), false)
        }
        if (ViewUtils.isVisible(rootView)) {
            val params = Bundle()
            val label = if (FragmentFinder.has(this, GlassFragment::class.java)) {
                val fragment = FragmentFinder.find(this, GlassFragment::class.java) as GlassFragment
                val labels = EventNames.nameOf(fragment.funcId)
                val filterItem = fragment.adapter.getItem(fragment.adapter.selectedPosition) as FilterItem?
                labels + "_" + filterItem?.name
            } else {
                if (FragmentFinder.has(this, LipFragment::class.java)) {
                    val fragment = FragmentFinder.find(this, LipFragment::class.java) as LipFragment
                    EventNames.nameOf(fragment.funcId)
                } else {
                    if (FragmentFinder.has(this, BlushFragment::class.java)) {
                        val fragment = FragmentFinder.find(this, BlushFragment::class.java) as BlushFragment
                        EventNames.nameOf(fragment.funcId)
                    } else {
                        val fragment = FragmentFinder.find(this, MaskFragment::class.java) as? MaskFragment
                        if (fragment != null) {
                            val labels = EventNames.nameOf(fragment.funcId)
                            val faceItem = fragment.adapter.getItem(fragment.adapter.selectedPosition) as FaceItem?
                            labels + "_" + faceItem?.name
                        } else {
                            ""
                        }
                    }
                }
            }

            params.putString(StringDecoder.decode("", ""), label)
            Navigator.startPro(this, params, true)
        } else {
            vb.progressbarSave.visibility = View.VISIBLE
            vb.progressbarSave.isClickable = true
            AdHelper.show(this, object : AdHelper.Callback {
                override fun onStartShow() {
                }

                override fun onNextAction() {
                    vb.progressbarSave.isClickable = false
                    vb.progressbarSave.visibility = View.GONE
                    startResultActivity(true)
                }

                override fun onAdFailedToShow() {
                    vb.progressbarSave.isClickable = false
                    vb.progressbarSave.visibility = View.GONE
                    startResultActivity(false)
                }

                override fun onDismissAction() {
                    vb.progressbarSave.isClickable = false
                    vb.progressbarSave.visibility = View.GONE
                    startResultActivity(true)
                }
            })
        }
    }

    fun startResultActivity(hasReward: Boolean) {
        if (hasReward) {
            vm.faceData()
        } else {
            vm.hasResult()
        }

        vm.styleList()

        val intent = Intent()
        intent.setClass(this, ImageEditResultActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), isFromIntent)
        intent.putExtra(StringDecoder.decode("", ""), sourceType)

        startActivity(intent)
        ReportHelper.reportType(this, ReportType.All_Save)
        val level = AppPrefs.getInt(AppPrefs.Keys.userFlowStep)
        if (level >= FlowStep.SAVED.ordinal) {
            return
        }
        val type = if (AppPrefs.getInt(AppPrefs.Keys.launchCount, 0) == 1) {
            if (PermissionCheck.isNewUser()) ReportType.NewUser_Flow else ReportType.OldUser_Flow
        } else {
            ReportType.OldUser_Flow
        }
        ReportHelper.reportTypeValue(this, type, StringDecoder.decode("", ""), true)
        AppPrefs.put(AppPrefs.Keys.userFlowStep, 4)
    }

    fun showProDialog() {
        proDialog?.w0()
        proDialog = ProTipDialog()
        proDialog?.apply {
            title = resources.getString(R.string.ad_fail_title)
            message = resources.getString(R.string.ad_fail_message)

            imageRes = R.drawable.io
            defaultOption = true
            val okText = resources.getString(R.string.ok)
            val listener = object : ProTipDialog.Listener {
                override fun onClick(dialog: DialogFragment?) {
                    vm.resetEffectStatus()
                    dialog?.w0()
                }
            }
            positiveRes = okText
            positive = listener
        }

        val shown = proDialog!!.tryShow(supportFragmentManager)
        if (paused && !shown) {
            pendingProDialog = true
        }
    }

    var pendingProDialog = false
    var funcPosition = 0
    var effectFragment: EffectFragment? = null
    var proDialog: ProTipDialog? = null

    var compareView: View? = null
    var selectedFunc = -1

    fun adjustEffectFragmentMargin(progress: Int?) {
        if (effectFragment == null) {
            effectFragment = addFragmentIfAbsent(EffectFragment::class.java, null, R.id.k1, false, false) as? EffectFragment
            effectFragment?.apply { updateProgress(progress) }
            effectFragment?.let {
                val height = if (ViewUtils.isVisible(rootView)) 197f else 145f
                val margin = ScreenUtils.dp(this, height).toInt()
                val lp = it.view?.layoutParams
                val params = lp as? ViewGroup.MarginLayoutParams
                params?.bottomMargin = margin
                it.view?.layoutParams = params
            }
        }
    }

    fun dismissEffectFragment() {
        val fragment = effectFragment
        if (fragment != null && fragment.isAdded && !fragment.isDetached && !fragment.isRemoving) {
            fragment.dismissSelf(EffectFragment::class.java)
        }
        effectFragment = null
    }

    fun showLoadingProgress() {
        vb.progressbarLayout.sharingProgressbarText.text = getString(R.string.edit_effect)
        ViewUtils.setVisible(vb.progressbarLayout.loadingEffect, false)
        ViewUtils.setVisible(vb.progressbarLayout.pbLoadingEffect, true)
        ViewUtils.setVisible(vb.progressbarLayout.root, true)
        lifecycleScope.launch {
            var progress = 0
            while (progress <= 100) {
                updateProgress(progress, true)
                progress += 2
                delay(80)
            }
        }
    }

    fun updateProgress(progress: Int, computeAlpha: Boolean) {
        if ((effectFragment == null) && ((progress < 10) || computeAlpha)) {
            adjustEffectFragmentMargin(RandomUtils.nextInt(5, 9))
        } else if (FragmentFinder.has(this, EffectFragment::class.java)) {
            effectFragment?.updateProgress(progress)
        } else if (progress < 100) {
            adjustEffectFragmentMargin(progress)
        }
    }

    fun playProgressAnimation() {
        animateProgress(100, 1000)
        progressAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                ViewUtils.setVisible(vb.progressbarLayout.root, false)
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
    }

    fun animateProgress(to: Int, duration: Long) {
        progressAnimator?.cancel()
        progressAnimator = null
        progressAnimator = ValueAnimator.ofInt(progressValue, to).apply {
            addUpdateListener {
                progressValue = it.animatedValue as Int
                updateProgress(progressValue, true)
            }
            setDuration(duration)
            start()
        }
    }

    fun showFragment(fragmentClass: Class<*>, bundle: Bundle?, containerId: Int, enterAnim: Int?, exitAnim: Int?): Fragment? {
        if (FragmentFinder.has(this, fragmentClass)) {
            return FragmentFinder.find(this, fragmentClass)
        }
        return Navigator.showFragment(supportFragmentManager, this, fragmentClass, bundle, containerId, enterAnim, exitAnim, false)
    }

    fun addFragmentIfAbsent(
        fragmentClass: Class<*>, bundle: Bundle?, containerId: Int, addToBackStack: Boolean, isAllowingStateLoss: Boolean
    ): Fragment? {
        if (FragmentFinder.has(this, fragmentClass)) {
            return null
        }
        return Navigator.addFragment(this, fragmentClass, bundle, containerId, false, isAllowingStateLoss)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFuncSelected(type: Int, position: Int) {
        this.funcPosition = position
        if (listOf(0, 1).contains(type)) {
            if (FragmentFinder.has(this, ReportFragment::class.java)) {
                Navigator.popFragment(this, ReportFragment::class.java)
            }
            val fragment = FragmentFinder.find(this, SubEditFragment::class.java) as? SubEditFragment
            fragment?.apply {
                funcType = type
                val list = FuncDataSource.load(type)
                adapter.setData(list)
                val isBeauty = funcType == 1
                adapter.setBeautyMode(isBeauty)
                updateBeautyMode(isBeauty)
            }
            ViewUtils.setVisible(compareView, false)
            ViewUtils.setVisible(getEditLayoutBinding().btnCompare, vm.hasEffect)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSubFilter, false)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuper, true)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuperAdjust, false)
        } else if (type == 3) {
            if (FragmentFinder.has(this, ReportFragment::class.java)) {
                Navigator.popFragment(this, ReportFragment::class.java)
            }
            showFragment(ColorFragment::class.java, Bundle(), R.id.dc, 0, 0)
            ViewUtils.setVisible(compareView, false)
            ViewUtils.setVisible(getEditLayoutBinding().btnCompare, vm.hasEffect)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSubFilter, false)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuper, false)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuperAdjust, true)
        } else if (type == 2) {
            if (FragmentFinder.has(this, ReportFragment::class.java)) {
                Navigator.popFragment(this, ReportFragment::class.java)
            }
            ReportHelper.reportEvent(this, EventNames.nameOf(18) + "_Click", false)
            showFragment(StyleFragment::class.java, Bundle(), R.id.dc, 0, 0)
            ViewUtils.setVisible(compareView, false)
            ViewUtils.setVisible(getEditLayoutBinding().btnCompare, vm.hasEffect)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSubFilter, false)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuper, false)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuperAdjust, true)
        } else if (type == 5) {
            ReportHelper.reportEvent(this, EventNames.nameOf(23) + "_Click", false)
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode("", ""), 23)
            showFragment(TextFragment::class.java, bundle, R.id.dc, 0, 0)
            ViewUtils.setVisible(compareView, false)
            ViewUtils.setVisible(getEditLayoutBinding().btnCompare, vm.hasEffect)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSubFilter, false)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuper, false)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuperAdjust, true)
        } else {
            if (type == 4) {
                ReportHelper.reportEvent(this, EventNames.nameOf(11) + "_Click", false)
                if (FragmentFinder.has(this, ReportFragment::class.java)) {
                    Navigator.popFragment(this, ReportFragment::class.java)
                }
                ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSubFilter, true)
                ViewUtils.setVisible(getEditLayoutBinding().btnCompare, false)
                ViewUtils.setVisible(compareView, vm.hasEffect)
                compareView?.setOnTouchListener(CompareButtonListener())
            }
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuper, false)
            ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSuperAdjust, false)
        }
    }

    fun updateFuncLayout(noFaceMode: Boolean) {
        val binding = vb.editLayoutView.binding
        ViewUtils.setVisible(binding.dividerBottom, true)
        ViewUtils.setVisible(binding.rvFunc, true)
        vb.editLayoutView.setNoFace(noFaceMode)
        if (noFaceMode) {
            onFuncSelected(3, 3)
            vb.editLayoutView.setFuncSelectedPosition(3)
            selectedFunc = -1
        } else {
            val fromDefault = selectedFunc == 3
            val functionPosition: Int
            if (fromDefault) {
                functionPosition = 1
                vb.editLayoutView.setFuncSelectedPosition(1)
            } else {
                functionPosition = 0
            }
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode("", ""), selectedFunc)
            bundle.putInt(StringDecoder.decode("", ""), functionPosition)
            if (!ViewUtils.isVisible(vb.llBottomPro)) {
                addFragmentIfAbsent(SubEditFragment::class.java, bundle, R.id.db, false, false)
                selectedFunc = -1
            }
        }
    }

    override fun onBackPressed() {
        if (vb.progressbarSave.isShown) {
            return
        }

        val fragment = FragmentFinder.find(this, FaceSelectFragment::class.java) as? FaceSelectFragment
        if (fragment != null && !(fragment.vm as ImageEditNewViewModel).redoEnable) {
            fragment.cancelSelection()
            fragment.dismissSelf(FaceSelectFragment::class.java)
            return
        }

        if (FragmentFinder.has(this, CropFragment::class.java)) {
            (FragmentFinder.find(this, CropFragment::class.java) as? CropFragment)?.let {
                Navigator.popFragment(it.hostActivity, CropFragment::class.java)
            }
            return
        }

        if (FragmentFinder.has(this, RetouchFragment::class.java)) {
            (FragmentFinder.find(this, RetouchFragment::class.java) as? RetouchFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, FilterFragment::class.java)) {
            (FragmentFinder.find(this, FilterFragment::class.java) as? FilterFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, EditPanelFragment::class.java)) {
            (FragmentFinder.find(this, EditPanelFragment::class.java) as? EditPanelFragment)?.let {
                Navigator.popFragment(it.hostActivity, EditPanelFragment::class.java)
            }
            return
        }

        if (FragmentFinder.has(this, AdjustFragment::class.java)) {
            (FragmentFinder.find(this, AdjustFragment::class.java) as? AdjustFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, MaskFragment::class.java)) {
            (FragmentFinder.find(this, MaskFragment::class.java) as? MaskFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, BeautyFragment::class.java)) {
            (FragmentFinder.find(this, BeautyFragment::class.java) as? BeautyFragment)?.apply {
                onBack()
            }
            return
        }

        if (ViewUtils.isVisible(getEditLayoutBinding().bottomLayoutSubFilter)) {
            val subFilterFragment = FragmentFinder.find(this, SubFilterFragment::class.java) as? SubFilterFragment
            if (subFilterFragment != null && subFilterFragment.onBack()) {
                return
            }
        }

        if (FragmentFinder.has(this, ReportFragment::class.java)) {
            (FragmentFinder.find(this, ReportFragment::class.java) as? ReportFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, SuperFragment::class.java)) {
            (FragmentFinder.find(this, SuperFragment::class.java) as? SuperFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, SuperAdjustFragment::class.java)) {
            (FragmentFinder.find(this, SuperAdjustFragment::class.java) as? SuperAdjustFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, FaceCropFragment::class.java)) {
            (FragmentFinder.find(this, FaceCropFragment::class.java) as? FaceCropFragment)?.apply {
                onBack()
            }
            return
        }
        if (FragmentFinder.has(this, StickerFragment::class.java)) {
            (FragmentFinder.find(this, StickerFragment::class.java) as? StickerFragment)?.apply {
                onBack()
            }
            return
        }
        if (FragmentFinder.has(this, EraseFragment::class.java)) {
            (FragmentFinder.find(this, EraseFragment::class.java) as? EraseFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, GlassFragment::class.java)) {
            (FragmentFinder.find(this, GlassFragment::class.java) as? GlassFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, SkinFragment::class.java)) {
            (FragmentFinder.find(this, SkinFragment::class.java) as? SkinFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, HairFragment::class.java)) {
            (FragmentFinder.find(this, HairFragment::class.java) as? HairFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, LipFragment::class.java)) {
            (FragmentFinder.find(this, LipFragment::class.java) as? LipFragment)?.apply {
                onBack()
            }
            return
        }

        if (FragmentFinder.has(this, BlushFragment::class.java)) {
            (FragmentFinder.find(this, BlushFragment::class.java) as? BlushFragment)?.apply {
                onBack()
            }
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Integrity check: compare a slice of the signing data with the expected value
        try {
            val signature = SignatureSource.read(this).substring(855, 886)
            val bytes = signature.toByteArray()
            val expected = "a993d9337ad34849b9d617a57cea61f".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureSource.random.nextInt(0, bytes.size / 2)
                for (index in 0..limit) {
                    if (bytes[index] != expected[index]) {
                        SignatureSource.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureSource.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureSource.fail()
        }
        try {
            val certificate = CertificateSource.read(this).substring(346, 377)
            val bytes = certificate.toByteArray()
            val expected = "33303531323035353635345a180f323".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = CertificateSource.random.nextInt(0, bytes.size / 2)
                for (index in 0..limit) {
                    if (bytes[index] != expected[index]) {
                        CertificateSource.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                CertificateSource.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateSource.fail()
        }

        permissionHelper = PermissionHelper(this)
        ReportHelper.reportTypeValue(this, ReportType.Screen, StringDecoder.decode("", ""), true)
        ReportHelper.reportEvent(this, StringDecoder.decode("", ""), false)

        selectedFunc = sourceType
        photoParams = intent.getParcelableExtra(StringDecoder.decode("", ""))
        Logger.log(TAG, "totalMem1 = ${MemoryInfo.total()}, freeMem = ${MemoryInfo.free()}, totalMem2 = ${MemoryInfo.sysTotal(this)}")
        if (photoParams == null) {
            val message = getString(R.string.toast_photo_error)
            ToastUtils.show(App.appContext(), message, 3000)
            finish()
            return
        }

        if (savedInstanceState != null) {
            (FragmentFinder.find(this, SkinFragment::class.java) as? SkinFragment)?.apply { onBack() }
            (FragmentFinder.find(this, HairFragment::class.java) as? HairFragment)?.apply { onBack() }
            (FragmentFinder.find(this, ReportFragment::class.java) as? ReportFragment)?.apply { onBack() }
            (FragmentFinder.find(this, GlassFragment::class.java) as? GlassFragment)?.apply { onBack() }
            (FragmentFinder.find(this, SuperFragment::class.java) as? SuperFragment)?.apply { onBack() }

            funcPosition = savedInstanceState.getInt(StringDecoder.decode("", ""), 0)
            vb.editLayoutView.setFuncSelectedPosition(funcPosition)
            vm.effectKey = savedInstanceState.getString(StringDecoder.decode("", ""), "")
            val bitmap = vm.dataSource.value
            vm.originalBitmap = bitmap
            val cached = vm.getCacheManager().get(vm.effectKey)
            vm.sourceBitmap = if (BitmapUtils.isValid(cached)) {
                cached
            } else {
                bitmap?.copy(Bitmap.Config.ARGB_8888, true)
            }
            vm.cachedBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)

            getEditLayoutBinding().editView.setBitmap(vm.originalBitmap)
            getEditLayoutBinding().editView.setBitmapWithMask(vm.sourceBitmap, true)
            observeViewModel()
        }

        adPending = AppPrefs.getBoolean(AppPrefs.Keys.showEditProBanner, true) && !isFromIntent

        ReportHelper.reportType(this, ReportType.All_Edit)
        if (!adPending || isFromIntent || AppPrefs.isPro()) {
            showLoadingProgress()
        }

        val collageParams = ProfileStore.read(savedInstanceState, StringDecoder.decode("", ""))
        val param = ProfileStore.read(savedInstanceState, StringDecoder.decode("", ""))
        val params = photoParams!!
        params.isSquareForSA = if (params.dataFile.contains(StringDecoder.decode("", ""), false)) 1 else 0
        loadPhotoVm.launchLoad(ImageParams(params), param, collageParams, this)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeFaceFlow()
            }
        }

        ViewUtils.setVisible(getEditLayoutBinding().bottomLayoutSubFilter, false)

        lifecycleScope.launch {
            observeProgressFlow()
        }

        ViewUtils.setOnClickListeners(this, getEditLayoutBinding().iconBack, getEditLayoutBinding().editPro, getEditLayoutBinding().save, getEditLayoutBinding().tvReportIssue, vb.tvGoPro)
        findViewById<View>(R.id.a3c).setOnClickListener { showProDialog() }

        vb.editLayoutView.setOnEditListener(this)

        getEditLayoutBinding().btnCompare.setOnTouchListener(CompareButtonListener())
        getEditLayoutBinding().editView.setCropStateListener(object : FacePicEditorView.CropStateListener {
            override fun onCropState(state: Int) {
                if (state == 0) {
                    Navigator.popFragment(this@ImageEditNewActivity, FaceCropFragment::class.java)
                }
            }
        })

        val height = ScreenUtils.height(this) - ScreenUtils.dp(this, 126f) - ScreenUtils.dp(this, 64f) - ScreenUtils.dp(this, 56f)
        getEditLayoutBinding().subEditorContainer.layoutParams =
            (getEditLayoutBinding().subEditorContainer.layoutParams as FrameLayout.LayoutParams).apply {
                this.height = height.toInt()
            }
        getEditLayoutBinding().editView.layoutParams =
            (getEditLayoutBinding().editView.layoutParams as FrameLayout.LayoutParams).apply {
                this.height = height.toInt()
            }
        getEditLayoutBinding().bodyEditorContainer.layoutParams =
            (getEditLayoutBinding().bodyEditorContainer.layoutParams as FrameLayout.LayoutParams).apply {
                this.height = height.toInt()
            }
        val viewStub = findViewById<ViewStub>(R.id.a7i)
        viewStub?.inflate()
        compareView = findViewById(R.id.es)

        ViewUtils.setVisible(vb.layoutAdContainer, !AppPrefs.isPro())
        ViewUtils.setVisible(getEditLayoutBinding().editPro, !AppPrefs.isPro())
        window.navigationBarColor = ContextCompat.getColor(this, R.color.bn)
        if (isFromIntent || AppPrefs.isPro()) return
        lifecycleScope.launch {
            if (adPending) {
                showLoadingProgress()
                ViewUtils.setVisible(vb.llBottomPro, true)
                ViewUtils.setVisible(getEditLayoutBinding().save, false)
                ViewUtils.setVisible(getEditLayoutBinding().editPro, false)
                ViewUtils.setVisible(getEditLayoutBinding().iconBack, false)

                delay(5000)
                AppPrefs.put(AppPrefs.Keys.showEditProBanner, false)
                ViewUtils.setVisible(vb.llBottomPro, false)
                ViewUtils.setVisible(getEditLayoutBinding().save, true)
                ViewUtils.setVisible(getEditLayoutBinding().iconBack, true)
                if (FragmentFinder.has(this@ImageEditNewActivity, FaceSelectFragment::class.java)) {
                    val faceSelectFragment = FragmentFinder.find(this@ImageEditNewActivity, FaceSelectFragment::class.java) as? FaceSelectFragment
                    if (faceSelectFragment != null) {
                        val isMultiFace = vm.faceCount > 1
                        ViewUtils.setVisible((faceSelectFragment.vb as FragmentImageFaceSelectNewBinding).idOutline, isMultiFace)
                    }
                    ViewUtils.setVisible(getEditLayoutBinding().save, false)
                    ViewUtils.setVisible(getEditLayoutBinding().editPro, false)
                } else {
                    if (selectedFunc != -1) {
                        ViewUtils.setVisible(getEditLayoutBinding().iconBack, false)
                        ViewUtils.setVisible(getEditLayoutBinding().editPro, false)
                    } else {
                        ViewUtils.setVisible(getEditLayoutBinding().editPro, !AppPrefs.isPro())
                    }
                    updateFuncLayout(needShowTips)
                }
                playProgressAnimation()
                if (needShowTips) {
                    needShowTips = false
                    val level = AppPrefs.getInt(AppPrefs.Keys.adjustTipCount, 0)
                    if (level < 3) {
                        addFragmentIfAbsent(AdjustFragment::class.java, null, R.id.k2, false, false)
                    }
                }
            }
        }
    }

    suspend fun observeFaceFlow() {
        loadPhotoVm.photoLoaded.collect { loaded ->
            if (loaded) {
                observeViewModel()
            }
        }
    }

    suspend fun observeProgressFlow() {
        vm.progress.collect { updateProgress(it, false) }
    }

    fun setEditorVisible(enable: Boolean) {
        if (enable) {
            if (selectedFunc == -1) {
                ViewUtils.setVisible(getEditLayoutBinding().editPro, !AppPrefs.isPro())
                ViewUtils.setVisible(getEditLayoutBinding().save, true)
            }
            val binding = vb.editLayoutView.binding
            ViewUtils.setVisible(binding.dividerBottom, true)
            ViewUtils.setVisible(binding.rvFunc, true)
            vm.faceAttribute { updateFuncLayout(false) }
            Navigator.popFragment(this, FaceSelectFragment::class.java)
        } else {
            val gone = !ViewUtils.isVisible(vb.llBottomPro)
            if (gone) {
                ViewUtils.setVisible(getEditLayoutBinding().editPro, false)
                ViewUtils.setVisible(getEditLayoutBinding().save, false)
            }
            ViewUtils.setVisible(vb.editLayoutView.binding.editView, false)
            val binding = vb.editLayoutView.binding
            ViewUtils.setVisible(binding.dividerBottom, false)
            ViewUtils.setVisible(binding.rvFunc, false)
            val fragment = addFragmentIfAbsent(FaceSelectFragment::class.java, null, R.id.k7, false, false) as? FaceSelectFragment
            if (fragment != null) {
                fragment.onFaceSelected = {
                    setEditorVisible(true)
                }
            }
            Navigator.popFragment(this, SubEditFragment::class.java)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            getEditLayoutBinding().iconBack.id -> {
                onBackPressed()
            }

            getEditLayoutBinding().save.id -> {
                ViewUtils.setVisible(getEditLayoutBinding().tvNoFaceTips, false)
                if (!PermissionHelper.check(this) && (!PermissionCheck.isGranted()) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    permissionHelper?.request(true) {
                        saveImage()
                    }
                } else {
                    saveImage()
                }
            }

            getEditLayoutBinding().editPro.id -> {
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                Navigator.startPro(this, bundle, true)
            }

            getEditLayoutBinding().tvReportIssue.id -> {
                ReportHelper.reportTypeValue(this, ReportType.Report_Click, StringDecoder.decode("", ""), true)
                ViewUtils.setVisibility(getEditLayoutBinding().fullMask, 0)
                addFragmentIfAbsent(ReportIssueFragment::class.java, null, R.id.k6, false, true)
            }

            vb.tvGoPro.id -> {
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                Navigator.startPro(this, bundle, true)
            }
        }
    }

    fun restoreEditView() {
        getEditLayoutBinding().editView.recoverMatrix()
        ViewUtils.setVisible(getEditLayoutBinding().editView, true)
        val visibleBackV = ViewUtils.isVisible(getEditLayoutBinding().tvReportIssue)
        ViewUtils.setVisible(getEditLayoutBinding().tvReportIssue, false)
        val visibleTv = ViewUtils.isVisible(getEditLayoutBinding().save)
        ViewUtils.setVisible(getEditLayoutBinding().save, false)
        val fragment = addFragmentIfAbsent(FaceSelectFragment::class.java, null, R.id.k7, false, false) as? FaceSelectFragment
        if (fragment != null) {
            fragment.onFaceSelected = {
                ViewUtils.setVisible(getEditLayoutBinding().tvReportIssue, visibleBackV)
                ViewUtils.setVisible(getEditLayoutBinding().save, visibleTv)
                Navigator.popFragment(this, FaceSelectFragment::class.java)
                Logger.log(TAG, StringDecoder.decode("", ""))
                vm.faceAttribute { updateFuncLayout(false) }
            }
        }
    }

    var adPending = true

    override fun onDestroy() {
        IntentCache.instance.clear()
        vm.clearCache()
        vm.clearSubReportMap()
        vb.editLayoutView.binding.editView.recycle()
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onProObserve(isPro: Boolean?) {
        ViewUtils.setVisible(vb.layoutAdContainer, !AppPrefs.isPro())
        if (isPro == true) {
            getEditLayoutBinding().editView.setMNeedWatermark(false)
            getEditLayoutBinding().editView.refresh()
            ViewUtils.setVisible(getEditLayoutBinding().editPro, false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppPrefs.isPro()) {
            vb.layoutAdContainer.visibility = View.GONE
        } else {
            vb.layoutAdContainer.visibility = View.VISIBLE
        }
        paused = false
        if (pendingProDialog) {
            pendingProDialog = false
            showProDialog()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(StringDecoder.decode("", ""), funcPosition)
        outState.putString(StringDecoder.decode("", ""), vm.effectKey)
    }

    fun observeViewModel() {
        val callback: (show: Boolean, faceCount: Int, shouldFinish: Boolean) -> Unit = { show, faceCount, shouldFinish ->
            if (shouldFinish) {
                finish()
            } else if (show) {
                if (faceCount > 1) {
                    vm.faceItems.clear()
                    for (i in 0 until faceCount) {
                        vm.faceItems.add(FuncItem())
                    }
                    setEditorVisible(false)
                } else {
                    ViewUtils.setVisible(getEditLayoutBinding().rvFunc, true)
                    vm.faceAttribute { updateFuncLayout(false) }
                }

                if ((!adPending) || isFromIntent || AppPrefs.isPro()) {
                    playProgressAnimation()
                }
            } else if (!paused) {
                if ((!adPending) || isFromIntent || AppPrefs.isPro()) {
                    playProgressAnimation()
                }
                vb.editLayoutView.setBitmap(vm.originalBitmap!!)

                getEditLayoutBinding().editView.setBitmapWithMask(vm.sourceBitmap, true)
                getEditLayoutBinding().editView.refresh()

                ViewUtils.setVisible(getEditLayoutBinding().llGenderTip, false)
                ViewUtils.setVisible(getEditLayoutBinding().genderRadioGroup, false)
                updateFuncLayout(true)

                if (ViewUtils.isVisible(vb.llBottomPro)) {
                    needShowTips = true
                } else {
                    val level = AppPrefs.getInt(AppPrefs.Keys.adjustTipCount, 0)
                    if (level < 3) {
                        addFragmentIfAbsent(AdjustFragment::class.java, null, R.id.k2, false, false)
                    }
                }
            }
        }

        vm.emitBeautyProgress(callback)
    }

    fun getEditLayoutBinding(): EditLayoutViewNewBinding {
        return editLayoutBinding
    }

    inner class CompareButtonListener : View.OnTouchListener {
        override fun onTouch(v: View?, e: MotionEvent?): Boolean {
            return when (e?.action) {
                MotionEvent.ACTION_DOWN -> {
                    getEditLayoutBinding().editView.setBitmapWithMask(vm.originalBitmap, true)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    getEditLayoutBinding().editView.setBitmapWithMask(vm.sourceBitmap, true)
                    true
                }

                else -> {
                    false
                }
            }
        }
    }
}
