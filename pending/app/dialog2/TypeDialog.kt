package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.m_2
import androidx.fragment.app.y_2
import androidx.viewbinding.ViewBinding
import app.bitmap.ViewUtils
import app.listeners.MultiClickListener
import app.media.Logger
import app.subscribe.BaseDialogFragment
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.DialogFragmentTypeBinding
import faceapp.photoeditor.face.vm.NoViewModel
import java.util.Locale

class TypeDialog : BaseDialogFragment() {
    var iconRes: Int? = null
    var title: String? = null
    var content: String? = null
    var buttonText: String? = null
    var hint:String? = null
    var dismissListener: TypeDialogDismissListener? = null

    override val tag: String = AppHelper.decodeString("", "")

    var isCancelOnTouchOutside = true
    private val cancelOnTouchOutsideDefault = true

    override val isKeyListenerEnabled: Boolean
        get() = true


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogFragmentTypeBinding.inflate(inflater, container, false)
    }

  override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }


    fun show(fm: y_2): Boolean {
        val thisName = tag
        try {
            if (isAdded) {
                androidx.fragment.app.a_2(fm)
                    .apply {
                        j(this@TypeDialog)
                    }.e(false)
            }
            super.A0(fm, thisName)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.b(thisName, "===showDialog error====" + e.message)
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(AppHelper.decodeString("", ""), content)
        outState.putBoolean(
            AppHelper.decodeString("", ""),
            isCancelOnTouchOutside
        )
        outState.putString(AppHelper.decodeString("", ""), title)
        outState.putInt(
            AppHelper.decodeString("", ""),
            iconRes ?: defaultIconRes
        )
        outState.putString(AppHelper.decodeString("", ""), buttonText)
        outState.putString(AppHelper.decodeString("", ""),this.hint)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            content = it.getString(AppHelper.decodeString("", ""))
            isCancelOnTouchOutside = it.getBoolean(AppHelper.decodeString("", ""))
            iconRes = it.getInt(AppHelper.decodeString("", ""))
            title = it.getString(AppHelper.decodeString("", ""))
            buttonText = it.getString(AppHelper.decodeString("", ""))
            hint=it.getString(AppHelper.decodeString("", ""))
        }
        (mViewBinding as DialogFragmentTypeBinding).apply {
            btnConfirm.setOnClickListener(confirmClickListener)
            iconRes?.let {
                ivIcon.setImageResource(it)
            }
            tvTitle.text = title ?: ""


            content?.let {
                ViewUtils.setVisibleOrGone(tvContent,true)
                tvContent.text = it
            }?:run{
                ViewUtils.setVisibleOrGone(tvContent,false)
            }

            buttonText?.let {
                ViewUtils.setVisibility(View.VISIBLE, btnConfirm)
                btnConfirm.text = it.uppercase(Locale.ROOT)
            } ?: run {
                ViewUtils.setVisibility(View.INVISIBLE, btnConfirm)
            }
        }
    }



    private val confirmClickListener: View.OnClickListener = MultiClickListener(this,4)



    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            safeDismiss()
            dismissListener?.onDismiss(this)
        }
        return true
    }

    override fun dismiss() {
        if (isAdded && !A && !m) {
            super.dismiss()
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
        params.dimAmount = 0.8f
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.windowAnimations = 2131820820
        window.attributes = params
        d.setOnKeyListener(this)
        return d
    }


    interface TypeDialogDismissListener {
        fun onDismiss(dialog: m_2)
    }


    companion object {
        
        const val defaultIconRes = 0
    }
}
