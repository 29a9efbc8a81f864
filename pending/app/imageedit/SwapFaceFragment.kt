package app.imageedit

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.bitmap.BitmapUtils
import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import app.compat.ColorCompat
import app.flow.AssetReader
import app.integrity.SignatureGuard
import app.lookup.SettingsStore
import app.media.Logger
import app.result.FragmentResultCallback
import app.support.AppHelper
import app.verify.SignatureChecker
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.activity.GalleryActivity
import faceapp.photoeditor.face.databinding.FragmentSwapFaceBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel

class SwapFaceFragment : BaseImageFragment(), View.OnClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val logTag = AppHelper.decodeString("", "")

    private var isViewVisible = false

    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }

    override fun onEditChanged() {
        (vb as FragmentSwapFaceBinding).apply {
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
        undoButton?.setColorFilter(ColorCompat.getColor(hostActivity, 2131100416))

        ViewUtils.setVisibleOrGone(titleText, false)

        val bitmap = (viewModel as ImageEditViewModel).sourceBitmap
        if (BitmapUtils.isBitmapValid(bitmap)) {
            AssetReader.getGlideRequest(this)
                .`as`(Drawable::class.java)
                .load(bitmap)
                .transition(E1.d_2().apply { a = N1.a_2(300) })
                .O()
                .into((vb as FragmentSwapFaceBinding).ivSwapFaceOrigin)
        }
        ViewUtils.setVisibleOrGone((vb as FragmentSwapFaceBinding).ivSwapFaceNoSelect, true)

        val showTip =
            SettingsStore.getBoolean(SettingsStore.Keys.showSwapFaceTip.value, true)
        if (showTip) {
            SettingsStore.put(SettingsStore.Keys.showSwapFaceTip.value, false)
            val message = getString(2131755593)
            ToastUtils.showToast(App.getAppContext(), 0, message)
        }
    }

    override fun T(bundle: Bundle?) {
        super.T(bundle)

        val currentActivity = hostActivity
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

    override fun V() {
        ViewUtils.setVisibleOrGone(previewImage, controlsEnabled)
        ViewUtils.setVisibleOrGone(compareButton, isViewVisible)
        ViewUtils.setViewEnabled(loadingView, true)
        ViewUtils.setViewEnabled(undoButton, true)
        undoButton?.setColorFilter(ColorCompat.getColor(hostActivity, 2131100438))
        super.V()
    }

    private val galleryLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FragmentResultCallback(this, 8)
        )

    override fun onClick(view: View) {
        val btn = view.id
        when {
            btn == (vb as FragmentSwapFaceBinding).btnAdd.id || btn == (vb as FragmentSwapFaceBinding).ivSwapFaceSegSelect.id -> {
                try {
                    val intent = Intent(hostActivity, GalleryActivity::class.java)
                    intent.putExtra(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                    galleryLauncher.launch(intent)
                    hostActivity.overridePendingTransition(
                        2130771984,
                        2130771983
                    )
                } catch (exc: Exception) {
                    Logger.error(logTag, AppHelper.decodeString("", ""), exc)
                }
            }
        }
    }

    override fun getLogTag(): String {
        return logTag
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentSwapFaceBinding.inflate(inflater, parent, false)
    }
}
