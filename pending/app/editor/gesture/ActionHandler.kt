/*
 * Routes many unrelated UI, messaging and task callbacks through one class. Each interface method
 * casts target to the one owner type it expects and acts on that owner, while onMessage, create
 * and onItemClick also pick a branch by type. Both values are fixed at construction, and the
 * handler keeps no other state of its own. The pair must match, because a target of another class
 * fails its cast with ClassCastException. Results flow out into view models, adapters, dialogs,
 * coroutines launched in the owner's scopes, and shared config objects such as ServerConfig and
 * AbTestConfig.
 */
package app.editor.gesture

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.FeedbackActivity
import faceapp.photoeditor.face.activity.GalleryActivity
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewActivity
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity
import faceapp.photoeditor.face.databinding.ActivityChooseBinding
import faceapp.photoeditor.face.databinding.ActivityGalleryBinding
import faceapp.photoeditor.face.databinding.FragmentSwapFaceBinding
import faceapp.photoeditor.face.makeup.view.MakeUpColorView
import faceapp.photoeditor.face.vm.GalleryViewModel
import faceapp.photoeditor.face.vm.ImageEditViewModel
import app.analytics.Analytics
import app.analytics.PageType
import app.api.HostApi
import app.billing.BillingManager
import app.billing.RestoreCallback
import app.bitmap.FileShareUtils
import app.bitmap.IntentUtils
import app.bitmap.MarketHelper
import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import app.callbacks.ColorCallback
import app.channel.MessageChannel
import app.channel.MessageReply
import app.common.ImageLoaders
import app.common.RemoteConfig
import app.common.RemoteConfigLoader
import app.components.InstanceContainer
import app.components.InstanceFactory
import app.config.AbTestConfig
import app.config.ServerConfig
import app.coroutine.Coroutines
import app.crash.CrumbSourceProxy
import app.crumbs.CrumbHandler
import app.crumbs.CrumbSource
import app.crumbs.DisabledCrumbSource
import app.device.CoroutineContexts
import app.device.NetworkState
import app.dialog.AbTestConfirmListener
import app.dialog.GroupConfirmListener
import app.dispatch.DispatcherHolder
import app.face.coroutines.SwapFaceJob
import app.fade.CrossFadeFactory
import app.fragment.EditPanelFragment
import app.fragment.MakeupLipsFragment
import app.fragment.PaintFragment
import app.fragment.SwapFaceFragment
import app.image.ImageRequest
import app.lips.LipsStyle
import app.media.Logger
import app.media.MediaInfo
import app.media.MediaLoader
import app.model.SettingItem
import app.navigation.FragmentNavigator
import app.paths.PathMessages
import app.paths.PathProvider
import app.photo.util.PhotoUtils
import app.reload.ReloadSource
import app.runnable.DelayedRunnable
import app.setting.AbTestChoiceListener
import app.setting.DebugModeChoiceListener
import app.setting.DebugModeConfirmListener
import app.setting.FeedbackPrepareTask
import app.setting.GroupChoiceListener
import app.setting.OverrideChoiceListener
import app.setting.OverrideConfirmListener
import app.setting.ProStatusToastHandler
import app.setting.SettingDetailFragment
import app.setting.SettingDialogs
import app.setting.SettingFragment
import app.setting.SubSettingFragment
import app.stamp.StampItem
import app.subscribe.SubscribeProFragment
import app.support.AppHelper
import app.text.StringExt
import app.transition.DrawableTransition
import app.ui.BaseAdapter

/**
 * Shared callback that runs one of several behaviours on [target]; [type] selects the
 * behaviour where one callback method serves more than one owner.
 */
