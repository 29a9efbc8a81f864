package app.imageedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.FragmentPaintGuideBinding
import faceapp.photoeditor.face.vm.NoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaintGuideFragment : BaseImageFragment<FragmentPaintGuideBinding, NoViewModel>() {
    private val TAG = AppHelper.decode("", "")

    override val logTag: String get() = TAG

    override fun getViewModelClass() = NoViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaintGuideBinding {
        return FragmentPaintGuideBinding.inflate(inflater, container, false)
    }

    override fun onEditReady() {
        lifecycleScope.launch {
            launch {
                delay(3000)
                if (!isAdded) {
                    return@launch
                }

                closePage(PaintGuideFragment::class.java)
            }

        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {

    }

    override fun onEditChanged() {
        binding.tipsRoot.setOnClickListener { closePage(PaintGuideFragment::class.java) }
    }

    fun removeFragment(clz: Class<*>) = app.component.DialogLauncher.removeFragment(activity as? androidx.appcompat.app.AppCompatActivity, clz)

    companion object {
        const val INT = 0
    }
}
