package app.tasks3

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.opengl.EGL14
import android.opengl.GLES20
import android.os.Build
import androidx.emoji2.text.l_2
import app.bitmap.ViewUtils
import callback.Handler2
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
import database.QueryWrapper
import database.StatementWrapper
import database.TableChangeTracker
import faceapp.photoeditor.face.activity.ImageCollageActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity
import faceapp.photoeditor.face.databinding.FragmentCurveLayoutBinding
import faceapp.photoeditor.face.databinding.ItemSubClassifyNewBinding
import faceapp.photoeditor.face.photoproc.editview.wrinkle.BlemishEditorView
import faceapp.photoeditor.face.widget.AnimCircleView
import faceapp.photoeditor.face.widget.FilterTextureView
import app.filter2.ToneCurveFilter
import app.settings.ui.BindingViewHolder
import app.imageedit.BeautyEditFragment
import app.imageedit.ImageCurveFragment
import imageload.ImageLoader
import locale.LocaleListHolder
import locale.PlatformLocaleList
import locale.SdkVersions
import app.lookup.SettingsStore
import ui.TabItemFactory
import java.nio.ByteBuffer
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min

class ToneCurveUploadTask(val target: Any?, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val context = target as Context
                if (Build.VERSION.SDK_INT >= 33) {
                    val componentName = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    if (context.packageManager.getComponentEnabledSetting(componentName) !=
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    ) {
                        val requestedLocales = if (SdkVersions.isAtLeastT()) {
                            // Use the locale service of the first delegate that still has a context
                            var localeManager: Any? = null
                            for (delegateRef in AppDelegate.activeDelegates) {
                                val delegate = delegateRef.get() ?: continue
                                val delegateContext = delegate.findContext() ?: continue
                                localeManager = delegateContext.getSystemService(Context.LOCALE_SERVICE)
                                break
                            }
                            if (localeManager != null) {
                                LocaleListHolder(
                                    PlatformLocaleList(
                                        AppDelegate.Api33Impl.getApplicationLocales(localeManager)
                                    )
                                )
                            } else {
                                LocaleListHolder.EMPTY
                            }
                        } else {
                            AppDelegate.requestedAppLocales ?: LocaleListHolder.EMPTY
                        }
                        if (requestedLocales.impl.isEmpty()) {
                            // No locales on the platform yet: hand over the ones kept in app storage
                            val storedLocales = LocaleStorage.readLocales(context)
                            val localeManager = context.getSystemService(Context.LOCALE_SERVICE)
                            if (localeManager != null) {
                                AppDelegate.Api33Impl.setApplicationLocales(
                                    localeManager,
                                    AppDelegate.Api24Impl.forLanguageTags(storedLocales)
                                )
                            }
                        }
                        // This will ensure that we won't run the above logic again.
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                AppDelegate.frameworkSyncChecked = true
            }
            1 -> {
                val fab = target as TabItemFactory
                fab.refresh(false)
            }
            2 -> {
                val listener = target as l_2.b_2
                listener.c()
            }
            3 -> {
                val tracker = target as TableChangeTracker
                synchronized(tracker.lock) {
                    tracker.initialized = false
                    val tableStates = tracker.tableStates
                    synchronized(tableStates) {
                        Arrays.fill(tableStates.triggerStates, false)
                        tableStates.needsSync = true
                    }
                    tracker.cleanupStatement?.close()
                }
            }
            5 -> {
                target as StatementWrapper
                throw NullPointerException()
            }
            6 -> {
                val imageLoader = target as ImageLoader
                try {
                    imageLoader.process()
                } finally {
                    imageLoader.release()
                }
            }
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
                ViewUtils.setVisibleOrGone(activity.vb.layoutSaved, false)
            }
            20 -> {
                val activity = target as PortraitSelectFaceActivity
                ViewUtils.setVisibleOrGone(
                    activity.vb.progressbarLayout.root,
                    false
                )
            }
            21 -> {
                val holder = target as BindingViewHolder
                val binding = holder.binding as ItemSubClassifyNewBinding
                if (binding.tvStyleName.lineCount > 1) {
                    binding.tvStyleName.setTextSize(10F)
                } else {
                    binding.tvStyleName.setTextSize(11F)
                }
            }
            22 -> {
                val callback = target as Handler2
                callback.invoke(SettingsStore.isEnabled())
            }

            23 -> {
                val toneCurveFilter = target as ToneCurveFilter
                var i = 0
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveFilter.toneCurveTexture[0])
                if (toneCurveFilter.redCurve.size < 256 || toneCurveFilter.greenCurve.size < 256 || toneCurveFilter.blueCurve.size < 256 || toneCurveFilter.rgbCurve.size < 256) {
                } else {
                    // Row 0 holds the combined RGB curve, row 1 the red, green and blue curves
                    val toneCurveByte = ByteArray(512 * 4)
                    while (i < 256) {
                        toneCurveByte[i * 4 + 2] =
                            min(
                                max(
                                    i + toneCurveFilter.rgbCurve[i].toFloat(),
                                    0F
                                ), 255F
                            ).toInt().toByte()
                        toneCurveByte[i * 4 + 1] =
                            min(
                                max(
                                    i + toneCurveFilter.rgbCurve[i].toFloat(),
                                    0F
                                ), 255F
                            ).toInt().toByte()
                        toneCurveByte[i * 4] =
                            min(
                                max(
                                    i + toneCurveFilter.rgbCurve[i].toFloat(),
                                    0F
                                ), 255F
                            ).toInt().toByte()
                        toneCurveByte[i * 4 + 3] = -1
                        toneCurveByte[i * 4 + 2 + 256 * 4] =
                            min(
                                max(
                                    i + toneCurveFilter.blueCurve[i].toFloat(),
                                    0F
                                ), 255F
                            ).toInt().toByte()
                        toneCurveByte[i * 4 + 1 + 256 * 4] =
                            min(
                                max(
                                    i + toneCurveFilter.greenCurve[i].toFloat(),
                                    0F
                                ), 255F
                            ).toInt().toByte()
                        toneCurveByte[i * 4 + 256 * 4] =
                            min(
                                max(
                                    i + toneCurveFilter.redCurve[i].toFloat(),
                                    0F
                                ), 255F
                            ).toInt().toByte()
                        toneCurveByte[i * 4 + 3 + 256 * 4] = 255.toByte()
                        i++
                    }
                    GLES20.glTexImage2D(
                        GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 2, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(toneCurveByte)
                    )
                }
            }
            24 -> {
                val activity = target as ImageCurveFragment
                ViewUtils.setVisibleOrGone((activity.binding as FragmentCurveLayoutBinding).tvDoubleDelete, false)
            }
            25 -> {
                val editFragment = target as BeautyEditFragment
                if (editFragment.isFullScreenVideo()) {
                    ViewUtils.setVisibleOrGone(editFragment.tipView, false)
                }
            }
            26 -> {
                val editorView = target as BlemishEditorView
                editorView.magnifierView?.postDelayed(editorView.dismissMagnifierTask, 200)
            }
            4 -> {
                target as QueryWrapper
                throw NullPointerException()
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