class ActionHandler(val target: Any, val type: Int) : BaseAdapter.OnItemClickListener, CrumbSource,
    Continuation<Any?, Any?>, MessageChannel.MessageHandler, RemoteConfigLoader.Callback,
    BaseAdapter.OnItemChildClickListener, ReloadSource.Listener, SettingDialogs.Listener,
    ActivityResultCallback<ActivityResult>, MediaLoader.Callback, InstanceFactory {

    /**
     * Acts only on Activity.RESULT_OK (-1) with a data intent whose MediaInfo extra has a non-null
     * uri; any other result leaves the fragment untouched.
     */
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
                    // The picked image is loaded as a Drawable with a cross-fade transition into
                    // the selection view, replacing the placeholder hidden next.
                    val requests = ImageLoaders.with(fragment)
                    val uri = media.uri
                    val request =
                        (requests.asType(Drawable::class.java) as ImageRequest).load(uri) as ImageRequest
                    val transition = DrawableTransition()
                    transition.factory = CrossFadeFactory(300)
                    request.transition(transition).applyOptions()
                        .into((fragment.requireBinding() as FragmentSwapFaceBinding).ivSwapFaceSegSelect)
                    // Hiding the no-selection view and clearing noSelectVisible together keeps the
                    // fragment's flag in step with what is on screen.
                    ViewUtils.setVisible(
                        (fragment.requireBinding() as FragmentSwapFaceBinding).ivSwapFaceNoSelect,
                        false
                    )
                    fragment.noSelectVisible = false
                    val model = fragment.requireViewModel() as ImageEditViewModel
                    val selectedUri = media.uri!!
                    // The edit fields must be set before buildKey at the end of this block, which
                    // reads editType, sourceKey and editName; moving them below it would key the
                    // result to the previous edit.
                    model.editType = 8
                    model.editName =
                        AppHelper.decodeString("", "")
                    AppHelper.decodeString("", "")
                    model.editSubName = AppHelper.decodeString(
                        "",
                        ""
                    )
                    model.editFlag = false
                    val repository = model.cacheRepository()
                    val sourceKey = model.sourceKey
                    val editType = model.editType
                    val editName = model.editName
                    model.resultKey = repository.buildKey(editType, sourceKey, editName)
                    // SwapFaceJob gets the model and the selected uri and runs on the io
                    // dispatcher. It is launched in the scope that Coroutines.viewModelScope gives
                    // for the model rather than the fragment's scope, and the Job is stored on the
                    // model.
                    model.job = Coroutines.launch(
                        Coroutines.viewModelScope(model),
                        DispatcherHolder.io,
                        null,
                        SwapFaceJob(model, selectedUri, null),
                        2
                    )
                    // A shown SubscribeProFragment is removed in preference to this fragment, so
                    // only one of the two is removed per result. A delayed runnable is then posted
                    // on the binding root after 200 ms.
                    if (fragment.isFragmentShown(SubscribeProFragment::class.java)) {
                        fragment.removeFragment(SubscribeProFragment::class.java)
                    } else {
                        fragment.removeFragment(SwapFaceFragment::class.java)
                    }
                    (fragment.requireBinding() as FragmentSwapFaceBinding).root.postDelayed(
                        DelayedRunnable(
                            fragment,
                            19
                        ), 200L
                    )
                }
            }
        }
    }

    /**
     * Type 3 serves HostApi calls and every other type serves the path request; each branch sends
     * exactly one reply and then returns.
     */
    override fun onMessage(message: Any?, reply: MessageReply) {
        val selector = type
        val noPath: String? = null
        val owner = target
        when (selector) {
            3 -> {
                val api = owner as HostApi
                AppHelper.decodeString("", "")
                // The message is read as a list whose first two entries are strings. These casts
                // and indexes run before the try, so a shorter or differently typed list throws to
                // the caller and no reply is sent.
                val list = message as List<*>
                val first = list[0] as String
                val second = list[1] as String
                val replyList: List<*>
                try {
                    // Any Throwable from the call becomes a reply built by
                    // PhotoUtils.describeError; on success the reply is I_2.I(null).
                    api.call(first, second)
                    replyList = com.android.billingclient.api.I_2.I(null)
                } catch (e: Throwable) {
                    replyList = PhotoUtils.describeError(e)
                }
                reply.reply(replyList)
                return
            }
            else -> {
                val api = owner as PathMessages.Api
                var replyList = ArrayList<Any?>()
                try {
                    // Index 0 holds the absolute path of the app's external files directory, or
                    // null when getExternalFilesDir returns null.
                    val externalFilesDir = (api as PathProvider).context.getExternalFilesDir(null)
                    replyList.add(
                        0,
                        if (externalFilesDir != null) externalFilesDir.absolutePath else noPath
                    )
                } catch (e: Throwable) {
                    // On failure the partly built list is dropped, and the PathMessages.wrapError
                    // list is sent in its place.
                    replyList = PathMessages.wrapError(e)
                }
                reply.reply(replyList)
                return
            }
        }
    }

    override fun registerHandler(handler: CrumbHandler) {
        val proxy = target as CrumbSourceProxy
        // All the work happens while holding the proxy's monitor, so the source check and the
        // registration cannot interleave with any other block synchronized on the same proxy.
        synchronized(proxy) {
            // Handlers registered while crumbs are disabled are kept for later
            if (proxy.source is DisabledCrumbSource) {
                proxy.pendingHandlers.add(handler)
            }
            // The handler is registered on the current source in both cases, not only when crumbs
            // are enabled.
            proxy.source.registerHandler(handler)
        }
    }

    fun onRemoteConfigReady(fetched: Boolean) {
        target as App
        // Nothing changes when the fetch did not succeed; the previous base URL and A/B flags stay
        // as they were.
        if (fetched) {
            var url = AppHelper.decodeString(
                "",
                ""
            )
            val context = FileShareUtils.appContext
            val key = AppHelper.decodeString("", "")
            val noValue: Boolean? = null
            // The remote value wins unless it is null or empty; TextUtils.isEmpty covers both, so
            // the decoded default stays in either case.
            val remoteUrl: String? = RemoteConfig.getStringOrDefault(context, null, key, url)
            if (!TextUtils.isEmpty(remoteUrl)) {
                url = remoteUrl!!
            }
            ServerConfig.baseUrl = url
            val newEdit = RemoteConfig.getValue("enable_new_edit", null)
            val newPro = RemoteConfig.getValue("enable_new_pro", null)
            Logger.debug("App", "abTest: $newEdit")
            Logger.debug("App", "abTest1: $newPro")
            // Each flag becomes null when its key is missing. Otherwise parseBoolean gives true
            // only for "true" in any letter case, so "yes" or "1" gives false.
            AbTestConfig.enableNewEdit = if (newEdit != null) java.lang.Boolean.parseBoolean(newEdit) else null
            AbTestConfig.enableNewPro =
                if (newPro != null) java.lang.Boolean.parseBoolean(newPro) else noValue
        }
    }

    override fun reloadData() {
        val fragment = target as EditPanelFragment
        fragment.refresh()
    }

    override fun onColorSelected(position: Int) {
        val colorView = target as MakeUpColorView
        // -1 is ignored entirely; any other position updates the adapter's selection even when it
        // falls outside the color list.
        if (position != -1) {
            val adapter = colorView.colorAdapter
            if (adapter != null) {
                val colors = adapter.colors
                // color is null for a null or empty list, or for a position at or past its size,
                // e.g. position 5 with 5 colors.
                val color = if (colors != null && !colors.isEmpty() && colors.size > position) {
                    colors[position]
                } else {
                    null
                }
                val selectedAdapter = colorView.colorAdapter!!
                // notifyDataSetChanged rebinds every row, so both the old and the new selection
                // marks update.
                selectedAdapter.selectedPosition = position
                selectedAdapter.notifyDataSetChanged()
                val listener = colorView.listener
                if (listener != null) {
                    // The listener must be a ColorCallback owned by a MakeupLipsFragment. The
                    // color goes to the lip style at the view model's selectedIndex, and
                    // requestRender redraws the texture view with it.
                    val fragment = (listener as ColorCallback).owner as MakeupLipsFragment
                    (fragment.styles.get((fragment.requireViewModel() as ImageEditViewModel).selectedIndex) as LipsStyle).color =
                        color!!.color
                    fragment.binding.textureView.requestRender()
                }
            }
        }
    }

    override fun create(container: InstanceContainer): Any? {
        val selector = type
        val owner = target
        return when (selector) {
            // Type 0 hands back target itself as the instance; every other type delegates to
            // CrashlyticsNdkRegistrar.a with the container.
            0 -> owner
            else -> CrashlyticsNdkRegistrar.a(owner as CrashlyticsNdkRegistrar, container)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        // Three outcomes map onto the source. When task.o() is true, task.l() goes to source.d.
        // Otherwise a non-null task.k() goes to source.c, and failing both, a new
        // CancellationException goes to source.c. The continuation always returns null.
        if (task.o()) {
            source.d(task.l())
        } else if (task.k() != null) {
            source.c(task.k())
        } else {
            source.c(java.util.concurrent.CancellationException())
        }
        return null
    }

    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
        val selector = type
        // checkedGroup is used only by the settings A/B dialog, and it starts at 0, its value for
        // any test group other than 2 or 3.
        var checkedGroup = 0
        val owner = target
        when (selector) {
            // Photo picker tap: items of type 5 are ignored, a row whose view type is 2 asks for
            // camera permission, and any other row opens the photo.
            0 -> {
                val activity = owner as ChoosePhotoActivity
                AppHelper.decodeString("", "")
                // getItemOrNull gives null for a position with no item, which the branches below
                // handle separately.
                val item = activity.getPhotoAdapter().getItemOrNull(position)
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
                        // The first visible row's adapter position and top offset are saved in a
                        // UI coroutine so the list can return to the same scroll spot; when no
                        // children are laid out, nothing is saved.
                        val layoutManager =
                            (activity.getVb() as ActivityChooseBinding).recyclerPhotoList.layoutManager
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
                        // For this entrance, a null item calls onNoPhoto and a real one goes to
                        // onPhotoPicked. Other entrances try showImageEditActivity, and when it
                        // returns false a toast is shown, the item is removed from the adapter and
                        // the handler returns.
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
                        // Items of type 2 are not reported to the view model's onPhotoUsed.
                        if (item.type != 2) {
                            (activity.getVm() as GalleryViewModel).onPhotoUsed(item)
                        }
                    } else {
                        // With no permission helper, the camera tap does nothing.
                        val permissionHelper = activity.permissionHelper
                        if (permissionHelper != null) {
                            val callback = ChooseCameraCallback(activity)
                            permissionHelper.request(false, callback)
                        }
                    }
                }
                return
            }
            1 -> {
                // A gallery tap follows the same item and view-type rules as type 0, but without
                // the asset check.
                val activity = owner as GalleryActivity
                AppHelper.decodeString("", "")
                val item = activity.getPhotoAdapter().getItemOrNull(position)
                if (item == null || item.type != 5) {
                    if (adapter.getItemViewType(position) != 2) {
                        val layoutManager =
                            (activity.getVb() as ActivityGalleryBinding).recyclerPhoto.layoutManager
                        val firstChild: View? = layoutManager?.getChildAt(0)
                        if (firstChild != null) {
                            val top = firstChild.top
                            val firstPosition = layoutManager!!.getPosition(firstChild)
                            Coroutines.launch(
                                Coroutines.lifecycleScope(activity),
                                CoroutineContexts.ui(),
                                null,
                                SaveGalleryPositionTask(firstPosition, top, null),
                                2
                            )
                        }
                        val entrance = activity.entranceLazy
                        // One entrance opens the editor, with the same toast and removal when that
                        // fails. Another processes the photo in a coroutine on the io dispatcher.
                        // Any other entrance only saves the scroll position.
                        if ((entrance.value as String) == AppHelper.decodeString(
                                "",
                                ""
                            )
                        ) {
                            if (!activity.showImageEditActivity(
                                    item,
                                    AppHelper.decodeString("", ""),
                                    (activity.editTypeLazy.value as Number).toInt()
                                )
                            ) {
                                val message = activity.getString(2131755412)
                                ToastUtils.show(App.getContext(), 1, message)
                                if (item != null) {
                                    activity.getPhotoAdapter().remove(item)
                                }
                            }
                        } else if ((entrance.value as String) == AppHelper.decodeString(
                                "",
                                ""
                            )
                        ) {
                            Coroutines.launch(
                                Coroutines.lifecycleScope(activity),
                                DispatcherHolder.io,
                                null,
                                ProcessGalleryPhotoTask(item, activity, null),
                                2
                            )
                        }
                    } else {
                        val permissionHelper = activity.permissionHelper
                        if (permissionHelper != null) {
                            val callback = GalleryCameraCallback(activity)
                            permissionHelper.request(false, callback)
                        }
                    }
                }
                return
            }
            2 -> {
                val activity = owner as PortraitResultActivity
                AppHelper.decodeString("", "")
                // Only a tap on the row at previewPosition opens the preview; all other taps are
                // ignored.
                if (position == activity.previewPosition) {
                    val saveList = activity.saveListLazy.value as ArrayList<String>
                    // The index wraps by the result count, e.g. position 7 with 5 results gives
                    // index 2.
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
                // ClickGuard.canClick gates every settings tap, and a position with no item does
                // nothing.
                if (ClickGuard.canClick(AppHelper.decodeString("", ""))) {
                    val item: SettingItem? = fragment.getSettingAdapter().getItem(position)
                    if (item != null) {
                        val event = PageType.SettingClick
                        when (item.type) {
                            1 -> {
                                Analytics.logEvent(
                                    fragment.requireHostActivity(),
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                val host = fragment.requireHostActivity()
                                FragmentNavigator.showFragment(
                                    host,
                                    SettingDetailFragment::class.java,
                                    null,
                                    2131296680,
                                    true,
                                    true
                                )
                            }
                            // Two single-choice dialogs are built and shown in one go, with the
                            // group dialog shown last so it sits above the A/B dialog.
                            12 -> {
                                val options = arrayOf(
                                    AppHelper.decodeString("", ""),
                                    AppHelper.decodeString("", "")
                                )
                                // Only an explicit true checks option 1; false or an unset null
                                // checks option 0.
                                val checked = if (AbTestConfig.enableNewEdit == true) 1 else 0
                                val builder = AlertDialog.Builder(fragment.requireHostActivity())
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
                                // Group 2 checks option 1 and group 3 checks option 2; group 1 or
                                // any other value keeps option 0.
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
                                val groupBuilder = AlertDialog.Builder(fragment.requireHostActivity())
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
                                    fragment.requireHostActivity(),
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                val bundle = Bundle()
                                bundle.putString(
                                    AppHelper.decodeString("", ""),
                                    AppHelper.decodeString("", "")
                                )
                                val host = fragment.requireHostActivity()
                                FragmentNavigator.openSubscribe(host, bundle, true)
                            }
                            16 -> {
                                val options = arrayOf(
                                    AppHelper.decodeString("", ""),
                                    AppHelper.decodeString("", "")
                                )
                                // As above, only overrideSwitch == true checks option 1.
                                val checked = if (AbTestConfig.overrideSwitch == true) 1 else 0
                                val builder = AlertDialog.Builder(fragment.requireHostActivity())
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
                                val builder = AlertDialog.Builder(fragment.requireHostActivity())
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
                                    fragment.requireHostActivity(),
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                // When offline, only a toast is shown. When online, a cancelable
                                // progress dialog is shown and kept on the fragment.
                                if (!NetworkState.isAvailable(fragment.requireHostActivity())) {
                                    val message = fragment.getString(2131755408)
                                    ToastUtils.show(App.getContext(), 0, message)
                                } else {
                                    val dialog = ProgressDialog.show(
                                        fragment.requireHostActivity(), null,
                                        fragment.getString(2131755311)
                                    )
                                    fragment.progressDialog = dialog
                                    dialog?.setCancelable(true)
                                    val handler = ProStatusToastHandler(fragment)
                                    // restoreListener is set before runWhenReady, so it is already
                                    // in place when the Runnable built from the client and 3 runs.
                                    BillingManager.restoreListener = RestoreCallback(handler)
                                    val client = BillingManager.client
                                    client.runWhenReady(androidx.activity.h_2(client, 3))
                                }
                            }
                            4 -> {
                                Analytics.logEvent(
                                    fragment.requireHostActivity(),
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                // FeedbackPrepareTask is launched in the fragment's lifecycle
                                // scope, and FeedbackActivity is started for a result with request
                                // code 18 right after.
                                Coroutines.launch(
                                    Coroutines.lifecycleScope(fragment),
                                    CoroutineContexts.ui(),
                                    null,
                                    FeedbackPrepareTask(2, null),
                                    2
                                )
                                val intent = Intent()
                                intent.setClass(fragment.requireHostActivity(), FeedbackActivity::class.java)
                                fragment.requireHostActivity().startActivityForResult(intent, 18)
                            }
                            6 -> {
                                Analytics.logEvent(
                                    fragment.requireHostActivity(),
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                val host = fragment.requireHostActivity()
                                // The market app is used when MarketHelper can open it; otherwise
                                // the store URL goes to IntentUtils.openUrl.
                                if (MarketHelper.canOpen(host)) {
                                    MarketHelper.open(fragment.requireHostActivity())
                                } else {
                                    val fallbackHost = fragment.requireHostActivity()
                                    val storeUrl = FileShareUtils.storeUrl
                                    IntentUtils.openUrl(fallbackHost, storeUrl)
                                }
                            }
                            7 -> {
                                Analytics.logEvent(
                                    fragment.requireHostActivity(),
                                    event,
                                    AppHelper.decodeString("", ""),
                                    true
                                )
                                fragment.showAgreement(0)
                            }
                            8 -> {
                                // Counts quick successive taps; the count starts over after more than three
                                val currentTimeMillis = System.currentTimeMillis()
                                // Worked case: taps at 0, 400, 800 and 1200 ms give counts 1, 2
                                // and 3, then 4 > 3 resets the count to 0; any gap over 1000 ms
                                // restarts it at 1.
                                if (currentTimeMillis - fragment.lastTapTime > 1000L) {
                                    fragment.tapCount = 1
                                } else if (++fragment.tapCount > 3) {
                                    fragment.tapCount = 0
                                }
                                // The time is stored on every tap, so the 1000 ms window is
                                // measured from the previous tap, not the first one.
                                fragment.lastTapTime = currentTimeMillis
                            }
                            9 -> {
                                try {
                                    val supportFragmentManager = fragment.requireHostActivity().supportFragmentManager
                                    val transaction = supportFragmentManager.beginTransaction()
                                    // The fragment is added rather than replaced over the settings
                                    // container and named by its class name on the back stack, so
                                    // Back pops it.
                                    transaction.setCustomAnimations(2130771980, 2130771981, 2130771980, 2130771981)
                                    transaction.add(
                                        2131296680, Fragment.instantiate(
                                            fragment.requireHostActivity(),
                                            SubSettingFragment::class.java.name
                                        ), SubSettingFragment::class.java.name
                                    )
                                    transaction.addToBackStack(SubSettingFragment::class.java.name)
                                    // commitAllowingStateLoss lets the commit go through even
                                    // after the activity has saved its state; any exception from
                                    // the transaction is printed and dropped.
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
            else -> {
                val paintFragment = owner as PaintFragment
                AppHelper.decodeString("", "")
                // Reselecting the current stamp does nothing, except at position 0, which always
                // reruns the clear.
                if (paintFragment.getStampAdapter().selectedPosition != position || position == 0) {
                    val stamp = paintFragment.getStampAdapter().getItem(position) as StampItem?
                    if (position == 0) {
                        // Position 0 clears both the view's stamp bitmap and the fragment's stamp
                        // state.
                        paintFragment.binding.paintView.setStampBitmap(null)
                        paintFragment.clearStamp()
                    } else {
                        val paintView = paintFragment.binding.paintView
                        // Other positions first drop any pending stamp and stamp source and
                        // invalidate the view, then set the new stamp with the view's current
                        // point type; a null item only clears.
                        paintView.pendingStamp = null
                        paintView.stampSource = null
                        paintView.invalidate()
                        if (stamp != null) {
                            val stampView = paintFragment.binding.paintView
                            stampView.setStamp(stampView.mPointType, stamp.resource)
                        }
                    }
                    // The old position is read before select changes it, so the reporter gets both
                    // the old and the new position.
                    val previousPosition = paintFragment.getStampAdapter().selectedPosition
                    paintFragment.getStampAdapter().select(position)
                    val reporter = paintFragment.getPaintReporter()
                    reporter.onStampChanged(paintFragment.binding.paintView.mPointType, position, previousPosition)
                }
                return
            }
        }
    }
}
