package app.color

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import faceapp.photoeditor.face.makeup.view.MakeUpColorView

/** A colour picked in a page's colour list; [type] picks the page. */
class ColorClickHandler(private val target: Any, private val type: Int) : MakeUpColorView.ColorClickListener {

    override fun onColorClick(color: Int) {
        when (type) {
            // Makeup page: the colour of the current tab's layer of the selected face.
            11 -> {
                val page = target as ImageMakeupFragment
                val faceIndex = page.viewModel.faceIndex
                if (faceIndex !in page.faceParams.indices) return
                val tab = page.currentTabIndex
                page.faceParams[faceIndex].layerTable[tab]?.color = color
                val renderer = page.lipsBinding.textureView.renderer?.chain
                if (renderer is app.beauty.gpu.LayerRenderer) {
                    page.lipsBinding.textureView.queueEvent { renderer.applyLayer(tab, faceIndex) }
                }
                page.lipsBinding.textureView.requestRender()
            }
        }
    }
}
