package app.dialog2

import analytics.Analytics
import analytics.PageType
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.subscribe.BaseDialogFragment
import app.media.Logger
import config.RemoteConfig
import coroutine.AppCoroutines
import crypt.decodeString
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.DialogWrinkleProBinding
import faceapp.photoeditor.face.vm.SubsProViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.DialogLauncher
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import app.bitmap.FileShareUtils
import app.bitmap.ViewUtils

class WrinkleProDialog : BaseDialogFragment<DialogWrinkleProBinding, SubsProViewModel>(), View.OnClickListener {

    private var yearly = false


    override val fragmentTag = decodeString("", "")

    override val isFullScreen: Boolean
        get() = true

    override val isDismissible: Boolean
        get() = true

    private var variant = 0

    var onRemoveProClick: (() -> Unit)? = null
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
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
                        viewModel.priceFlow.collect { price ->
                            if (isAdded) {
                                viewBinding.tvSubscribePrice.text =
                                    getString(R.string.bulog_dialog_twopro_price, price.first)
                            }
                        }
                    }
                }

                3 -> {
                    launch {
                        viewModel.nameFlow.collect { name ->
                            if (isAdded) {
                                viewBinding.tvSubscribePrice.text =
                                    getString(R.string.bulog_dialog_threepro_price, name)
                            }
                        }
                    }

                }

                else -> {
                    ViewUtils.setVisibleOrGone(viewBinding.tvSubscribePrice, false)
                }
            }
        }
    }


    override fun initListener() {
        ViewUtils.setClickListeners(
            this,
            viewBinding.dialogRootView,
            viewBinding.tvRemovePro,
            viewBinding.btnSubscribe
        )
        SettingsStore.observe(
            key = SettingsStore.Keys.proPurchasedKey(),
            lifecycleScope = lifecycleScope
        ) {
            if (it == true) {
                Analytics.logEvent(
                    mContext,
                    "Wrinkle_Pro_Buy_" + (if (yearly) "Y" else "M") + "_B",
                    true
                )
                dismissDialog()
                if (SettingsStore.getBoolean(
                        SettingsStore.Keys.proFeedbackKey(), true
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
                    d.icon = R.drawable.bulog_icon_pro_success
                    d.cancelOnTouchOutside = true
                    val strResId = FileShareUtils.getString(R.string.bulog_string_btn_okay)
                    d.setOnclickListener(strResId) {
                    }
                    d.show(getHostActivity().supportFragmentManager)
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

        val context = mContext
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
        Analytics.logPageEvent(
            context, PageType.EntryPro, decodeString("", ""), true
        )

    }


    override fun onClick(view: View?) {
        val viewId = view?.id
        when (viewId) {
            viewBinding.dialogRootView.id -> {
                dismissDialog()
            }

            viewBinding.btnSubscribe.id -> {
                val context = mContext
                when (variant) {
                    2 -> {
                        yearly = true
                        Analytics.logEvent(
                            context, decodeString(
                                "", ""
                            ), true
                        )
                        lifecycleScope.launch(Dispatchers.IO) {
                            viewModel.subscribe(getHostActivity(), true)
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
                            viewModel.subscribe(getHostActivity(), false)
                        }
                    }

                    else -> {
                        dismissDialog()


                        val bundle = Bundle(0).apply {
                            putString(
                                decodeString("", ""), decodeString(
                                    "", ""
                                )
                            )
                        }
                        DialogLauncher.showDialog(getHostActivity(), bundle, true)
                    }
                }
            }

            viewBinding.tvRemovePro.id -> {
                onRemoveProClick?.invoke()
                dismissDialog()
            }
        }
    }


    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            dismissDialog()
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
