package app.tasks3

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.opengl.EGL14
import android.opengl.GLES20
import android.os.Build
import app.bitmap.ViewUtils
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A2_2
import com.inmobi.media.C9
import com.inmobi.media.N_2
import com.inmobi.media.Q7_2
import com.inmobi.media.X0_2
import com.inmobi.media.f8
import com.inmobi.media.i5_2
import com.inmobi.media.k5_2
import com.inmobi.media.p0_2
import com.inmobi.media.q1_2
import com.inmobi.media.w0_2
import faceapp.photoeditor.face.activity.ImageCollageActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity
import faceapp.photoeditor.face.databinding.ActivityImageCollageBinding
import faceapp.photoeditor.face.databinding.FragmentCurveLayoutBinding
import faceapp.photoeditor.face.databinding.ItemSubClassifyNewBinding
import faceapp.photoeditor.face.photoproc.editview.wrinkle.BlemishEditorView
import faceapp.photoeditor.face.widget.AnimCircleView
import faceapp.photoeditor.face.widget.FilterTextureView
import app.settings.ui.BindingViewHolder
import app.imageedit.ImageCurveFragment
import app.lookup.SettingsStore
import java.nio.ByteBuffer
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min

class ToneCurveUploadTask(val target: Any?, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            7 -> {
                val richMedia = target as InMobiAudio
                InMobiAudio.a(richMedia)
            }
            8 -> {
                val richMedia = target as A2_2
                A2_2.a(richMedia)
            }
            9 -> {
                val richMedia = target as C9
                C9.a(richMedia)
            }
            10 -> {
                val b = target as N_2
                N_2.a(b)
            }
            11 -> {
                val richMedia = target as Q7_2
                Q7_2.x(richMedia)
            }
            12 -> {
                val b = target as String
                X0_2.b(b)
            }
            13 -> {
                val b = target as f8
                f8.b(b)
            }
            14 -> {
                val b = target as i5_2
                i5_2.b(b)
            }
            15 -> {
                val b = target as k5_2
                k5_2.B(b)
            }
            16 -> {
                val b = target as w0_2
                p0_2.b(b)
            }
            17 -> {
                val b = target as q1_2
                q1_2.g(b)
            }
            18 -> {
                val animCircleView = target as AnimCircleView
                animCircleView.startCircleAnim()
            }
            19 -> {
                val activity = target as ImageCollageActivity
                ViewUtils.setVisibleOrGone((activity.vb as ActivityImageCollageBinding).layoutSaved, false)
            }
            20 -> {
                val activity = target as PortraitSelectFaceActivity
                ViewUtils.setVisibleOrGone(
                    activity.vb.progressbarLayout.root,
                    false
                )
            }
            21 -> {
                val holder = target as BindingViewHolder<*>
                val binding = holder.binding as ItemSubClassifyNewBinding
                if (binding.tvStyleName.lineCount > 1) {
                    binding.tvStyleName.setTextSize(10F)
                } else {
                    binding.tvStyleName.setTextSize(11F)
                }
            }
            24 -> {
                val activity = target as ImageCurveFragment
                ViewUtils.setVisibleOrGone((activity.binding as FragmentCurveLayoutBinding).tvDoubleDelete, false)
            }
            26 -> {
                val editorView = target as BlemishEditorView
                editorView.magnifierView?.postDelayed(editorView.dismissMagnifierTask, 200)
            }
            else -> {
                val filterTextureView = target as FilterTextureView
                if (filterTextureView.textureId != -1) {
                    filterTextureView.filterRenderer.drawFrame(
                        filterTextureView.textureId,
                        filterTextureView.vertexBuffer,
                        filterTextureView.textureBuffer
                    )
                    EGL14.eglSwapBuffers(
                        filterTextureView.eglHelper.eglDisplay,
                        filterTextureView.eglSurface
                    )
                }
            }
        }
    }

}
