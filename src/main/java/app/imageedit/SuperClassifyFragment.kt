package app.imageedit

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.bitmap.ViewUtils
import app.editor.gesture.ItemChildClickListener
import app.lookup.SettingsStore
import app.support.AppHelper
import app.ui.adapter.SuperClassifyAdapter
import app.model.WrinkleItem
import integrity.SignatureCheck
import security.CertificateCheck
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import faceapp.photoeditor.face.databinding.FragmentSuperClassifyBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.FontTextView

class SuperClassifyFragment : BaseImageFragment<FragmentSuperClassifyBinding, ImageEditViewModel>() {

    override val logTag = AppHelper.decodeString("", "")

    private val selectedType by lazy {
        arguments?.getInt(AppHelper.decodeString("", ""), DEFAULT_TYPE)
            ?: DEFAULT_TYPE
    }

    val adapter by lazy {
        SuperClassifyAdapter(appActivity)
    }

    private var constraintLayout: ConstraintLayout? = null
    var titleView: FontTextView? = null

    private val isFirstType by lazy {
        selectedType == DEFAULT_TYPE
    }

    override fun getViewModelClass() = ImageEditViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSuperClassifyBinding.inflate(inflater, container, false)

    override fun onEditReady() {
        val data = if (selectedType == -1) {
            arrayListOf(
                WrinkleItem(18, R.drawable.icon_classify_removal_selector, R.drawable.icon_classify_removal_selector, R.string.face_193, AppHelper.decodeString("", "")),
                WrinkleItem(11, R.drawable.icon_classify_texture_selector, R.drawable.icon_classify_texture_selector, R.string.face_064, AppHelper.decodeString("", "")),
                WrinkleItem(15, R.drawable.icon_classify_style_selector, R.drawable.icon_classify_style_selector, R.string.face_038, AppHelper.decodeString("", "")),
                WrinkleItem(14, R.drawable.icon_classify_adjust_selector, R.drawable.icon_classify_adjust_selector, R.string.face_003, AppHelper.decodeString("", "")),
                WrinkleItem(13, R.drawable.icon_classify_curve_selector, R.drawable.icon_classify_curve_selector, R.string.face_043, AppHelper.decodeString("", ""))
            )
        } else {
            arrayListOf(
                WrinkleItem(0, R.drawable.icon_beauty_selector, R.drawable.icon_beauty_selector1, R.string.face_168, AppHelper.decodeString("", "")),
                WrinkleItem(16, R.drawable.icon_ai_facer_selector, R.drawable.icon_ai_facer_selector, R.string.face_018, AppHelper.decodeString("", "")),
                WrinkleItem(12, R.drawable.icon_classify_makeup_selector, R.drawable.icon_classify_makeup_selector, R.string.face_167, AppHelper.decodeString("", "")),
                WrinkleItem(1, R.drawable.icon_saturation_selector, R.drawable.icon_saturation_selector1, R.string.face_216, AppHelper.decodeString("", "")),
                WrinkleItem(2, R.drawable.icon_blur_selector, R.drawable.icon_blur_selector1, R.string.face_027, AppHelper.decodeString("", "")),
                WrinkleItem(20, R.drawable.icon_classify_wrinkle_selector, R.drawable.icon_classify_wrinkle_selector, R.string.face_296, AppHelper.decodeString("", "")),
                WrinkleItem(21, R.drawable.icon_eyebags_selector, R.drawable.icon_eyebags_selector, R.string.face_155, AppHelper.decodeString("", "")),
                WrinkleItem(22, R.drawable.icon_darkcircle_selector, R.drawable.icon_darkcircle_selector, R.string.face_065, AppHelper.decodeString("", "")),
                WrinkleItem(3, R.drawable.icon_textures_selector, R.drawable.icon_textures_selector1, R.string.face_120, AppHelper.decodeString("", "")),
                WrinkleItem(4, R.drawable.icon_cut_selector, R.drawable.icon_cut_selector1, R.string.face_024, AppHelper.decodeString("", "")),
                WrinkleItem(5, R.drawable.icon_sing_selector, R.drawable.icon_sing_selector1, R.string.face_122, AppHelper.decodeString("", "")),
                WrinkleItem(24, R.drawable.icon_toneup_selector, R.drawable.icon_toneup_selector, R.string.face_123, AppHelper.decodeString("", "")),
                WrinkleItem(18, R.drawable.icon_classify_removal_selector, R.drawable.icon_classify_removal_selector, R.string.face_193, AppHelper.decodeString("", "")),
                WrinkleItem(11, R.drawable.icon_classify_texture_selector, R.drawable.icon_classify_texture_selector, R.string.face_064, AppHelper.decodeString("", "")),
                WrinkleItem(15, R.drawable.icon_classify_style_selector, R.drawable.icon_classify_style_selector, R.string.face_038, AppHelper.decodeString("", "")),
                WrinkleItem(19, R.drawable.icon_classify_paint_selector, R.drawable.icon_classify_paint_selector, R.string.face_306, AppHelper.decodeString("", "")),
                WrinkleItem(14, R.drawable.icon_classify_adjust_selector, R.drawable.icon_classify_adjust_selector, R.string.face_003, AppHelper.decodeString("", "")),
                WrinkleItem(13, R.drawable.icon_classify_curve_selector, R.drawable.icon_classify_curve_selector, R.string.face_043, AppHelper.decodeString("", "")),
                WrinkleItem(6, R.drawable.icon_sticker_selector, R.drawable.icon_sticker_selector1, R.string.face_124, AppHelper.decodeString("", "")),
                WrinkleItem(10, R.drawable.icon_radial_selector, R.drawable.icon_radial_selector1, R.string.face_061, AppHelper.decodeString("", "")),
                WrinkleItem(9, R.drawable.icon_liquify_selector, R.drawable.icon_liquify_selector1, R.string.face_227, AppHelper.decodeString("", "")),
                WrinkleItem(23, R.drawable.icon_classify_slim_selector, R.drawable.icon_classify_slim_selector, R.string.face_537, AppHelper.decodeString("", "")),
                WrinkleItem(7, R.drawable.icon_scribble_selector, R.drawable.icon_scribble_selector1, R.string.face_059, AppHelper.decodeString("", "")),
                WrinkleItem(8, R.drawable.icon_masks_selector, R.drawable.icon_masks_selector1, R.string.face_098, AppHelper.decodeString("", ""))
            )
        }
        adapter.submitList(data)
    }

