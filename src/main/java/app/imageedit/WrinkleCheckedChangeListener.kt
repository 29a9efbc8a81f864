/*
 * Whenever the wrinkle toggle changes, this hides the tip layout and resets the wrinkle state,
 * ignoring the new checked value.
 */
package app.imageedit

import android.widget.CompoundButton
import app.bitmap.ViewUtils

class WrinkleCheckedChangeListener(
    val fragment: ImageWrinkleFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        ViewUtils.setVisibleOrGone(fragment.tipLayout, false)
        fragment.resetWrinkleState()
    }
}
