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
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.subscribe.BaseBindingFragment
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.PolicyActivity
import faceapp.photoeditor.face.vm.BaseViewModel
import app.notch.OrientationConfigImpl
import app.notch.ServiceLocator
import app.orientation.window.WindowSetup
import app.orientation.OrientationTracker
import app.lookup.SettingsStore
import app.support.AppHelper

abstract class CommonFragment<T : ViewBinding, M : BaseViewModel> : BaseBindingFragment<T, M>() {

    @JvmField
    var contentView: View? = null

    /** The activity the page is shown in, as the analytics calls take it. */
    val hostContext: android.content.Context get() = appActivity

    open fun initData() {}
    open fun initArguments(arguments: Bundle?) {}
    open fun initListeners() {}

    override fun onResume() {
        super.onResume()
        contentView = binding.root.findViewById(R.id.content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments(savedInstanceState)
        initData()
        initListeners()
    }

    open fun buildPolicyText(): SpannableStringBuilder {
        val tvTerms = SpannableStringBuilder()
        val ps1 = SpannableString(getString(2131755580))
        val ps2 = SpannableString(getString(2131755583))
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            10f, appActivity.getResources().getDisplayMetrics()
        ).toInt()
        ps1.setSpan(AbsoluteSizeSpan(textSize), 0, ps1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ps2.setSpan(AbsoluteSizeSpan(textSize), 0, ps2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ps1.setSpan(TermsSpan(R.color.colorPrimary), 0, ps1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ps2.setSpan(PrivacySpan(R.color.colorPrimary), 0, ps2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTerms.append(ps1).append(AppHelper.decodeString("", "")).append(ps2)
        return tvTerms
    }

    fun openPolicy(page: Int) {
        val intent: Intent = Intent(appActivity, PolicyActivity::class.java).apply {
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
            if (isAdded) {
                ds.color =
                    ContextCompat.getColor(appActivity, colorId)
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
            if (isAdded) {
                ds.color =
                    ContextCompat.getColor(appActivity, colorId)
                ds.isUnderlineText = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (isAdded) {
                    if (SettingsStore.getIntOf(SettingsStore.Keys.settingKeyTabHeight) <= 0) {
                        OrientationTracker.startTracking(appActivity) { event ->
                            // The notch height found is kept, so later pages size their top space at once
                            val height = if (event.hasNotch) event.notchHeight else 0
                            SettingsStore.put(SettingsStore.Keys.settingKeyTabHeight, height)
                            contentView?.let {
                                it.layoutParams.height = height
                                it.requestLayout()
                            }
                        }
                    } else {
                        (ServiceLocator.getInstance().getStrategy() as OrientationConfigImpl).attach(appActivity)
                        WindowSetup.apply(appActivity)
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
