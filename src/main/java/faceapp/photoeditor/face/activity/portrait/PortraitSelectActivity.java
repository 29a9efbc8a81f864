/*
 * Shows the list of portrait results for one source photo and saves the selected ones. onCreate
 * runs a signature check, then either reloads results when opened from the result page or shows a
 * loading view and sends a face request built from a shared bitmap and detection result.
 * submitList fills the grid adapter and enables the save-all button. The save button runs the save
 * action directly or through AdHelper. As in the result page, a flow step number in SettingsStore
 * limits each flow analytics event to a single send, here with steps 3 and 4.
 */
package faceapp.photoeditor.face.activity.portrait;

import unnamed.PropertyKeys;
import unnamed.SignatureChecker;
import unnamed.TextCharsets;
import unnamed.SelectScreenSetup;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.PortraitLoadingView;
import faceapp.photoeditor.face.widget.VerticalMarqueeView;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModelKt;

import app.analytics.Analytics;
import app.analytics.PageType;
import app.dialog2.TypeDialog;
import app.bitmap.BitmapUtils;
import app.bitmap.FileShareUtils;
import app.bitmap.ViewUtils;
import app.editor.gesture.ViewClickHandler;
import app.image.AppContainer;
import app.lookup.LookupLevel;
import app.lookup.SettingsStore;
import app.portrait.Portrait;
import app.portrait.listeners.CoroutineUtils;
import app.portrait.listeners.LastItemSpacingDecoration;
import app.portrait.listeners.MultiTypeItemClickHandler;
import faceapp.photoeditor.face.activity.BaseActivity;
import faceapp.photoeditor.face.databinding.ActivityProtraitSelectBinding;
import faceapp.photoeditor.face.vm.PortraitSelectViewModel;
import kotlin.collections.ArraysKt;
import kotlin.random.Random;
import kotlinx.coroutines.Dispatchers;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.BackPressHandler;
import unnamed.BannerStep;
import unnamed.CoroutineLauncher;
import unnamed.DimensionUtils;
import unnamed.LazyValue;
import unnamed.PortraitAdapter;
import unnamed.PortraitRequest;
import unnamed.SelectAction;
import unnamed.SelectFallbackTask;
import unnamed.SelectResultTask;
import unnamed.SelectTask;
import unnamed.StringUtils;
import unnamed.TaskQueue;
import unnamed.ToastHelper;

public final class PortraitSelectActivity extends BaseActivity<ActivityProtraitSelectBinding, PortraitSelectViewModel> implements View.OnClickListener {
    public static final int DEFAULT;
    public final String tag;

    /**
     * Always true; returned by getHideNavigationBar.
     */
    public final boolean hideNavigationBar;
    public final LazyValue adapter;
    /**
     * Read as a Number and used as the index into the detected faces and by the view model.
     */
    public final LazyValue selectedIndex;
    public final LazyValue sourcePath;
    public final LazyValue createTimeLazy;
    public final LazyValue sourceName;
    /**
     * Read as a Boolean; true skips the loading view, the save-page analytics and the face request
     * in onCreate.
     */
    public final LazyValue isFromResult;
    public final LazyValue pendingDialog;
    /**
     * Set in onCreate; until then, a save click with the store flag off does nothing.
     */
    public AdHelper adHelper;
    public TypeDialog errorDialog;

    static {
        DEFAULT = 0;
    }

    /**
     * Each lazy wraps a SelectAction with its own code, 1 to 7 in field order, so no value is
     * computed until its first read.
     */
    public PortraitSelectActivity() {
        this.tag = PropertyKeys.resolve("", "");
        SelectAction adapterAction = new SelectAction(this, (byte) 1);
        this.adapter = new LazyValue(adapterAction);
        SelectAction indexAction = new SelectAction(this, (byte) 2);
        this.selectedIndex = new LazyValue(indexAction);
        this.hideNavigationBar = true;
        SelectAction pathAction = new SelectAction(this, (byte) 3);
        this.sourcePath = new LazyValue(pathAction);
        SelectAction titleAction = new SelectAction(this, (byte) 4);
        this.createTimeLazy = new LazyValue(titleAction);
        SelectAction nameAction = new SelectAction(this, (byte) 5);
        this.sourceName = new LazyValue(nameAction);
        SelectAction resultAction = new SelectAction(this, (byte) 6);
        this.isFromResult = new LazyValue(resultAction);
        SelectAction dialogAction = new SelectAction(this, (byte) 7);
        this.pendingDialog = new LazyValue(dialogAction);
    }

