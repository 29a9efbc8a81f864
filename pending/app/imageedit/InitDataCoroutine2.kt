package app.imageedit

import androidx.lifecycle.flowWithLifecycle
import app.config.StoreFilterBean
import faceapp.photoeditor.face.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InitDataCoroutine2(
    val owner: ImageSubClassifyFragment,
) {
    fun start(scope: CoroutineScope) {
        scope.launch {
            val fragment = owner
            fragment.viewModel.storeFlow.flowWithLifecycle(fragment.lifecycle).collect { value ->
                val filterBean = value.firstOrNull { it.type == fragment.mode }
                // items without a position are always shown, the others only for the matching pro state
                val showAll = filterBean?.items?.filter {
                    it.position == -1 || it.position == (if (!fragment.viewModel.isPro) 1 else 0)
                } ?: ArrayList()
                val items = ArrayList<StoreFilterBean>()
                items.addAll(showAll)
                val original = StoreFilterBean()
                original.isPro = false
                original.name = fragment.appActivity.getString(R.string.mirror_original)
                original.thumbnail = fragment.viewModel.bitmap
                original.style = "Original"
                original.code = "Original"
                items.add(0, original)
                fragment.subAdapter.submitList(items)
                fragment.selectItem(0, original)
            }
        }
    }
}
