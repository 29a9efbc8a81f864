package app.listeners

import androidx.constraintlayout.widget.ConstraintSet
import app.bitmap.AppUtils
import app.mesh.MeshTemplate
import app.subscribe.SubscribeProFragment2
import com.inmobi.media.Q7_2
import faceapp.photoeditor.face.filter.widget.reshape.AutoReshapeTextureView

class ViewUpdateRunnable(
    @JvmField val type: Int, @JvmField val target: Any?, @JvmField val flag: Boolean
) : Runnable {
    override fun run() {
        when (type) {
            0 -> Q7_2.y(target as Q7_2, flag)
            1 -> {
                val view = target as AutoReshapeTextureView
                val filter = view.reshapeFilter
                if (filter != null) {
                    filter.setMesh(MeshTemplate.vertices, MeshTemplate.textureCoords, MeshTemplate.size * 3, flag)
                    view.refresh()
                }
            }

            else -> {
                val fragment = target as SubscribeProFragment2
                val binding = fragment.binding
                val btnYearHeight = binding.btnYear.height
                val tvDescHeight = binding.tvBuyDesc.height
                val tvBuyTipsHeight = binding.tvBuyTips.height
                val screenWidth =
                    AppUtils.getScreenWidth(fragment.appActivity)
                val screenHeight =
                    AppUtils.getScreenHeight(fragment.appActivity)
                val height =
                    screenHeight - AppUtils.dpToPx(
                        fragment.appActivity,
                        if (flag) 234F else 201F
                    ) - btnYearHeight - tvDescHeight - tvBuyTipsHeight
                val constraintSet = ConstraintSet()
                val clRoot = fragment.binding.clARoot
                constraintSet.e(clRoot)
                val ratioHeight: Float = (height).toFloat()
                val s = "$screenWidth:${ratioHeight}"
                constraintSet.h(2131297109).e.z = s
                constraintSet.b(clRoot)
            }
        }
    }
}
