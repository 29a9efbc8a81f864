package app.editor.gesture

import android.app.ProgressDialog
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.FeedbackActivity
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewActivity
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity
import faceapp.photoeditor.face.databinding.ActivityChooseBinding
import faceapp.photoeditor.face.vm.GalleryViewModel
import app.analytics.Analytics
import app.analytics.PageType
import app.billing.BillingManager
import app.billing.RestoreCallback
import app.bitmap.FileShareUtils
import app.bitmap.IntentUtils
import app.bitmap.MarketHelper
import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import app.config.AbTestConfig
import app.coroutine.Coroutines
import app.device.CoroutineContexts
import app.device.NetworkState
import app.dialog.AbTestConfirmListener
import app.dialog.GroupConfirmListener
import app.face.coroutines.SwapFaceJob
import app.imageedit.SwapFaceFragment
import app.media.MediaInfo
import app.settings.model.SettingItem
import app.component.FragmentNavigator
import app.setting.AbTestChoiceListener
import app.setting.DebugModeChoiceListener
import app.setting.DebugModeConfirmListener
import app.setting.FeedbackPrepareTask
import app.setting.GroupChoiceListener
import app.setting.OverrideChoiceListener
import app.setting.OverrideConfirmListener
import app.setting.ProStatusToastHandler
import app.setting.SettingDetailFragment
import app.setting.SettingFragment
import app.setting.SubSettingFragment
import app.subscribe.RemoveProFragment as SubscribeProFragment
import app.support.AppHelper
import app.text.StringExt
import app.ui.BaseAdapter
import base.ClickGuard

/**
 * Shared callback that runs one of several behaviours on [target]; [type] selects the
 * behaviour where one callback method serves more than one owner.
 */
