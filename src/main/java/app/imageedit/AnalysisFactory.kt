package app.imageedit

import app.filter.model.LayerParams

internal object AnalysisFactory : () -> LayerParams {
    override fun invoke() = LayerParams()
}
