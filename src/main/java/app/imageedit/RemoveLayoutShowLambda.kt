package app.imageedit

import app.bitmap.ViewUtils

class RemoveLayoutShowLambda(
    val owner: ImageRemoveFragment
) : Function0<Unit> {
    override fun invoke() {
        ViewUtils.setVisibleOrInvisible(owner.binding.layoutImageRemove, true)
    }
}
