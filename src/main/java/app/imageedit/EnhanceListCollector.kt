/*
 * Turns each emitted store list into the fragment's filter list. It takes the entry whose type
 * matches the fragment's mode, keeps the children that fit the view model's variant flag, puts a
 * built Original entry first and submits the list to the adapter. It then selects an item unless
 * the user has already clicked one.
 */
package app.imageedit

import faceapp.photoeditor.face.R
import app.config.StoreFilterBean
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class EnhanceListCollector(val fragment: SubClassifyFragment, val scope: CoroutineScope) : FlowCollector<List<StoreFilterBean>> {
    override suspend fun emit(value: List<StoreFilterBean>) {
            val current = value.firstOrNull { it.type == fragment.mode }
            val children = current?.children
            // A variant of -1 fits both settings of the view model's flag
            val filtered = if (children != null) {
                children.filter {
                    // With useAltVariant false the kept variant is 1; otherwise it is 0.
                    it.variant == -1 || it.variant == (if (!(fragment.viewModel as ImageEditViewModel).useAltVariant) 1 else 0)
                }
            } else {
                ArrayList()
            }
            val arrayList = ArrayList<StoreFilterBean>()
            arrayList.addAll(filtered)
            val storeFilterBean = StoreFilterBean()
            var index = 0
            storeFilterBean.isPro = false
            storeFilterBean.name = fragment.appActivity.getString(R.string.original)
            storeFilterBean.thumbnail = (fragment.viewModel as ImageEditViewModel).thumbnail
            storeFilterBean.style = "Original"
            storeFilterBean.packageName = "Original"
            arrayList.add(0, storeFilterBean)
            fragment.adapter.submitList(arrayList)
            // Pro access picks position 1, the first kept child; otherwise position 0, the
            // Original entry. A null item falls back to index 0 and Original.
            val position = if (fragment.hasProAccess) 1 else 0
            val item: StoreFilterBean? = fragment.adapter.getItem(position) as StoreFilterBean?
            var selected = storeFilterBean
            if (item != null) {
                index = position
                selected = item
            }
            if (!fragment.hasClickSelect) {
                fragment.onItemSelected(index, selected)
            }
    }
}
