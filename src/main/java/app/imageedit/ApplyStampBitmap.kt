package app.imageedit

import android.graphics.BitmapFactory

class ApplyStampBitmap(private val targetFragment: ImageMakeupPaintFragment, private val bitmapName: String) :
    kotlin.jvm.functions.Function0<Boolean> {
    override fun invoke(): Boolean {
        targetFragment.getPaintBinding().paintView.setEnableTouch(true)
        targetFragment.getPaintBinding().paintView.setStampBitmap(BitmapFactory.decodeFile(bitmapName))

        return targetFragment.binding.root.post(RefreshRunnable(targetFragment, 1))
    }

}
