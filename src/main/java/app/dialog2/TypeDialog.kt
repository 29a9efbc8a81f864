package app.dialog2

import faceapp.photoeditor.face.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.bitmap.ViewUtils
import app.listeners.MultiClickListener
import app.media.Logger
import app.subscribe.BaseDialogFragment
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.DialogFragmentTypeBinding
import faceapp.photoeditor.face.vm.NoViewModel
import java.util.Locale

class TypeDialog : BaseDialogFragment<DialogFragmentTypeBinding, NoViewModel>() {
    var iconRes: Int? = null
    var title: String? = null
    var content: String? = null
    var buttonText: String? = null
    var hint:String? = null
    var dismissListener: TypeDialogDismissListener? = null

    override val logTag: String = AppHelper.decodeString("", "")

    var cancelOnTouchOutside = true
    private val cancelOnTouchOutsideDefault = true

    val isKeyListenerEnabled: Boolean
        get() = true


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentTypeBinding {
        return DialogFragmentTypeBinding.inflate(inflater, container, false)
    }

  override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }


    fun show(fm: FragmentManager): Boolean {
        val thisName = logTag
        try {
            if (isAdded) {
                fm.beginTransaction()
                    .apply {
                        remove(this@TypeDialog)
                    }.commit()
            }
            super.show(fm, thisName)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(thisName, "===showDialog error====" + e.message)
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(AppHelper.decodeString("", ""), content)
        outState.putBoolean(
            AppHelper.decodeString("", ""),
            cancelOnTouchOutside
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
            cancelOnTouchOutside = it.getBoolean(AppHelper.decodeString("", ""))
            iconRes = it.getInt(AppHelper.decodeString("", ""))
            title = it.getString(AppHelper.decodeString("", ""))
            buttonText = it.getString(AppHelper.decodeString("", ""))
            hint=it.getString(AppHelper.decodeString("", ""))
        }
        binding.apply {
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
            dismissSafely()
            dismissListener?.onDismiss(this)
        }
        return true
    }

    override fun dismiss() {
        if (isAdded && !isStateSaved && !isRemoving) {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        val window = d.window
        d.setCanceledOnTouchOutside(cancelOnTouchOutside)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        val decor = window.decorView
        decor.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.dimAmount = 0.8f
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.windowAnimations = R.style.popup_window_animation_phone
        window.attributes = params
        d.setOnKeyListener(this)
        return d
    }


    interface TypeDialogDismissListener {
        fun onDismiss(dialog: DialogFragment?)
    }


    companion object {
        
        const val defaultIconRes = 0
    }
}