class ActionHandler(val target: Any, val type: Int) : BaseAdapter.OnItemClickListener,
    ActivityResultCallback<ActivityResult>, Continuation<Any?, Any?> {

    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as SwapFaceFragment
        if (result.resultCode == -1) {
            val data: Intent? = result.data
            if (data != null) {
                val media: MediaInfo? = data.getParcelableExtra(
                    AppHelper.decodeString(
                        "",
                        ""
                    )
                )
                if (media?.uri != null) {
                    Glide.with(fragment).load(media.uri)
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(fragment.binding.ivSwapFaceSegSelect)
                    ViewUtils.setVisibleOrGone(fragment.binding.ivSwapFaceNoSelect, false)
                    val model = fragment.viewModel
                    val selectedUri = media.uri!!
                    model.editType = 8
                    model.styleName = AppHelper.decodeString("", "")
                    model.cacheKey = model.imageCache.buildCacheKey(model.editType, model.baseKey, model.styleName)
                    model.job = model.viewModelScope.launch(Dispatchers.IO) {
                        SwapFaceJob(model, selectedUri).run(this)
                    }
                    // The editor shows the swap's progress once the page has closed.
                    val activity = fragment.getImageEditActivity()
                    if (fragment.hasFragment(SubscribeProFragment::class.java)) {
                        fragment.closePage(SubscribeProFragment::class.java)
                    } else {
                        fragment.closePage(SwapFaceFragment::class.java)
                    }
                    fragment.binding.root.postDelayed({ activity?.showLoadingEffect(0, null) }, 200L)
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        } else {
            source.setException(java.util.concurrent.CancellationException())
        }
        return null
    }

    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
        val selector = type
        var checkedGroup = 0
        val owner = target
        when (selector) {
            0 -> {
                val activity = owner as ChoosePhotoActivity
                AppHelper.decodeString("", "")
                val item = activity.getPhotoAdapter().getItemOrNull(position) as MediaInfo?
                if (item == null || item.type != 5) {
                    if (adapter.getItemViewType(position) != 2) {
                        val isAsset: Boolean
                        val path = item?.path
                        if (item != null && path != null) {
                            isAsset = StringExt.startsWith(
                                path,
                                AppHelper.decodeString(
                                    "",
                                    ""
                                ), false
                            )
                        } else {
                            isAsset = false
                        }
                        val layoutManager =
                            (activity.vb as ActivityChooseBinding).recyclerPhotoList.layoutManager
                        val firstChild: View? = layoutManager?.getChildAt(0)
                        if (firstChild != null) {
                            val top = firstChild.top
                            val firstPosition = layoutManager!!.getPosition(firstChild)
                            Coroutines.launch(
                                Coroutines.lifecycleScope(activity),
                                CoroutineContexts.ui(),
                                null,
                                SaveChoosePositionTask(firstPosition, top, null),
                                2
                            )
                        }
                        if (isAsset) {
                            Analytics.logEvent(
                                activity,
                                PageType.SelectClick,
                                AppHelper.decodeString("", ""),
                                true
                            )
                        }
                        if (activity.getEntrance() == AppHelper.decodeString("", "")) {
                            if (item == null) {
                                activity.onNoPhoto()
                                return
                            }
                            activity.onPhotoPicked(item)
                        } else if (!activity.showImageEditActivity(
                                item,
                                AppHelper.decodeString("", ""),
                                (activity.editTypeLazy.value as Number).toInt(),
                                isAsset
                            )
                        ) {
                            val message = activity.getString(2131755412)
                            ToastUtils.show(App.getContext(), 1, message)
                            if (item != null) {
                                activity.getPhotoAdapter().remove(item)
                            }
                            return
                        }
                        item!!
                        if (item.type != 2) {
                            (activity.vm as GalleryViewModel).onPhotoUsed(item)
                        }
                    } else {
                        val permissionHelper = activity.permissionHelper
                        if (permissionHelper != null) {
                            val callback = ChooseCameraCallback(activity)
                            permissionHelper.request(false, callback)
                        }
                    }
                }
                return
            }
            2 -> {
                val activity = owner as PortraitResultActivity
                AppHelper.decodeString("", "")
                if (position == activity.previewPosition) {
                    val saveList = activity.saveListLazy.value as ArrayList<String>
                    val index = position % activity.getResultAdapter().items.size
                    val intent = Intent(activity, PortraitPreviewActivity::class.java)
                    intent.putStringArrayListExtra(
                        AppHelper.decodeString(
                            "",
                            ""
                        ), saveList
                    )
                    intent.putExtra(AppHelper.decodeString("", ""), index)
                    activity.startActivity(intent)
                }
                return
            }
            3 -> {
                val fragment = owner as SettingFragment
                AppHelper.decodeString(
                    "",
                    ""
                )
                if (ClickGuard.canClick(AppHelper.decodeString("", ""))) {
                    val item = fragment.adapter.getItem(position) as SettingItem?
                    if (item != null) {
                        val event = PageType.SettingClick
                        when (item.type) {
                            1 -> {
                                Analytics.logEvent(
                                    fragment.appActivity,
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                val host = fragment.appActivity
                                FragmentNavigator.showFragment(
                                    host,
                                    SettingDetailFragment::class.java,
                                    null,
                                    R.id.fullscreenContainer,
                                    true,
                                    true
                                )
                            }
                            12 -> {
                                val options = arrayOf(
                                    AppHelper.decodeString("", ""),
                                    AppHelper.decodeString("", "")
                                )
                                val checked = if (AbTestConfig.enableNewEdit == true) 1 else 0
                                val builder = AlertDialog.Builder(fragment.appActivity)
                                val sequences = options as Array<CharSequence>
                                val choiceListener = AbTestChoiceListener()
                                builder.setSingleChoiceItems(sequences, checked, choiceListener)
                                val buttonText = AppHelper.decodeString("", "")
                                val confirmListener = AbTestConfirmListener(fragment, 1)
                                builder.setPositiveButton(buttonText, confirmListener)
                                builder.create().show()
                                val groups = arrayOf(
                                    AppHelper.decodeString("", ""),
                                    AppHelper.decodeString("", ""),
                                    AppHelper.decodeString("", "")
                                )
                                val group = AbTestConfig.testGroup
                                if (group != 1) {
                                    if (group != 2) {
                                        if (group == 3) {
                                            checkedGroup = 2
                                        }
                                    } else {
                                        checkedGroup = 1
                                    }
                                }
                                val groupBuilder = AlertDialog.Builder(fragment.appActivity)
                                val groupSequences = groups as Array<CharSequence>
                                val groupChoiceListener = GroupChoiceListener()
                                groupBuilder.setSingleChoiceItems(groupSequences, checkedGroup, groupChoiceListener)
                                val groupButtonText = AppHelper.decodeString("", "")
                                val groupConfirmListener = GroupConfirmListener(fragment, 1)
                                groupBuilder.setPositiveButton(groupButtonText, groupConfirmListener)
                                groupBuilder.create().show()
                            }
                            14 -> {
                                Analytics.logEvent(
                                    fragment.appActivity,
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                val bundle = Bundle()
                                bundle.putString(
                                    AppHelper.decodeString("", ""),
                                    AppHelper.decodeString("", "")
                                )
                                val host = fragment.appActivity
                                FragmentNavigator.openSubscribe(host, bundle, true)
                            }
                            16 -> {
                                val options = arrayOf(
                                    AppHelper.decodeString("", ""),
                                    AppHelper.decodeString("", "")
                                )
                                val checked = if (AbTestConfig.overrideSwitch == true) 1 else 0
                                val builder = AlertDialog.Builder(fragment.appActivity)
                                val sequences = options as Array<CharSequence>
                                val choiceListener = OverrideChoiceListener(fragment)
                                builder.setSingleChoiceItems(sequences, checked, choiceListener)
                                val buttonText = AppHelper.decodeString("", "")
                                val confirmListener = OverrideConfirmListener()
                                builder.setPositiveButton(buttonText, confirmListener)
                                builder.create().show()
                            }
                            19 -> {
                                val options = arrayOf(
                                    AppHelper.decodeString("", ""),
                                    AppHelper.decodeString("", "")
                                )
                                val checked = if (AbTestConfig.debugMode) 1 else 0
                                val builder = AlertDialog.Builder(fragment.appActivity)
                                val sequences = options as Array<CharSequence>
                                val choiceListener = DebugModeChoiceListener()
                                builder.setSingleChoiceItems(sequences, checked, choiceListener)
                                val buttonText = AppHelper.decodeString("", "")
                                val confirmListener = DebugModeConfirmListener(fragment)
                                builder.setPositiveButton(buttonText, confirmListener)
                                builder.create().show()
                            }
                            3 -> {
                                Analytics.logEvent(
                                    fragment.appActivity,
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                if (!NetworkState.isAvailable(fragment.appActivity)) {
                                    val message = fragment.getString(2131755408)
                                    ToastUtils.show(App.getContext(), 0, message)
                                } else {
                                    val dialog = ProgressDialog.show(
                                        fragment.appActivity, null,
                                        fragment.getString(2131755311)
                                    )
                                    fragment.progressDialog = dialog
                                    dialog?.setCancelable(true)
                                    val handler = ProStatusToastHandler(fragment)
                                    BillingManager.externalListener = RestoreCallback(handler)
                                    val client = BillingManager.billingClient
                                    client.runWhenConnected(androidx.activity.h_2(client, 3))
                                }
                            }
                            4 -> {
                                Analytics.logEvent(
                                    fragment.appActivity,
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                Coroutines.launch(
                                    Coroutines.lifecycleScope(fragment),
                                    CoroutineContexts.ui(),
                                    null,
                                    FeedbackPrepareTask(2, null),
                                    2
                                )
                                val intent = Intent()
                                intent.setClass(fragment.appActivity, FeedbackActivity::class.java)
                                fragment.appActivity.startActivityForResult(intent, 18)
                            }
                            6 -> {
                                Analytics.logEvent(
                                    fragment.appActivity,
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                val host = fragment.appActivity
                                if (MarketHelper.canOpen(host)) {
                                    MarketHelper.open(fragment.appActivity)
                                } else {
                                    val fallbackHost = fragment.appActivity
                                    val storeUrl = FileShareUtils.storeUrl
                                    IntentUtils.openUrl(fallbackHost, storeUrl)
                                }
                            }
                            7 -> {
                                Analytics.logEvent(
                                    fragment.appActivity,
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                fragment.showAgreement(0)
                            }
                            8 -> {
                                // Counts quick successive taps; the count starts over after more than three
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - fragment.lastTapTime > 1000L) {
                                    fragment.tapCount = 1
                                } else if (++fragment.tapCount > 3) {
                                    fragment.tapCount = 0
                                }
                                fragment.lastTapTime = currentTimeMillis
                            }
                            9 -> {
                                try {
                                    val supportFragmentManager = fragment.appActivity.supportFragmentManager
                                    val transaction = supportFragmentManager.beginTransaction()
                                    transaction.setCustomAnimations(2130771980, 2130771981, 2130771980, 2130771981)
                                    transaction.add(
                                        R.id.fullscreenContainer, Fragment.instantiate(
                                            fragment.appActivity,
                                            SubSettingFragment::class.java.name
                                        ), SubSettingFragment::class.java.name
                                    )
                                    transaction.addToBackStack(SubSettingFragment::class.java.name)
                                    transaction.commitAllowingStateLoss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            else -> {}
                        }
                    }
                }
                return
            }
            else -> {}
        }
    }
}
