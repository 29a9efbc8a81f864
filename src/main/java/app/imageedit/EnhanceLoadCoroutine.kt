/*
 * Collects the view model's enhance list only while the fragment's lifecycle is at least STARTED,
 * and hands each list to an EnhanceListCollector.
 */
package app.imageedit

import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.flowWithLifecycle

internal suspend fun SubClassifyFragment.EnhanceLoadCoroutine(scope: CoroutineScope): Unit {
        (this.viewModel as ImageEditViewModel).enhanceFlow
            .flowWithLifecycle(lifecycle)
            .collect(EnhanceListCollector(this, scope))
    }
