package app.dialog2

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import app.bitmap.FileShareUtils
import app.bitmap.ViewUtils
import app.config.RemoteConfig
import app.editor.gesture.StringUtils
import app.lookup.SettingsStore
import app.media.Logger
import app.subscribe.BaseDialogFragment
import app.support.AppHelper
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import faceapp.photoeditor.face.databinding.FragmentRemoveLoadingBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RemoveLoadingDialog : BaseDialogFragment() {
    var listener: RemoveLoadingCallback? = null
    override val tag: String = AppHelper.decodeString("", "")


    private val isCancelOnTouchOutside = true

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentRemoveLoadingBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }

    interface RemoveLoadingCallback {
        fun onCancel()
    }

    override fun initView() {
        (mViewBinding as FragmentRemoveLoadingBinding).removeCancel.setOnClickListener {
            listener?.onCancel()
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        progress = arguments?.getInt(AppHelper.decodeString("", "")) ?: 5
        updateProgress(progress)
        ViewUtils.setVisibleOrInvisible((mViewBinding as FragmentRemoveLoadingBinding).removeCancel,false)

        lifecycleScope.launch {
            delay(3000)
            if (!isActive) return@launch
            ViewUtils.setVisibleOrInvisible((mViewBinding as FragmentRemoveLoadingBinding).removeCancel,true)

        }
        if(!SettingsStore.isEnabled()){
            ViewUtils.setVisibleOrGone((mViewBinding as FragmentRemoveLoadingBinding).removeAiIcon,true)
            ViewUtils.setVisibleOrGone((mViewBinding as FragmentRemoveLoadingBinding).removeAiDesc,true)
            val settingKey=SettingsStore.getInt(SettingsStore.Keys.getSettingKey68(),0)
            val group=RemoteConfig.getInt(FileShareUtils.getAppContext(), AppHelper.decodeString("", ""), AppHelper.decodeString("", ""),3)
            val remaining=Math.max(group-settingKey,0)
            val spanStr=SpannableStringBuilder(getString(2131755509))
            val str=SpannableString("${remaining}")
            str.also {
                it.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.mContext,2131099775)),0,it.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.setSpan(StyleSpan(Typeface.BOLD),0,it.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spanStr.append(" ")
            spanStr.append(str)
            spanStr.append(" ")
            spanStr.append(getString(2131755510))
            (mViewBinding as FragmentRemoveLoadingBinding).removeAiDesc.apply {
                this.text = spanStr
            }
        }
    }

    var progressAnimator: ValueAnimator? = null
    var progress = defaultProgress


    @SuppressLint("DefaultLocale")
    fun updateProgress(target: Int) {
        val tag = tag
        Logger.b(tag, "progress: $target")

        if (!isAdded) {
            return
        }

        progressAnimator = ValueAnimator.ofInt(progress, target).apply {
            addUpdateListener(StringUtils(this@RemoveLoadingDialog,1))
            interpolator = LinearInterpolator()
            duration = 250
            start()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        val window = d.window
        d.setCanceledOnTouchOutside(isCancelOnTouchOutside)
        window!!.setBackgroundDrawableResource(2131100422)
        val decor = window.decorView
        decor.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.dimAmount = 0.6f
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.windowAnimations = 2131820820
        window.attributes = params
        d.setOnKeyListener(this)
        return d
    }

    companion object {
        const val defaultProgress = 0
    }
}
