/*
 * Reacts to the lips mask touch view. On a mask change, it stores the touch view's mask in the
 * selected face's layer set, re-applies the renderer's layers for the current tab and requests a
 * redraw. It also copies the touch view's points into the matching detected face. The view model's
 * selectedIndex picks both the layer set and the face, and history changes toggle the undo and
 * redo buttons.
 */
package app.imageedit

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import android.graphics.Bitmap
import app.beauty.gpu.LayerRenderer
import app.beauty.render.MakeupLayerSet
import app.bitmap.BitmapUtils
import faceapp.photoeditor.face.filter.widget.widget.GLFacePointTouchView

/**
 * ImageMakeupFragment.MakeupTouchListener
 */
class MakeupTouchListener(val fragment: ImageMakeupFragment) : GLFacePointTouchView.MaskStateListener {

    override fun onMaskChanged(mask: Bitmap) {
        val facePoints = fragment.faceParams
        // With no face params or an out-of-range index, the method returns early and the face
        // points update at the end is also skipped.
        if (facePoints.size == 0
                || fragment.viewModel.selectedIndex < 0 || fragment.viewModel.selectedIndex >= facePoints.size // 越界
        ) {
            return
        }
        if (BitmapUtils.isBitmapValid(mask)) { // 遮罩有效
            // The cast assumes this entry is a MakeupLayerSet. Entry 1 of its layer table receives
            // the mask.
            val layerSet = facePoints[fragment.viewModel.selectedIndex] as MakeupLayerSet
            val layers = layerSet.layerTable
            val lipLayerParam = layers[1]
            // The mask comes from the touch view; the callback's own bitmap only decides whether
            // this branch runs.
            lipLayerParam.maskBitmap = fragment.lipsBinding.maskTouchView.getMaskBitmap()
            lipLayerParam.hasMask = true
            fragment.lipsBinding.textureView.let {
                val category = fragment.currentTabIndex
                val faceIndex = fragment.viewModel.selectedIndex
                val glRenderer = it.renderer
                if (glRenderer != null) {
                    val renderer = glRenderer.filter
                    if (renderer is LayerRenderer) {
                        renderer.layers = facePoints
                        // 0 表示全部区域
                        if (category == 0) {
                            // Tab 0 triggers ten applyLayer calls, for categories 1 through 10, on
                            // the same face.
                            for (customCategory in 1..10) {
                                renderer.applyLayer(customCategory, faceIndex)
                            }
                        } else {
                            renderer.applyLayer(category, faceIndex)
                        }
                    }
                    // A redraw is requested whenever a renderer exists, even if its filter is not
                    // a LayerRenderer.
                    it.requestRender()
                }
            }
        }
        // This runs whenever the guard passed, whether or not the mask was valid.
        fragment.viewModel.faceDetectInfo.faces[fragment.viewModel.selectedIndex]
            .facePoints = fragment.lipsBinding.maskTouchView.getFacePoints()
    }

    override fun onHistoryChanged(undoEnable: Boolean, redoEnable: Boolean) {
        with(fragment.binding) {
            bottomBar.btnUndo.isEnabled = undoEnable
            bottomBar.btnRedo.isEnabled = redoEnable
        }
    }
}
