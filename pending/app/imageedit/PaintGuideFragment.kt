package app.imageedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.editor.gesture.TipsClickListener
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.FragmentPaintGuideBinding
import faceapp.photoeditor.face.vm.NoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaintGuideFragment : BaseFragment() {
    private val TAG = AppHelper.decode("", "")

    override fun getScreenKey() = TAG

    override fun getViewModelClass() = NoViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentPaintGuideBinding.inflate(inflater, container, false)
    }

    override fun onEditReady() {
        lifecycleScope.launch(Dispatchers.IO) {
            launch {
                delay(3000)
                if (!isAdded) {
                    return@launch
                }

                openPage(PaintGuideFragment::class.java)
            }

        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {

    }

    override fun onEditChanged() {
        (binding as FragmentPaintGuideBinding).tipsRoot.setOnClickListener(TipsClickListener(this, 6))
    }

    companion object {
        const val INT = 0
    }
}
