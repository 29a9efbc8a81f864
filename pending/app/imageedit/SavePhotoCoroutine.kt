/*
 * Tags each selected paint type on the view model, saves the painted bitmap, then reports the save
 * as finished to the activity.
 */
package app.imageedit

import app.analytics.Analytics
import faceapp.photoeditor.face.vm.ImageEditViewModel

internal fun ImageMakeupPaintFragment.SavePhotoCoroutine(): Unit {
        for (value in mBinding.paintView.selectType) {
            val paintTag: String = when (value) {
                0 -> "Glitter"
                1 -> "Base"
                2 -> "Makeup"
                3 -> "Liner"
                else -> ""
            }
            // Codes outside 0 to 3 give an empty tag and add nothing.
            if (paintTag.isNotEmpty()) {
                (this.viewModel as ImageEditViewModel).addPaint(this.mode, paintTag, "")
            }
        }
        // Without a paint bitmap the method returns here, so saveFinished is never called.
        val paintBitmap = getPaintBitmap() ?: return
        (this.viewModel as ImageEditViewModel).editManager.saveBitmap(paintBitmap, false)
        if (!(this.viewModel as ImageEditViewModel).hasPenSaved(this.mode)) {
            Analytics.logEvent(this.mContext, "MakeupPen_Save", false)
        }
        getImageEditActivity()?.saveFinished(true)
    }
