package app.layer

import app.beauty.gpu.LayerRenderer

/** The makeup page's on-screen renderer: the photo with every face's makeup layers. */
class RendererLayer : LayerRenderer(false)
