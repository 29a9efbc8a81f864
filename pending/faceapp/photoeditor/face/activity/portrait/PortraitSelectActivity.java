package faceapp.photoeditor.face.activity.portrait;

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

import unnamed.BuilderUtils;
import unnamed.BitmapUtils;
import unnamed.FlowStep;
import unnamed.ViewUtils;
import unnamed.StringUtils;
import unnamed.TaskDispatcher;
import unnamed.SettingsStore;
import unnamed.FragmentFinder;
import unnamed.ReportIssueFactory;
import unnamed.SelectAction;
import unnamed.CoroutineLauncher;
import unnamed.PortraitItem;
import unnamed.DimensionUtils;
import unnamed.BindingView;
import unnamed.StringMatcher;
import unnamed.SharedData;
import unnamed.BackPressHandler;
import unnamed.PortraitRequest;
import unnamed.PortraitAdapter;
import unnamed.RandomSource;
import unnamed.SignatureChecker;
import unnamed.SelectListDecoration;
import unnamed.LazyValue;
import unnamed.ItemClickHandler;
import unnamed.SelectTask;
import unnamed.ToastHelper;
import unnamed.DispatcherProvider;
import unnamed.Analytics;
import unnamed.BannerStep;
import unnamed.FaceDetectResult;
import unnamed.FragmentLauncher;
import unnamed.SelectScreenSetup;
import unnamed.CollectionUtils;
import unnamed.PropertyKeys;
import unnamed.PrefKeys;
import unnamed.AnalyticsEvent;
import unnamed.PortraitSelectBinding;
import unnamed.LoginState;
import unnamed.ReportIssueFragment;
import unnamed.SelectFallbackTask;
import unnamed.TextCharsets;
import unnamed.BaseActivity;
import unnamed.SelectResultTask;
import unnamed.CancelHandler;
import unnamed.StatusBarHelper;
import unnamed.StringHelper;
import unnamed.PortraitSelectViewModel;
import unnamed.WorkerContext;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.TaskQueue;
import unnamed.ViewModelScopes;
import unnamed.CallbackWrapper;
import unnamed.FaceInfo;
import unnamed.ActivityScope;
import unnamed.ArrayUtils;

