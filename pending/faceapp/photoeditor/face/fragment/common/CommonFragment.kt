package faceapp.photoeditor.face.fragment.common

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.d_2
import androidx.lifecycle.q_2
import androidx.viewbinding.ViewBinding
import app.subscribe.BaseBindingFragment
import callbacks.FragmentCallback
import compat.ColorCompat
import display.WindowSetup
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.PolicyActivity
import faceapp.photoeditor.face.vm.BaseViewModel
import app.notch.OrientationConfigImpl
import app.notch.ServiceLocator
import app.orientation.OrientationTracker
import app.lookup.SettingsStore
import app.support.AppHelper

abstract class CommonFragment<T : ViewBinding?, M : BaseViewModel?> : BaseBindingFragment<T, M>() {

    @JvmField
    var contentView: View? = null

    open fun initData() {}
    open fun initArguments(arguments: Bundle?) {}
    open fun initListeners() {}

    override fun c0() {
        super.c0()
        contentView = binding!!.root.findViewById(R.id.content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments(savedInstanceState)
        initData()
        initListeners()
    }

    open fun buildPolicyText(): SpannableStringBuilder {
        val tvTerms = SpannableStringBuilder()
        val ps1 = SpannableString(K(2131755580))
        val ps2 = SpannableString(K(2131755583))
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            10f, appAcitivity.getResources().getDisplayMetrics()
        ).toInt()
        ps1.setSpan(AbsoluteSizeSpan(textSize), 0, ps1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ps2.setSpan(AbsoluteSizeSpan(textSize), 0, ps2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ps1.setSpan(TermsSpan(R.color.colorPrimary), 0, ps1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ps2.setSpan(PrivacySpan(R.color.colorPrimary), 0, ps2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTerms.append(ps1).append(AppHelper.decodeString("", "")).append(ps2)
        return tvTerms
    }

    fun openPolicy(page: Int) {
        val intent: Intent = Intent(appAcitivity, PolicyActivity::class.java).apply {
            this.putExtra(
                AppHelper.decodeString("", ""),
                page
            )
                .putExtra(
                    AppHelper.decodeString("", ""),
                    -12434878
                )
        }
        startActivity(intent)
    }

    inner class TermsSpan(val colorId: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            openPolicy(0)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (O()) {
                ds.color =
                    ColorCompat.getColor(appAcitivity, colorId)
                ds.isUnderlineText = false
            }
        }
    }

    inner class PrivacySpan(val colorId: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            openPolicy(1)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (O()) {
                ds.color =
                    ColorCompat.getColor(appAcitivity, colorId)
                ds.isUnderlineText = false
            }
        }
    }

    override fun T(savedInstanceState: Bundle?) {
        super.T(savedInstanceState)
        O.a(object : d_2 {
            override fun e(source: q_2) {
                if (O()) {
                    if (SettingsStore.getIntOf(SettingsStore, SettingsStore.Keys.settingKeyTabHeight) <= 0) {
                        OrientationTracker.startTracking(
                            appAcitivity,
                            FragmentCallback(this@CommonFragment, 4)
                        )
                    } else {
                        (ServiceLocator.getInstance().strategy as OrientationConfigImpl).setFixedOrientation(appAcitivity)
                        WindowSetup.setup(appAcitivity)
                        val height: Int = SettingsStore.getInt(
                            SettingsStore.Keys.settingKeyTabHeight,
                            0
                        ) // Fetching tab height
                        val view: View? = contentView
                        if (view != null) {
                            view.layoutParams.height = height
                            view.requestLayout()
                        }
                    }

                }
            }
        })

    }
}
