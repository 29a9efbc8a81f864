package app.imageedit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.portrait.listeners.CoroutineUtils
import app.config.Status
import faceapp.photoeditor.face.vm.ImageEditViewModel

internal suspend fun ImageMakeupPaintFragment.initData() {
    this@initData.apply {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            CoroutineUtils.launchCoroutine(this) {
                (viewModel as ImageEditViewModel).effectFlow.collect {
                    val items = ArrayList<Status>().apply {
                        add(0, Status().apply {
                            type = "straw"
                            index = 0
                        })
                        addAll(it)
                    }
                    getGlitterAdapter().submitList(items)
                }
            }
        }
    }
}