public final class PortraitSelectActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT;
    public final String tag;

    public final boolean hideNavigationBar;
    public final LazyValue adapter;
    public final LazyValue selectedIndex;
    public final LazyValue sourcePath;
    public final LazyValue titleState;
    public final LazyValue sourceName;
    public final LazyValue isFromResult;
    public final LazyValue pendingDialog;
    public AdHelper adHelper;

    static {
        DEFAULT = 0;
    }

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
        this.titleState = new LazyValue(titleAction);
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
    public final BindingView getVB() {
        PortraitSelectBinding inflate = PortraitSelectBinding.inflate(getLayoutInflater());
        inflate.getClass();
        return inflate;
    }

    @Override
    public final Class getVMClass() {
        return PortraitSelectViewModel.class;
    }

    public final PortraitAdapter getAdapter() {
        return (PortraitAdapter) this.adapter.getValue();
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.areEqual(view, ((PortraitSelectBinding) getVb()).btnBack)) {
            getOnBackPressedDispatcher().d();
            return;
        }
        if (StringUtils.areEqual(view, ((PortraitSelectBinding) getVb()).btnNext)) {
            List items = getAdapter().items;
            if (items == null || !items.isEmpty()) {
                for (PortraitItem item : (List<PortraitItem>) items) {
                    if (item.selected && StringMatcher.matches(item.source, "", false)) {
                        String string = getString(2131886915);
                        string.getClass();
                        ToastHelper.show(0, string);
                        return;
                    }
                }
            }
            SelectAction selectAction = new SelectAction(this, (byte) 0);
            String key = AdHelper.KEY;
            if (StatusBarHelper.isReady(this)) {
                selectAction.invoke();
                return;
            }
            AdHelper helper = this.adHelper;
            if (helper != null) {
                helper.request(new CallbackWrapper(selectAction, (byte) 9), true);
                return;
            }
        } else if (StringUtils.areEqual(view, ((PortraitSelectBinding) getVb()).btnReport)) {
            String source = PropertyKeys.resolve("", "");
            Analytics.logEvent(this, AnalyticsEvent.Report_Click, source, true);
            FragmentFinder.INSTANCE.getClass();
            if (!FragmentFinder.isShown(this, ReportIssueFragment.class)) {
                FragmentLauncher launcher = FragmentLauncher.INSTANCE;
                ReportIssueFactory factory = ReportIssueFragment.Companion;
                String origin = PropertyKeys.resolve("", "");
                String reportKey = ((PortraitSelectViewModel) getVm()).reportKey;
                String reportValue = ((PortraitSelectViewModel) getVm()).reportValue;
                factory.getClass();
                Bundle bundle = ReportIssueFactory.createArgs(origin, reportKey, reportValue);
                launcher.getClass();
                FragmentLauncher.show(this, ReportIssueFragment.class, bundle, R.id.full_container_report_issue, true, true);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        configuration.getClass();
        super.onConfigurationChanged(configuration);
        RecyclerView.LayoutManager layoutManager = ((PortraitSelectBinding) getVb()).recyclerView.getLayoutManager();
        GridLayoutManager manager;
        if (layoutManager instanceof GridLayoutManager) {
            manager = (GridLayoutManager) layoutManager;
        } else {
            manager = null;
        }
        if (manager != null) {
            DimensionUtils dimensionUtils = DimensionUtils.INSTANCE;
            dimensionUtils.getClass();
            manager.C(DimensionUtils.isLandscape(this) ? 3 : 2);
            ((PortraitSelectBinding) getVb()).recyclerView.requestLayout();
            PortraitAdapter portraitAdapter = getAdapter();
            dimensionUtils.getClass();
            portraitAdapter.setColumns(DimensionUtils.isLandscape(this) ? 3 : 2);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectScreenSetup.apply(this);
        // Verify the app signature and abort when it does not match.
        try {
            String signature = SignatureChecker.getSignature(this).substring(322, 353);
            Charset charset = TextCharsets.DEFAULT;
            byte[] bytes = signature.getBytes(charset);
            bytes.getClass();
            byte[] expected = "".getBytes(charset);
            expected.getClass();
            if (System.currentTimeMillis() % 2L == 0L) {
                int limit = SignatureChecker.RANDOM.nextInt(0, bytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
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
        this.adHelper = new AdHelper(this);
        if (((Boolean) this.isFromResult.getValue()).booleanValue()) {
            AppState.INSTANCE.getClass();
            AppState.entrySource = "";
            ActivityScope scope = StringUtils.lifecycleScope(this);
            TaskDispatcher dispatcher = DispatcherProvider.PRIMARY;
            CoroutineLauncher.launch(scope, WorkerContext.INSTANCE, new SelectTask(this, null, (byte) 2), 2);
        } else {
            ViewUtils.setVisible(((PortraitSelectBinding) getVb()).loadingView, true);
            PortraitLoadingView loading = ((PortraitSelectBinding) getVb()).loadingView;
            String[] texts = new String[3];
            (texts[0] = getString(2131886958)).getClass();
            (texts[1] = getString(2131886959)).getClass();
            (texts[2] = getString(2131886960)).getClass();
            loading.setTextList(CollectionUtils.listOf(texts));
            int progress = RandomSource.DEFAULT.nextInt(5, 10);
            ((PortraitSelectBinding) getVb()).loadingView.setProgress(progress);
        }
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        PrefKeys.INSTANCE.getClass();
        if (SettingsStore.readInt(settingsStore, PrefKeys.flowStepKey()) > FlowStep.SELECT_SHOWN.ordinal()) {
            SettingsStore.putInt(PrefKeys.flowStepKey(), 100);
        } else if (SettingsStore.getInt(PrefKeys.flowStepKey(), 0) < 3) {
            AnalyticsEvent event;
            if (SettingsStore.getInt(PrefKeys.flowVariantKey(), 0) == 1) {
                LoginState.INSTANCE.getClass();
                if (LoginState.isNewFlow()) {
                    event = AnalyticsEvent.Portrait_Flow_New;
                } else {
                    event = AnalyticsEvent.Portrait_Flow;
                }
            } else {
                event = AnalyticsEvent.Portrait_Flow;
            }
            Analytics.logEvent(this, event, PropertyKeys.resolve("", ""), true);
            Analytics.logFlow(this, StringHelper.builderOf(event.name()).append(PropertyKeys.resolve("", "")).toString());
            SettingsStore.putInt(PrefKeys.flowStepKey(), 3);
        }
        ((PortraitSelectBinding) getVb()).recyclerView.setAdapter(getAdapter());
        PortraitAdapter portraitAdapter = getAdapter();
        DimensionUtils dimensionUtils = DimensionUtils.INSTANCE;
        dimensionUtils.getClass();
        portraitAdapter.setColumns(DimensionUtils.isLandscape(this) ? 3 : 2);
        RecyclerView recyclerView = ((PortraitSelectBinding) getVb()).recyclerView;
        Object obj = GridLayoutManager.l;
        dimensionUtils.getClass();
        int spanCount = DimensionUtils.isLandscape(this) ? 3 : 2;
        recyclerView.setLayoutManager(new GridLayoutManager(spanCount));
        ((PortraitSelectBinding) getVb()).recyclerView.setItemAnimator(null);
        ((PortraitSelectBinding) getVb()).recyclerView.h(new SelectListDecoration(this, (byte) 0));
        if (!((Boolean) this.isFromResult.getValue()).booleanValue()) {
            Analytics.logEvent(this, AnalyticsEvent.PortraitSave, StringHelper.concat(StringHelper.builderOf((String) this.sourceName.getValue()), "", ""), true);
            if (SettingsStore.getInt(PrefKeys.bannerStepKey(), 0) < BannerStep.SHOWN.ordinal()) {
                AppState.INSTANCE.getClass();
                if (AppState.entrySource.length() > 0) {
                    SettingsStore.putInt(PrefKeys.bannerStepKey(), 1);
                    AnalyticsEvent bannerEvent = AnalyticsEvent.MainBanner;
                    StringHelper.logBanner("", "", StringHelper.builderOf(AppState.entrySource), bannerEvent);
                }
            }
            PortraitSelectViewModel vm = (PortraitSelectViewModel) getVm();
            String path = (String) this.sourcePath.getValue();
            String name = (String) this.sourceName.getValue();
            int intValue = ((Number) this.selectedIndex.getValue()).intValue();
            vm.getClass();
            path.getClass();
            name.getClass();
            vm.sourcePath = path;
            vm.sourceName = name;
            Bitmap bitmap = SharedData.bitmap;
            Bitmap copy = null;
            if (bitmap != null) {
                BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
                Bitmap bitmap2 = SharedData.bitmap;
                bitmapUtils.getClass();
                copy = bitmap.copy(BitmapUtils.configOf(bitmap2), true);
            }
            if (copy == null || !BitmapUtils.isUsable(copy)) {
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(vm), null, new SelectFallbackTask(vm, null, (byte) 0), 3);
            } else {
                FaceDetectResult detectResult = SharedData.detectResult;
                FaceInfo[] faces;
                FaceInfo face = null;
                if (detectResult != null && (faces = detectResult.faces) != null) {
                    face = (FaceInfo) ArrayUtils.getOrNull(intValue, faces);
                }
                if (face == null) {
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(vm), null, new SelectFallbackTask(vm, null, (byte) 1), 3);
                } else {
                    RectF rectF = face.bounds;
                    float left = rectF.left;
                    float top = rectF.top;
                    float right = rectF.right;
                    float bottom = rectF.bottom;
                    float score = face.score;
                    StringBuilder sb = new StringBuilder();
                    sb.append(left);
                    BuilderUtils.appendFloat(top, "", "", sb);
                    BuilderUtils.appendFloat(right, "", "", sb);
                    BuilderUtils.appendFloat(bottom, "", "", sb);
                    sb.append(PropertyKeys.resolve("", ""));
                    sb.append(score);
                    String coords = sb.toString();
                    float[] points = face.points;
                    points.getClass();
                    String joinedPoints = ArrayUtils.joinToString(62, PropertyKeys.resolve("", ""), points);
                    ((TaskQueue) vm.taskQueue.getValue()).enqueue(new PortraitRequest(copy, path, coords, joinedPoints), ViewModelScopes.scopeOf(vm), new SelectResultTask(vm, null, (byte) 0));
                }
            }
        }
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new SelectTask(this, null, (byte) 1), 3);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        View[] views = {((PortraitSelectBinding) getVb()).btnBack, ((PortraitSelectBinding) getVb()).btnNext, ((PortraitSelectBinding) getVb()).btnReport};
        viewUtils.getClass();
        ViewUtils.setClickListener(this, views);
        getAdapter().onItemClick = new ItemClickHandler(this, (byte) 13);
        ((PortraitSelectBinding) getVb()).loadingView.setCancelListener(new CancelHandler(this, (byte) 19));
        getOnBackPressedDispatcher().a(this, new BackPressHandler(this, (byte) 24));
    }

    @Override
    public final void onDestroy() {
        AppState.INSTANCE.getClass();
        AppState.entrySource = "";
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (ViewUtils.isVisible(((PortraitSelectBinding) getVb()).loadingView)) {
            VerticalMarqueeView marqueeView = ((PortraitSelectBinding) getVb()).loadingView.binding.marqueeView;
            if (marqueeView.state == 3) {
                marqueeView.state = 2;
                marqueeView.handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (ViewUtils.isVisible(((PortraitSelectBinding) getVb()).loadingView)) {
            VerticalMarqueeView marqueeView = ((PortraitSelectBinding) getVb()).loadingView.binding.marqueeView;
            if (marqueeView.state == 3) {
                return;
            }
            marqueeView.state = 3;
            marqueeView.handler.sendEmptyMessage(0);
        }
    }

    public final void submitList(List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ((PortraitItem) iterator.next()).selected = true;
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
            if (((PortraitItem) found).selected) {
                break;
            }
        }
        PortraitItem selectedItem = (PortraitItem) found;
        ViewUtils.setEnabled(((PortraitSelectBinding) getVb()).btnNext, selectedItem != null);
        ViewUtils.setVisible(((PortraitSelectBinding) getVb()).btnReport, !list.isEmpty());
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        PrefKeys.INSTANCE.getClass();
        if (SettingsStore.readInt(settingsStore, PrefKeys.flowStepKey()) > FlowStep.LIST_SHOWN.ordinal()) {
            SettingsStore.putInt(PrefKeys.flowStepKey(), 100);
            return;
        }
        if (SettingsStore.getInt(PrefKeys.flowStepKey(), 0) >= 4) {
            return;
        }
        AnalyticsEvent event;
        if (SettingsStore.getInt(PrefKeys.flowVariantKey(), 0) == 1) {
            LoginState.INSTANCE.getClass();
            if (LoginState.isNewFlow()) {
                event = AnalyticsEvent.Portrait_Flow_New;
            } else {
                event = AnalyticsEvent.Portrait_Flow;
            }
        } else {
            event = AnalyticsEvent.Portrait_Flow;
        }
        Analytics.logEvent(this, event, PropertyKeys.resolve("", ""), true);
        Analytics.logFlow(this, StringHelper.builderOf(event.name()).append(PropertyKeys.resolve("", "")).toString());
        SettingsStore.putInt(PrefKeys.flowStepKey(), 4);
    }
}