    @Override
    public final boolean getHideNavigationBar() {
        return this.hideNavigationBar;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final ActivityProtraitSelectBinding getVB() {
        ActivityProtraitSelectBinding inflate = ActivityProtraitSelectBinding.inflate(getLayoutInflater());
        inflate.getClass();
        return inflate;
    }

    @Override
    public final Class<PortraitSelectViewModel> getVMClass() {
        return PortraitSelectViewModel.class;
    }

    /**
     * Forces the lazy adapter; onCreate attaches this same instance to the recycler view.
     */
    public final PortraitAdapter getAdapter() {
        return (PortraitAdapter) this.adapter.getValue();
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.areEqual(view, ((ActivityProtraitSelectBinding) getVb()).iconBack)) {
            // Goes through the back dispatcher, so the BackPressHandler registered in onCreate
            // handles the icon the same way as the system back.
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        if (StringUtils.areEqual(view, ((ActivityProtraitSelectBinding) getVb()).btnSaveAll)) {
            // Before saving, any selected item whose path ends with the given suffix stops the
            // save and shows a toast.
            List items = getAdapter().getItems();
            if (items == null || !items.isEmpty()) {
                for (Portrait item : (List<Portrait>) items) {
                    if (item.isSelected && kotlin.text.StringsKt.endsWith(item.imgPath, "", false)) {
                        String string = getString(2131886915);
                        string.getClass();
                        ToastHelper.show(0, string);
                        return;
                    }
                }
            }
            // The SelectAction with code 0 does the save. It runs at once when the store's
            // isEnabled flag is on; otherwise it is handed to the ad helper with true as the
            // second argument.
            SelectAction selectAction = new SelectAction(this, (byte) 0);
            if (SettingsStore.INSTANCE.isEnabled()) {
                selectAction.invoke();
                return;
            }
            AdHelper helper = this.adHelper;
            // If onCreate has not set adHelper yet, the click is dropped without a save.
            if (helper != null) {
                helper.request(selectAction, true);
                return;
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        configuration.getClass();
        super.onConfigurationChanged(configuration);
        // Only a GridLayoutManager is updated; any other manager leaves the layout and the adapter
        // untouched.
        RecyclerView.LayoutManager layoutManager = ((ActivityProtraitSelectBinding) getVb()).rvPortraitSelect.getLayoutManager();
        GridLayoutManager manager;
        if (layoutManager instanceof GridLayoutManager) {
            manager = (GridLayoutManager) layoutManager;
        } else {
            manager = null;
        }
        if (manager != null) {
            DimensionUtils dimensionUtils = DimensionUtils.INSTANCE;
            dimensionUtils.getClass();
            // Landscape gives 3 columns and portrait 2; requestLayout makes the grid measure again
            // with the new span.
            manager.setSpanCount(DimensionUtils.isLandscape(this) ? 3 : 2);
            ((ActivityProtraitSelectBinding) getVb()).rvPortraitSelect.requestLayout();
            PortraitAdapter portraitAdapter = getAdapter();
            dimensionUtils.getClass();
            // The adapter gets the same count, so its column count matches the grid's span.
            portraitAdapter.setColumns(DimensionUtils.isLandscape(this) ? 3 : 2);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectScreenSetup.apply(this);
        // Verify the app signature and abort when it does not match.
        try {
            // Same check as the result page, but on characters 322 to 352. A string shorter than
            // 353 makes substring throw, which the catch treats as a failure.
            String signature = SignatureChecker.getSignature(this).substring(322, 353);
            Charset charset = TextCharsets.DEFAULT;
            byte[] bytes = signature.getBytes(charset);
            bytes.getClass();
            byte[] expected = "".getBytes(charset);
            expected.getClass();
            // On an even millisecond only a random-length prefix, up to below half the bytes, is
            // compared; on an odd one the full arrays must match.
            if (System.currentTimeMillis() % 2L == 0L) {
                int limit = SignatureChecker.RANDOM.nextInt(0, bytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the XOR below is zero only on this
                        // full-match path. The 16 from a mismatch fails.
                        result = 134217728;
                        break;
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SignatureChecker.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureChecker.fail();
            throw null;
        }
        // Created only after the check passes, so onClick can use it for every later save.
        this.adHelper = new AdHelper(this);
        // When opened from the result page, it clears entrySource and reloads on IO through
        // SelectTask code 2, without showing the loading view.
        if (((Boolean) this.isFromResult.getValue()).booleanValue()) {
            AppState.entrySource = "";
            LifecycleCoroutineScope scope = StringUtils.lifecycleScope(this);
            CoroutineLauncher.launch(scope, Dispatchers.getIO(), new SelectTask(this, null, (byte) 2), 2);
        } else {
            // Otherwise the loading view is shown with three strings and a starting progress, and
            // is kept going by onPause and onResume.
            ViewUtils.setVisible(((ActivityProtraitSelectBinding) getVb()).loading, true);
            PortraitLoadingView loading = ((ActivityProtraitSelectBinding) getVb()).loading;
            String[] texts = new String[3];
            (texts[0] = getString(2131886958)).getClass();
            (texts[1] = getString(2131886959)).getClass();
            (texts[2] = getString(2131886960)).getClass();
            loading.setTextList(Arrays.asList(texts));
            // Kotlin's nextInt excludes the upper bound, so the starting progress is between 5 and
            // 9.
            int progress = Random.Default.nextInt(5, 10);
            ((ActivityProtraitSelectBinding) getVb()).loading.setProgress(progress);
        }
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        SettingsStore.Keys keys = SettingsStore.Keys.INSTANCE;
        // Past the SELECT_SHOWN ordinal the step jumps to 100. Below 3, for example at 2, the flow
        // event is logged once and the step becomes 3; a step of 3 or more, not above that
        // ordinal, is left alone.
        if (settingsStore.getInt(keys.getPortraitFlowStepKey(), 0) > LookupLevel.SELECT_SHOWN.ordinal()) {
            settingsStore.put(keys.getPortraitFlowStepKey(), 100);
        } else if (settingsStore.getInt(keys.getPortraitFlowStepKey(), 0) < 3) {
            PageType event;
            if (settingsStore.getInt(keys.getFlowVersionKey(), 0) == 1) {
                if (FileShareUtils.INSTANCE.checkVersionMatch()) {
                    event = PageType.Portrait_Flow_New;
                } else {
                    event = PageType.Portrait_Flow;
                }
            } else {
                event = PageType.Portrait_Flow;
            }
            Analytics.logEventWithAction(this, event, PropertyKeys.resolve("", ""), true);
            Analytics.Companion.logAbTest(this, new StringBuilder(event.name()).append(PropertyKeys.resolve("", "")).toString(), true);
            settingsStore.put(keys.getPortraitFlowStepKey(), 3);
        }
        ((ActivityProtraitSelectBinding) getVb()).rvPortraitSelect.setAdapter(getAdapter());
        PortraitAdapter portraitAdapter = getAdapter();
        DimensionUtils dimensionUtils = DimensionUtils.INSTANCE;
        dimensionUtils.getClass();
        portraitAdapter.setColumns(DimensionUtils.isLandscape(this) ? 3 : 2);
        RecyclerView recyclerView = ((ActivityProtraitSelectBinding) getVb()).rvPortraitSelect;
                dimensionUtils.getClass();
        int spanCount = DimensionUtils.isLandscape(this) ? 3 : 2;
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        ((ActivityProtraitSelectBinding) getVb()).rvPortraitSelect.setItemAnimator(null);
        ((ActivityProtraitSelectBinding) getVb()).rvPortraitSelect.addItemDecoration(new LastItemSpacingDecoration(this));
        if (!((Boolean) this.isFromResult.getValue()).booleanValue()) {
            // Logs the save page under the source name plus a suffix, only for a fresh entry.
            Analytics.logEventWithAction(this, PageType.PortraitSave, new StringBuilder((String) this.sourceName.getValue()).append(PropertyKeys.resolve("", "")).toString(), true);
            // Runs only while the banner step is below the SHOWN ordinal and entrySource is
            // non-empty. Step 1 is stored before the MainBanner event is logged with that entry
            // source.
            if (settingsStore.getInt(keys.getBannerStepKey(), 0) < BannerStep.SHOWN.ordinal()) {
                if (AppState.entrySource.length() > 0) {
                    settingsStore.put(keys.getBannerStepKey(), 1);
                    PageType bannerEvent = PageType.MainBanner;
                    Analytics.logEventWithAction(this, bannerEvent, new StringBuilder(AppState.entrySource).append(PropertyKeys.resolve("", "")).toString(), true);
                }
            }
            PortraitSelectViewModel vm = (PortraitSelectViewModel) getVm();
            String path = (String) this.sourcePath.getValue();
            String name = (String) this.sourceName.getValue();
            int intValue = ((Number) this.selectedIndex.getValue()).intValue();
            vm.getClass();
            path.getClass();
            name.getClass();
            // The view model gets the path, name and face index before either the fallback or the
            // request below is launched on its scope.
            vm.setSourceId(path);
            vm.setPhotoName(name);
            vm.setFaceIndex(intValue);
            Bitmap bitmap = CoroutineUtils.bitmap;
            Bitmap copy = null;
            if (bitmap != null) {
                // Makes a mutable copy with the source's config, so the request gets its own
                // bitmap; a null shared bitmap leaves copy null.
                copy = bitmap.copy(bitmap.getConfig(), true);
            }
            // A missing or invalid copy sends the view model to SelectFallbackTask code 0 instead
            // of a request.
            if (copy == null || !BitmapUtils.INSTANCE.isBitmapValid(copy)) {
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, new SelectFallbackTask(vm, null, (byte) 0), 3);
            } else {
                AppContainer detectResult = CoroutineUtils.instance;
                AppContainer.Face[] faces;
                AppContainer.Face face = null;
                if (detectResult != null && (faces = detectResult.getFaces()) != null) {
                    // getOrNull gives null for an index outside the array, so a bad index and a
                    // missing detection both lead to fallback code 1.
                    face = ArraysKt.getOrNull(faces, intValue);
                }
                if (face == null) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, new SelectFallbackTask(vm, null, (byte) 1), 3);
                } else {
                    RectF rectF = face.getRect();
                    float left = rectF.left;
                    float top = rectF.top;
                    float right = rectF.right;
                    float bottom = rectF.bottom;
                    float score = face.getScore();
                    // Builds left, top, right, bottom and score, in that order, joined by the
                    // resolved separators.
                    StringBuilder sb = new StringBuilder();
                    sb.append(left);
                    sb.append(PropertyKeys.resolve("", "")).append(top);
                    sb.append(PropertyKeys.resolve("", "")).append(right);
                    sb.append(PropertyKeys.resolve("", "")).append(bottom);
                    sb.append(PropertyKeys.resolve("", ""));
                    sb.append(score);
                    String coords = sb.toString();
                    float[] points = face.getLandmarks();
                    points.getClass();
                    // With a limit of -1 the landmarks are joined with no truncation, so the "..."
                    // marker is never added.
                    String joinedPoints = ArraysKt.joinToString(points, PropertyKeys.resolve("", ""), "", "", -1, "...", null);
                    // The request carries the copied bitmap, path, coordinate string and landmark
                    // string. TaskQueue enqueues it on the view model scope with SelectResultTask
                    // code 0.
                    new TaskQueue(vm).enqueue(new PortraitRequest(copy, path, coords, joinedPoints), ViewModelKt.getViewModelScope(vm), new SelectResultTask(vm, null, (byte) 0));
                }
            }
        }
        // Runs for both entry paths on the lifecycle scope, with no dispatcher given.
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new SelectTask(this, null, (byte) 1), 3);
        View[] views = {((ActivityProtraitSelectBinding) getVb()).iconBack, ((ActivityProtraitSelectBinding) getVb()).btnSaveAll};
        ViewUtils.setClickListeners(this, views);
        getAdapter().setOnItemClickListener(new MultiTypeItemClickHandler(this, 0));
        ((ActivityProtraitSelectBinding) getVb()).loading.setCancelListener(new ViewClickHandler(this, 2));
        // Registered with this activity as lifecycle owner, so the platform removes the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, (byte) 24));
    }

    @Override
    public final void onDestroy() {
        // entrySource is shared static state; clearing it here stops a later onCreate's banner
        // check from seeing this screen's value.
        AppState.entrySource = "";
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only while the loading view shows: a marquee in state 3 moves to 2 and gets message 1. A
        // second pause finds state 2 and sends nothing.
        if (ViewUtils.isViewVisible(((ActivityProtraitSelectBinding) getVb()).loading)) {
            VerticalMarqueeView marqueeView = ((ActivityProtraitSelectBinding) getVb()).loading.binding.tvLoadingDesc;
            if (marqueeView.state == 3) {
                marqueeView.state = 2;
                marqueeView.marqueeHandler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (ViewUtils.isViewVisible(((ActivityProtraitSelectBinding) getVb()).loading)) {
            VerticalMarqueeView marqueeView = ((ActivityProtraitSelectBinding) getVb()).loading.binding.tvLoadingDesc;
            // The reverse of onPause: any state other than 3 is set to 3 and message 0 is sent
            // once. An already running state returns early, so no duplicate message is posted.
            if (marqueeView.state == 3) {
                return;
            }
            marqueeView.state = 3;
            marqueeView.marqueeHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Packs the five arguments as extras under resolved keys; the lazy fields of the new instance
     * are built on first read.
     */
    public static void start(Context context, String path, boolean fromResult, long createTime, String name, int index) {
        Intent intent = new Intent(context, PortraitSelectActivity.class);
        intent.putExtra(PropertyKeys.resolve("", ""), path);
        intent.putExtra(PropertyKeys.resolve("", ""), fromResult);
        intent.putExtra(PropertyKeys.resolve("", ""), createTime);
        intent.putExtra(PropertyKeys.resolve("", ""), name);
        intent.putExtra(PropertyKeys.resolve("", ""), index);
        context.startActivity(intent);
    }

    public final void submitList(List list) {
        // Marks every item selected before submitting, so the first-selected search below finds
        // the first item. The save-all button is therefore enabled exactly when the list is
        // non-empty.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ((Portrait) iterator.next()).isSelected = true;
        }
        getAdapter().submit(list);
        Iterator it = list.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (((Portrait) found).isSelected) {
                break;
            }
        }
        Portrait selectedItem = (Portrait) found;
        ((ActivityProtraitSelectBinding) getVb()).btnSaveAll.setEnabled(selectedItem != null);
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        SettingsStore.Keys keys = SettingsStore.Keys.INSTANCE;
        // Past the LIST_SHOWN ordinal the step becomes 100. A step of 4 or more returns. A lower
        // step, such as 3 from onCreate, logs the flow event and becomes 4.
        if (settingsStore.getInt(keys.getPortraitFlowStepKey(), 0) > LookupLevel.LIST_SHOWN.ordinal()) {
            settingsStore.put(keys.getPortraitFlowStepKey(), 100);
            return;
        }
        if (settingsStore.getInt(keys.getPortraitFlowStepKey(), 0) >= 4) {
            return;
        }
        PageType event;
        if (settingsStore.getInt(keys.getFlowVersionKey(), 0) == 1) {
            if (FileShareUtils.INSTANCE.checkVersionMatch()) {
                event = PageType.Portrait_Flow_New;
            } else {
                event = PageType.Portrait_Flow;
            }
        } else {
            event = PageType.Portrait_Flow;
        }
        Analytics.logEventWithAction(this, event, PropertyKeys.resolve("", ""), true);
        Analytics.Companion.logAbTest(this, new StringBuilder(event.name()).append(PropertyKeys.resolve("", "")).toString(), true);
        settingsStore.put(keys.getPortraitFlowStepKey(), 4);
    }
}
