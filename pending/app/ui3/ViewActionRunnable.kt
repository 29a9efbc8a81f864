package app.ui3

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.settings.ui.BindingViewHolder
import app.compat.ActivityRelaunchHelper
import app.compat.IndexedAction
import app.compat.TokenCallbackRunnable
import app.compat.UnregisterCallbacksRunnable
import app.connection.ConnectionHelper
import app.functions.ZeroArgFunction
import app.jobs.JobRunner
import app.makeup.LipsMakeupFragment
import app.makeup.MakeupEditFragment
import app.media.RandomUtils
import app.render.ImageRenderer
import app.session.BillingSession
import app.setting.PressTipFragment
import app.subscribe.SubscribeProFragment2
import com.inmobi.media.Kb
import com.inmobi.media.P_2
import com.inmobi.media.Q3_2
import com.inmobi.media.W9
import com.inmobi.media.w0_2
import com.inmobi.media.x7_2
import com.inmobi.media.y5
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.ImageEditActivity
import faceapp.photoeditor.face.databinding.FragmentSubscribeProBinding
import faceapp.photoeditor.face.databinding.ItemWrinkleBinding
import faceapp.photoeditor.face.filter.widget.reshape.AutoReshapeTextureView
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.photoproc.editview.wrinkle.BlemishEditorView
import faceapp.photoeditor.face.photoproc.editview.wrinkle.WrinkleEditorView
import zoomview.ZoomSurfaceView
import java.lang.ref.WeakReference
import java.lang.reflect.Method

/** Runs one of several deferred actions on [target]; [action] picks which. */
class ViewActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> (target as Toolbar).o()
            1 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // Below API 28 the activity is relaunched through the activity thread by reflection;
                        // whenever that is not possible a plain recreate() is used instead.
                        val isApi26or27 = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod: Method? = ActivityRelaunchHelper.relaunchMethod
                        if ((!isApi26or27 || relaunchMethod != null) &&
                            (ActivityRelaunchHelper.stopMethod != null || ActivityRelaunchHelper.fallbackStopMethod != null)
                        ) {
                            try {
                                val token = ActivityRelaunchHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRelaunchHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application: Application = activity.application
                                        val callbacks = ActivityRelaunchHelper.RelaunchCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler: Handler = ActivityRelaunchHelper.mainHandler
                                        handler.post(TokenCallbackRunnable(callbacks, token))
                                        try {
                                            if (isApi26or27) {
                                                relaunchMethod!!.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(UnregisterCallbacksRunnable(application, callbacks))
                                        }
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to the plain recreate() below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            2 -> throw NullPointerException()
            3 -> {
                val session = target as BillingSession
                session.taskRunner.post(IndexedAction(session, 3))
            }
            4 -> (target as ConnectionHelper).attemptConnectionToBillingService(false)
            5 -> Kb.a(target as Kb)
            6 -> P_2.a(target as ZeroArgFunction)
            7 -> Q3_2.a(target as Q3_2)
            8 -> W9.a(target as W9)
            9 -> w0_2.d(target as w0_2)
            10 -> x7_2.a(target as WeakReference<x7_2>)
            11 -> y5.b(target as y5)
            12 -> {
                val activity = target as ChoosePhotoActivity
                activity.runDelayedAction()
            }
            13 -> {
                val binding = (target as BindingViewHolder<ItemWrinkleBinding?>).binding
                if (binding!!.tvWrinkleName.lineCount > 1) {
                    binding.tvWrinkleName.setTextSize(9f)
                } else {
                    binding.tvWrinkleName.setTextSize(10f)
                }
            }
            14 -> (target as AutoReshapeTextureView).requestRefresh()
            15 -> {
                val view = target as ZoomSurfaceView
                val renderer: ImageRenderer? = view.renderer
                if (renderer != null) {
                    renderer.releaseTexture()
                    view.renderer!!.effectPipeline.release()
                }
            }
            16 -> {
                val fragment = target as SubscribeProFragment2<*>
                if (fragment.isAdded) {
                    val bitmap = fragment.captureViewBitmap(
                        (fragment.getBinding() as FragmentSubscribeProBinding?)!!.btnContinue
                    )
                    (fragment.getBinding() as FragmentSubscribeProBinding?)!!.ivContinue
                        .setImageBitmap(bitmap)
                    (fragment.getBinding() as FragmentSubscribeProBinding?)!!.btnContinue
                        .setVisibility(View.GONE)
                }
            }
            17 -> (target as PressTipFragment).dismissOnce()
            18 -> (target as LipsMakeupFragment).binding.maskTouchView.refreshMask()
            19 -> {
                val overreachFragment = target as MakeupEditFragment
                val activity = overreachFragment.getAppActivity()
                val imageEditActivity = if (activity is ImageEditActivity) activity else null
                if (imageEditActivity != null) {
                    ImageEditActivity.switchEditMode(
                        imageEditActivity,
                        RandomUtils.getIntInRange(5, 9)
                    )
                }
            }
            20 -> {
                val view = target as FacePicEditorView
                view.setEnableTouch(true)
            }
            21 -> {
                val view = target as BlemishEditorView
                view.magnifierScale = 1.0f
                for (i in 0..24) {
                    view.magnifierScale = view.magnifierScale - 0.04f
                    view.postInvalidate()
                    try {
                        Thread.sleep(6L)
                    } catch (interruptedException: InterruptedException) {
                        interruptedException.printStackTrace()
                    }
                }
                view.magnifierScale = 0.0f
                view.magnifierEnlarged = false
            }
            22 -> {
                val view = target as WrinkleEditorView
                val popupWindow = view.popupWindow
                popupWindow?.dismiss()
            }
            else -> (target as JobRunner.ActionTask).perform()
        }
    }
}
