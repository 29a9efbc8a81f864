package app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bitmap.ViewUtils
import app.callbacks.CallbackRouter
import app.click.ImageClickListener
import app.component.DialogLauncher
import app.edit.EditManager
import app.integrity.IntegrityChecker
import app.lookup.SettingsStore
import app.lookup.SettingsStore.Keys
import app.portrait.listeners.CoroutineUtils
import app.support.AppHelper
import app.verify.IntegrityCheckerB
import faceapp.photoeditor.face.databinding.FragmentImagePreviewBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.NoViewModel
import java.util.Arrays

class ImagePreviewFragment : CommonFragment<FragmentImagePreviewBinding, NoViewModel>(), View.OnClickListener {

    override val logTag: String = AppHelper.decodeString("", "")

    val watermarkFlag: Boolean by lazy {
        arguments?.getBoolean(AppHelper.decodeString("", "")) ?: false
    }

    val watermarkSource: EditManager by lazy {
        EditManager.SaveParams.getInstance(appActivity)
    }

    override fun initListeners() {
        ViewUtils.setClickListeners(this, binding.back)

        binding.imageView.setMDrawWatermark(!SettingsStore.isEnabled() && !watermarkFlag)
        binding.imageView.setImage(watermarkSource.getImage())
        //set view action
        binding.imageView.setViewActionListener(CallbackRouter(this, 9))
        //set click listener
        binding.imageView.setMOnClickListener(ImageClickListener(this, 3))

        // stop drawing the watermark once the observed flag turns true
        SettingsStore.observe(Keys.getWatermarkRemovedKey(), CoroutineUtils.lifecycleScope(this)) {
            if (it is Boolean && it) {
                binding.imageView.setMDrawWatermark(false)
                binding.imageView.invalidate()
            }
        }
    }


    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImagePreviewBinding {
        return FragmentImagePreviewBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Integrity Checker
        val activity = appActivity
        val modulus = 2L
        try {
            val segment = IntegrityChecker.getSignature(activity).substring(552, 583)
            val actual = segment.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % modulus == 0L) {
                // compare only a random-length prefix of the bytes
                val last = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        try {
            val segment = IntegrityCheckerB.getSignature(activity).substring(1860, 1891)
            val actual = segment.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % modulus == 0L) {
                // compare only a random-length prefix of the bytes
                val last = IntegrityCheckerB.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheckerB.fail()
                }
                return
            }
            if (!Arrays.equals(expected, actual)) {
                IntegrityCheckerB.fail()
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheckerB.fail()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.back.id -> {
                DialogLauncher.removeFragment(appActivity, ImagePreviewFragment::class.java)
            }
        }
    }

    companion object
}
