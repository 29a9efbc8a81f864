package app.imageedit

import app.bitmap.ViewUtils
import app.curve.CurveInfo
import app.setting.RemoveAdFragment
import faceapp.photoeditor.face.databinding.FragmentCurveLayoutBinding

class CurveApplyCallback(
    private val owner: ImageCurveFragment,
    private val level: Int,
    private val curveData: CurveInfo
) : RemoveAdFragment.OnUnlockListener {

    override fun onUnlock() {
        val toneCurveView = owner.binding.toneCurveView
        val copy = owner.curveParams?.toneCurveValue
        toneCurveView.setCurves(
            copy?.allPoints,
            copy?.redPoints,
            copy?.greenPoints,
            copy?.bluePoints
        )
        val filterValue = owner.curveParams?.clone()
        owner.filterTextureView?.setFilterParamsChange(filterValue)

        owner.run {
            channelMode = selectedCurveItem?.mCurveType ?: 0
            updateChannelSelection()
            curveAdapter.setSelectedPosition(level)
            if (level == 0) {
                ViewUtils.setVisibleOrGone(
                    resetButton,
                    !curveData.matchesCurvePoints()
                )
            } else {
                ViewUtils.setVisibleOrGone(
                    resetButton,
                    true
                )
            }
        }
    }
}