    override fun onEditChanged() {
        adapter.onItemClickListener = ItemChildClickListener(this, 5)
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        viewModel.selectedType = selectedType
        SettingsStore.put(SettingsStore.Keys.superClassifyType, selectedType)
        if (!ViewUtils.isViewVisible(constraintLayout)) {
            ViewUtils.setVisibleOrGone(tabGroup, selectedType != -1)
        }
        viewModel.isFirstType = isFirstType
        adapter.useNormalIcon = isFirstType

        binding.rvSuperClassify.layoutManager =
            LinearLayoutManager(appActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSuperClassify.adapter = adapter

        if (getMode() != -1 && selectedType != -1) {
            openSubPage(getMode())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onStateChanged(pickImageSuccess: Boolean?) {
        if (pickImageSuccess == true) {
            adapter.notifyDataSetChanged()
        }
    }

    fun openSubPage(mode: Int) {
        viewModel.hasOpenedPage = true
        val args = Bundle()
        args.putInt(AppHelper.decodeString("", ""), mode)
        when (mode) {
            4 -> getImageEditActivity()?.openFragment(SubClassifyFragment::class.java, args)
            11 -> getImageEditActivity()?.openFragment(FilterFragment::class.java, args)
            12 -> getImageEditActivity()?.openFragment(ImageMakeupFragment::class.java, args)
            13 -> getImageEditActivity()?.openFragment(ImageCurveFragment::class.java, args)
            14 -> getImageEditActivity()?.openFragment(ImageAdjustFragment::class.java, args)
            15 -> getImageEditActivity()?.openFragment(SubClassifyFragment::class.java, args)
            16 -> getImageEditActivity()?.openFragment(ImageLooksFragment::class.java, args)
            18 -> getImageEditActivity()?.openFragment(
                ImageRemoveFragment::class.java,
                args
            )
            19 ->
                getImageEditActivity()?.openFragment(ImageMakeupPaintFragment::class.java, args)
            20 -> getImageEditActivity()?.openFragment(
                ImageWrinkleFragment::class.java,
                args
            )
            21 -> getImageEditActivity()?.openFragment(
                EyebagsFragment::class.java,
                args
            )
            22 -> getImageEditActivity()?.openFragment(
                EyebagsFragment::class.java,
                args
            )
            23 -> {
                facePicEditor?.setBodyMode(true)
                getImageEditActivity()?.openFragment(
                    BodyEditFragment::class.java,
                    args
                )
            }
            else -> getImageEditActivity()?.openFragment(SubClassifyFragment::class.java, args)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = appActivity
        // Compares a slice of the app signature with the expected value: either a random-length prefix or the whole slice
        try {
            val actual = SignatureCheck.getSignature(activity).substring(2087, 2118).toByteArray()
            val expected = "e16772a77f405c7840eb596515a2192".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                var i = 0
                while (i <= end) {
                    if (actual[i] != expected[i]) {
                        SignatureCheck.fail()
                    }
                    i++
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            val actual = CertificateCheck.getSignature(activity).substring(1718, 1749).toByteArray()
            val expected = "207356c954f70203010001a310300e3".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = CertificateCheck.random.nextInt(0, actual.size / 2)
                var i = 0
                while (i <= end) {
                    if (actual[i] != expected[i]) {
                        CertificateCheck.fail()
                    }
                    i++
                }
            } else if (!expected.contentEquals(actual)) {
                CertificateCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateCheck.fail()
        }
        constraintLayout = appActivity.findViewById(R.id.ly_top)
        titleView = appActivity.findViewById(R.id.tv_title)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
