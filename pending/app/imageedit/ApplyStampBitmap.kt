package app.imageedit

import android.graphics.BitmapFactory

class ApplyStampBitmap(private val targetFragment: ImageMakeupPaintFragment, private val bitmapName: String) :
    kotlin.jvm.functions.Function0<Boolean> {
    override fun invoke(): Boolean {
        targetFragment.mBinding.paintView.setEnableTouch(true)
        targetFragment.mBinding.paintView.setStampBitmap(BitmapFactory.decodeFile(bitmapName))

        return targetFragment.vb.root.post(RefreshRunnable(targetFragment, 1))
    }

}
