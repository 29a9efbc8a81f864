package app.imageedit

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.SeekBarWithTextView

/**
 * SeekBar listener — writes progress into the makeup layers of the current face.
 *
 * Tab 0: sets the strength on every layer of the face.
 * Tab N: sets the strength on the layer at index N only.
 */
internal class SeekParamListener(val f: ImageMakeupFragment) :
    SeekBarWithTextView.SeekBarListener {

    /**
     * The set is looked up by the view model's faceIndex, but the tab index picks the layer; a tab
     * index at or past the layer count throws.
     */
    override fun onProgressChanged(view: SeekBarWithTextView, progress: Int) {
        val stack = f.faceParams[(f.viewModel as ImageEditViewModel).faceIndex]
        val tab = f.currentTabIndex
        val params = f.faceParams
        if (tab == 0) {
            // Tab 0 — every layer.
            for (i in 0 until stack.layers.size) {
                val layer = stack.layers[i]
                layer.progress = progress
            }
            // The whole list of all faces is pushed again, not just the edited set, so the texture
            // view redraws from the full parameters.
            f.lipsBinding.textureView.setFaceParamsList(params)
            return
        }

        // Other tabs — the selected layer only.
        val selected = stack.layers[tab]
        selected.progress = progress
        f.lipsBinding.textureView.setFaceParamsList(params)
    }
}
