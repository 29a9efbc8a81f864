package faceapp.photoeditor.face.fragment.common

import app.analytics.Analytics
import app.analytics.PageType
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.portrait.listeners.CoroutineUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentFunctionGuideBinding
import faceapp.photoeditor.face.vm.NoViewModel
import guard.SignatureGuard
import hooks.ActivityHook
import listeners.FragmentClickListener
import app.lookup.SettingsStore
import app.support.AppHelper
import utils.AppUtils
import validator.SignatureValidator
import app.security.SignatureVerifier
import app.bitmap.ViewUtils
import java.util.Arrays

class FunctionGuideFragment : CommonFragment<FragmentFunctionGuideBinding, NoViewModel>() {

    @JvmField
    val pageTag: String = AppHelper.decodeString("", "")

    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFunctionGuideBinding {
        return FragmentFunctionGuideBinding.inflate(inflater, container, false)
    }

    override fun buildPolicyText(): SpannableStringBuilder {
        val tvTerms = SpannableStringBuilder()
        val ps = SpannableString(getString(2131755246))
        val ps1 = SpannableString(getString(2131755580))
        val ps2 = SpannableString(getString(2131755583))
        ps1.setSpan(
            TermsSpan(R.color.colorPrimaryDeep),
            0,
            ps1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ps2.setSpan(
            PrivacySpan(R.color.colorPrimaryDeep),
            0,
            ps2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ps1.setSpan(StyleSpan(Typeface.BOLD), 0, ps1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ps2.setSpan(StyleSpan(Typeface.BOLD), 0, ps2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTerms.append(ps).append(" ").append(ps1).append(" ").append(getString(2131755631)).append(" ")
            .append(ps2)
        return tvTerms
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = appActivity
        // Checks the app signature; on a mismatch or any error, fail() is called.
        try {
            val signature = SignatureGuard.signatureInfo(activity).substring(493, 524)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compares only a randomly sized prefix of the bytes
                val last = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            val signature = SignatureVerifier.signatureInfo(activity).substring(2234, 2265)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
                return
            }
            if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = appActivity
        ActivityHook.install(activity)
        try {
            val signature = SignatureValidator.signatureInfo(activity).substring(1732, 1763)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val half = actual.size / 2
                var index = 0
                val last = SignatureValidator.random.nextInt(0, half)
                var result: Int
                while (true) {
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureValidator.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureValidator.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureValidator.fail()
        }
        Analytics.logEventWithAction(
            hostContext,
            PageType.Screen,
            AppHelper.decodeString("", ""),
            true
        )

        Analytics.logEventWithAction(
            appActivity,
            PageType.NewUser_Flow,
            AppHelper.decodeString("", ""),
            true
        )
        CoroutineUtils.launchCoroutine(
            CoroutineUtils.lifecycleScope(this),
            AppUtils.createDefault()
        ) {
            SettingsStore.putValue(SettingsStore.Keys.settingKeyFirstOpen, false)
        }
        binding!!.tvTerms.setText(buildPolicyText())
        binding!!.tvTerms.setMovementMethod(LinkMovementMethod.getInstance())
        ViewUtils.setDebouncedOnClickListener(
            binding!!.btnStart,
            FragmentClickListener(this, 3)
        )
    }

    override fun onDestroyView() {
        binding!!.videoPlayer.pause()
        super.onDestroyView()
    }

    override val logTag: String
        get() = pageTag
}
