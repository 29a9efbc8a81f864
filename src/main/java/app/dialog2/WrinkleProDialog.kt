package app.dialog2

import app.analytics.Analytics
import app.analytics.PageType
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.subscribe.BaseDialogFragment
import app.media.Logger
import config.RemoteConfig
import coroutine.AppCoroutines
import app.support.AppHelper.Companion.decodeString
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.DialogWrinkleProBinding
import faceapp.photoeditor.face.vm.SubsProViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.component.DialogLauncher
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import app.bitmap.FileShareUtils
import app.bitmap.ViewUtils

class WrinkleProDialog : BaseDialogFragment<DialogWrinkleProBinding, SubsProViewModel>(), View.OnClickListener {

    private var yearly = false


    override val logTag = decodeString("", "")

    override val isWideLayout: Boolean
        get() = true

    override val isCompactLayout: Boolean
        get() = true

    val isDismissible: Boolean
        get() = true

    private var variant = 0

    var onRemoveProClick: (() -> Unit)? = null
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWrinkleProBinding {
        return DialogWrinkleProBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<SubsProViewModel> {
        return SubsProViewModel::class.java
    }

    override fun initData() {
        lifecycleScope.launch {
            // 根据AB分组显示不同的价格文案
            when (variant) {
                2 -> {
                    launch {
                        (viewModel as SubsProViewModel).yearlyPriceState.collect { price ->
                            if (isAdded) {
                                binding.tvSubscribePrice.text =
                                    getString(R.string.bulog_dialog_twopro_price, price.first)
                            }
                        }
                    }
                }

                3 -> {
                    launch {
                        (viewModel as SubsProViewModel).monthlyPriceState.collect { name ->
                            if (isAdded) {
                                binding.tvSubscribePrice.text =
                                    getString(R.string.bulog_dialog_threepro_price, name)
                            }
                        }
                    }

                }

                else -> {
                    ViewUtils.setVisibleOrGone(binding.tvSubscribePrice, false)
                }
            }
        }
    }


    override fun initListener() {
        ViewUtils.setClickListeners(
            this,
            binding.dialogRootView,
            binding.tvRemovePro,
            binding.btnSubscribe
        )
        SettingsStore.observe(
            key = SettingsStore.Keys.proPurchasedKey,
            owner = lifecycleScope
        ) {
            if (it == true) {
                Analytics.logEvent(
                    appContext,
                    "Wrinkle_Pro_Buy_" + (if (yearly) "Y" else "M") + "_B",
                    true
                )
                dismissSafely()
                if (SettingsStore.getBoolean(
                        SettingsStore.Keys.proFeedbackKey, true
                    )
                ) {
                    lifecycleScope.launch(AppCoroutines.createDefault()) {
                    }
                    val bundle = Bundle()
                    bundle.putString(
                        decodeString("", ""), decodeString("", "")
                    )
                    val d = TypeDialog()
                    d.title = FileShareUtils.getString(R.string.bulog_pro_feedback_title_1)
                    d.content = FileShareUtils.getString(R.string.bulog_pro_feedback_text)
                    d.iconRes = R.drawable.bulog_icon_pro_success
                    d.cancelOnTouchOutside = true
                    val strResId = FileShareUtils.getString(R.string.bulog_string_btn_okay)
                    d.buttonText = strResId
                    d.show(appActivity.supportFragmentManager)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        var variant = ActivityTracker.abTestVariant
        if (variant == 0) {
            val subsAB = RemoteConfig.getString(decodeString("", ""), null)
            Logger.log(FileShareUtils.TAG, "ABTest: $subsAB")
            variant = subsAB?.toInt() ?: 0
            ActivityTracker.abTestVariant = variant
        }
        this.variant = variant

        val context = appContext
        when (variant) {
            0 -> Analytics.logEvent(
                context, decodeString("", ""), true
            )
            1 -> Analytics.logEvent(
                context, decodeString("", ""), true
            )
            2 -> Analytics.logEvent(
                context, decodeString("", ""), true
            )
            3 -> Analytics.logEvent(
                context, decodeString("", ""), true
            )
        }
        Analytics.logEvent(
            context, PageType.EntryPro, decodeString("", ""), true
        )

    }


    override fun onClick(view: View?) {
        val viewId = view?.id
        when (viewId) {
            binding.dialogRootView.id -> {
                dismissSafely()
            }

            binding.btnSubscribe.id -> {
                val context = appContext
                when (variant) {
                    2 -> {
                        yearly = true
                        Analytics.logEvent(
                            context, decodeString(
                                "", ""
                            ), true
                        )
                        lifecycleScope.launch(Dispatchers.IO) {
                            SubsProViewModel.launchPurchase(appActivity, true)
                        }
                    }

                    3 -> {
                        yearly = false
                        Analytics.logEvent(
                            context, decodeString(
                                "", ""
                            ), true
                        )

                        lifecycleScope.launch(Dispatchers.IO) {
                            SubsProViewModel.launchPurchase(appActivity, false)
                        }
                    }

                    else -> {
                        dismissSafely()


                        val bundle = Bundle(0).apply {
                            putString(
                                decodeString("", ""), decodeString(
                                    "", ""
                                )
                            )
                        }
                        DialogLauncher.showFragmentAnimated(appActivity, bundle, true)
                    }
                }
            }

            binding.tvRemovePro.id -> {
                onRemoveProClick?.invoke()
                dismissSafely()
            }
        }
    }


    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            dismissSafely()
        }
        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        dialog.setCanceledOnTouchOutside(true)
        window!!.apply {
            setBackgroundDrawableResource(R.color.bulog_color_transparent)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.bulog_Dialog_CompatAnimation
            }
        }
        dialog.setOnKeyListener(this)
        return dialog
    }
}
