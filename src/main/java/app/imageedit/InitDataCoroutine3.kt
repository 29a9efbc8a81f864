package app.imageedit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.config.Status
import faceapp.photoeditor.face.vm.ImageEditViewModel

internal suspend fun ImageMakeupPaintFragment.initData() {
    this@initData.apply {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch {
                (viewModel as ImageEditViewModel).effectFlow.collect {
                    val items = ArrayList<Status>().apply {
                        // The first cell is the colour straw.
                        add(0, Status().apply { index = 0 })
                        addAll(it)
                    }
                    paintAdapter.submitList(items)
                }
            }
        }
    }
}
