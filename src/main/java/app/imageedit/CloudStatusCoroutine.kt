/*
 * Feeds every cloud status the view model emits into a CloudStatusCollector bound to this
 * fragment.
 */
package app.imageedit

import faceapp.photoeditor.face.vm.ImageEditViewModel

internal suspend fun SubClassifyFragment.CloudStatusCoroutine(): Unit {
        (this.viewModel as ImageEditViewModel).cloudStatusFlow.collect(CloudStatusCollector(this))
    }
