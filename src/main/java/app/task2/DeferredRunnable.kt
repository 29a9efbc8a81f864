package app.task2

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import app.assets.AssetResolver
import app.beauty.gpu.ContourFilter
import app.beauty.gpu.LipsMaterialFilter
import app.beauty.render.LayerParams
import app.component.BitmapFiles
import app.editor.render.ReshapeBitmapRenderer
import app.media.Logger
import app.cache.RemovalHistory
import app.cache.RemovalStep
import app.support.AppHelper
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Gb
import com.inmobi.media.Kb
import com.inmobi.media.M6_2
import com.inmobi.media.Q7_2
import com.inmobi.media.S9
import com.inmobi.media.W7_2
import com.inmobi.media.X5_2
import com.inmobi.media.b2_2
import com.inmobi.media.i1_2
import com.inmobi.media.i5_2
import com.inmobi.media.j7_2
import com.inmobi.media.k0_2
import com.inmobi.media.k5_2
import com.inmobi.media.o0_2
import com.inmobi.media.t5
import com.inmobi.media.w0_2
import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView
import java.util.UUID

/** The renderer's lock: calcSampleSize waits on the renderer itself. */
private val ReshapeBitmapRenderer.self: Any get() = this

/** Draws the view's current result onto the canvas. */
private fun AutoReshapeTextureView.drawTo(canvas: Canvas) = drawToCanvas(canvas)

class DeferredRunnable(@JvmField val tag: Int, @JvmField val payload: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (tag) {
            3 -> {
                Gb.a(payload as Gb?, argument)
            }
            4 -> {
                Kb.b(payload as Kb?, argument as InMobiAdRequestStatus?)
            }
            5 -> {
                Kb.a(payload as Kb?, argument as AdMetaInfo?)
            }
            6 -> {
                M6_2.a(payload as Map<*, *>?, argument as String?)
            }
            7 -> {
                Q7_2.A(payload as Q7_2?, argument as AdMetaInfo?)
            }
            8 -> {
                X5_2.a(payload as X5_2?, argument as Context?)
            }
            9 -> {
                b2_2.a(payload as b2_2?, argument as ViewGroup?)
            }
            10 -> {
                i1_2.b(payload as i1_2?, argument as AdMetaInfo?)
            }
            11 -> {
                i5_2.a(payload as i5_2?, argument as k0_2?)
            }
            12 -> {
                k5_2.A(payload as k5_2?, argument as AdMetaInfo?)
            }
            13 -> {
                o0_2.a(payload as j7_2?, argument as w0_2?)
            }
            14 -> {
                t5.a(payload as t5?, argument as W7_2?)
            }
            15 -> {
                w0_2.b(payload as w0_2?, argument as S9?)
            }
            16 -> {
                val removalStep = payload as RemovalStep
                val removalHistory = argument as RemovalHistory
                if (removalStep.key == null) {
                    removalStep.key = UUID.randomUUID().toString()
                }
                BitmapFiles.saveBitmapToCache(removalStep.getFilePath(), removalHistory.bitmap)
                Logger.log(
                        AppHelper.decodeString("", ""),
                        "pushFirstRecord success: " + removalStep.getFilePath()
                )
            }
            19 -> {
                val contourFilter = payload as ContourFilter
                val layerParams = argument as LayerParams
                val sb = StringBuilder()
                sb.append(layerParams.basePath)
                if (layerParams.useContour) {
                    sb.append("/contour")
                }
                layerParams.texture5 = contourFilter.loadTexture(layerParams.texture5, AssetResolver.resolve(sb.toString(), "/5.png"))
                layerParams.texture6 = contourFilter.loadTexture(layerParams.texture6, AssetResolver.resolve(sb.toString(), "/6.png"))
                layerParams.texture7 = contourFilter.loadTexture(layerParams.texture7, AssetResolver.resolve(sb.toString(), "/7.png"))
                layerParams.texture8 = contourFilter.loadTexture(layerParams.texture8, AssetResolver.resolve(sb.toString(), "/8.png"))
                layerParams.texture9 = contourFilter.loadTexture(layerParams.texture9, AssetResolver.resolve(sb.toString(), "/9.png"))
                layerParams.texture10 = contourFilter.loadTexture(layerParams.texture10, AssetResolver.resolve(sb.toString(), "/10.png"))
                layerParams.texture11 = contourFilter.loadTexture(layerParams.texture11, AssetResolver.resolve(sb.toString(), "/11.png"))
            }
            20 -> {
                val lipsMaterialFilter = payload as LipsMaterialFilter
                val layerParams2 = argument as LayerParams
                val sb2 = StringBuilder()
                sb2.append(layerParams2.basePath)
                if (layerParams2.useContour) {
                    sb2.append("/lips")
                }
                layerParams2.texture5 = lipsMaterialFilter.loadTexture(layerParams2.texture5, AssetResolver.resolve(sb2.toString(), "/5.png"))
                layerParams2.texture6 = lipsMaterialFilter.loadTexture(layerParams2.texture6, AssetResolver.resolve(sb2.toString(), "/6.png"))
            }
            else -> {
                val reshapeBitmapRenderer = payload as ReshapeBitmapRenderer
                val canvas = argument as Canvas
                val autoReshapeTextureView = reshapeBitmapRenderer.textureView
                if (autoReshapeTextureView != null) {
                    autoReshapeTextureView.needSave = true
                }
                val autoReshapeTextureView2 = reshapeBitmapRenderer.textureView
                autoReshapeTextureView2?.drawTo(canvas)
                // Wakes the thread waiting for the drawing to finish
                synchronized(reshapeBitmapRenderer.self) {
                    (reshapeBitmapRenderer.self as java.lang.Object).notify()
                }
            }
        }
    }
}
