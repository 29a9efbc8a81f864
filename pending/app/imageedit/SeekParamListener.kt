package app.imageedit

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.SeekBarWithTextView

/**
 * SeekBar listener — writes progress into the makeup layers of the current face.
 *
 * Tab 0: sets the strength and the keyA value on every layer of the face.
 * Tab N: sets the strength and the keyB value on the layer at index N only.
 */
internal class SeekParamListener(val f: ImageMakeupFragment) :
    SeekBarWithTextView.SeekBarListener() {

    /**
     * The set is looked up by the view model's faceIndex, but the tab index picks the layer; a tab
     * index at or past the layer count throws.
     */
    override fun onProgressChanged(view: SeekBarWithTextView, progress: Int) {
        val stack = f.faceParams[(f.vm as ImageEditViewModel).faceIndex] as MakeupLayerSet
        val tab = f.currentTabIndex
        val params = f.faceParams
        if (tab == 0) {
            // Tab 0 — write keyA on every layer.
            for (i in 0 until stack.layers.size) {
                val layer = stack.layers[i]
                layer.strength = progress
                layer.values[layer.keyA] = progress
            }
            // The whole list of all faces is pushed again, not just the edited set, so the texture
            // view redraws from the full parameters.
            f.binding.textureView.setFaceParamsList(params)
            return
        }

        // Other tabs — write keyB on the selected layer only.
        val selected = stack.layers[tab]
        selected.strength = progress
        selected.values[selected.keyB] = progress
        f.binding.textureView.setFaceParamsList(params)
    }
}
