package app.imageedit

import faceapp.photoeditor.face.R
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.editor.gesture.ActionHandler
import app.bitmap.BitmapUtils
import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import app.integrity.SignatureGuard
import app.lookup.SettingsStore
import app.media.Logger
import app.support.AppHelper
import app.verify.SignatureChecker
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.databinding.FragmentSwapFaceBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel

class SwapFaceFragment : BaseImageFragment<FragmentSwapFaceBinding, ImageEditViewModel>(), View.OnClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val logTag = AppHelper.decodeString("", "")

    private var isViewVisible = false

    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }

    override fun onEditChanged() {
        binding.apply {
            ViewUtils.setClickListeners(
                this@SwapFaceFragment, btnAdd,
                ivSwapFaceSegSelect
            )
        }
    }

    private var controlsEnabled = true

    override fun onRestoreState(savedInstanceState: Bundle?) {
        isViewVisible = compareButton?.visibility == View.VISIBLE

        ViewUtils.setVisibleOrGone(previewImage, false)
        ViewUtils.setVisibleOrGone(compareButton, false)

        ViewUtils.setViewEnabled(loadingView, false)
        ViewUtils.setViewEnabled(undoButton, false)
        undoButton?.setColorFilter(ContextCompat.getColor(appActivity, R.color.color_green_dimmed))

        ViewUtils.setVisibleOrGone(titleText, false)

        val bitmap = viewModel.currentBitmap
        if (BitmapUtils.isBitmapValid(bitmap)) {
            Glide.with(this)
                .load(bitmap)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .centerCrop()
                .into(binding.ivSwapFaceOrigin)
        }
        ViewUtils.setVisibleOrGone(binding.ivSwapFaceNoSelect, true)

        val showTip =
            SettingsStore.getBoolean(SettingsStore.Keys.showSwapFaceTip, true)
        if (showTip) {
            SettingsStore.put(SettingsStore.Keys.showSwapFaceTip, false)
            val message = getString(R.string.swap_face_tip)
            ToastUtils.showToast(App.appContext, 0, message)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val currentActivity = appActivity
        val mod = 2L
        // Compares the app signature against the expected bytes, either partially or in full
        try {
            val encryptedStr = SignatureChecker.getSignature(currentActivity).substring(2735, 2766)
            val dataByteArray = encryptedStr.toByteArray()
            val headerBytes = "".toByteArray()
            if (System.currentTimeMillis() % mod == 0L) {
                val checkEnd = SignatureChecker.random.nextInt(0, dataByteArray.size / 2)
                var status = 0x8000000
                for (index in 0..checkEnd) {
                    if (dataByteArray[index] != headerBytes[index]) {
                        status = 0x10
                        break
                    }
                }
                if ((status xor 0x8000000) != 0) {
                    SignatureChecker.onVerifyFailed()
                }
            } else if (!headerBytes.contentEquals(dataByteArray)) {
                SignatureChecker.onVerifyFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.onVerifyFailed()
        }
        try {
            val encryptedStr = SignatureGuard.getSignature(currentActivity).substring(2207, 2238)
            val dataByteArray = encryptedStr.toByteArray()
            val headerBytes = "".toByteArray()
            if (System.currentTimeMillis() % mod == 0L) {
                val checkEnd = SignatureGuard.random.nextInt(0, dataByteArray.size / 2)
                var status = 0x8000000
                for (index in 0..checkEnd) {
                    if (dataByteArray[index] != headerBytes[index]) {
                        status = 0x10
                        break
                    }
                }
                if ((status xor 0x8000000) != 0) {
                    SignatureGuard.onVerifyFailed()
                }
            } else if (!headerBytes.contentEquals(dataByteArray)) {
                SignatureGuard.onVerifyFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.onVerifyFailed()
        }
    }

    override fun onDestroy() {
        ViewUtils.setVisibleOrGone(previewImage, controlsEnabled)
        ViewUtils.setVisibleOrGone(compareButton, isViewVisible)
        ViewUtils.setViewEnabled(loadingView, true)
        ViewUtils.setViewEnabled(undoButton, true)
        undoButton?.setColorFilter(ContextCompat.getColor(appActivity, R.color.white))
        super.onDestroy()
    }

    private val galleryLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActionHandler(this, 8)
        )

    override fun onClick(view: View) {
        val btn = view.id
        when {
            btn == binding.btnAdd.id || btn == binding.ivSwapFaceSegSelect.id -> {
                try {
                    val intent = Intent(appActivity, ChoosePhotoActivity::class.java)
                    intent.putExtra(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                    galleryLauncher.launch(intent)
                    appActivity.overridePendingTransition(
                        R.anim.right_to_left_in,
                        R.anim.right_to_left_out
                    )
                } catch (exc: Exception) {
                    Logger.error(logTag, AppHelper.decodeString("", ""), exc)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentSwapFaceBinding {
        return FragmentSwapFaceBinding.inflate(inflater, parent, false)
    }
}
