package faceapp.photoeditor.face.activity.portrait;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

import unnamed.FlowStep;
import unnamed.ResultAction;
import unnamed.CompositionStrategies;
import unnamed.VoidCallback;
import unnamed.ViewUtils;
import unnamed.StringUtils;
import unnamed.NavBarStyle;
import unnamed.TaskDispatcher;
import unnamed.SettingsStore;
import unnamed.PortraitLoadTask;
import unnamed.IntCallback;
import unnamed.ComposeContext;
import unnamed.EmptyHolder;
import unnamed.CoroutineLauncher;
import unnamed.IntState;
import unnamed.DimensionUtils;
import unnamed.BindingView;
import unnamed.SharedData;
import unnamed.RestartScope;
import unnamed.LazyValue;
import unnamed.MutableFlag;
import unnamed.DispatcherProvider;
import unnamed.PortraitObserveTask;
import unnamed.Analytics;
import unnamed.PortraitResultContent;
import unnamed.SignatureGuard;
import unnamed.FaceItem;
import unnamed.CollectionUtils;
import unnamed.PortraitResultBinding;
import unnamed.PropertyKeys;
import unnamed.PrefKeys;
import unnamed.AnalyticsEvent;
import unnamed.LoginState;
import unnamed.TextCharsets;
import unnamed.BaseActivity;
import unnamed.StringHelper;
import unnamed.ResultScreenSetup;
import unnamed.WorkerContext;
import unnamed.PortraitResultViewModel;
import unnamed.ComposeBlock;
import unnamed.ActivityScope;
import unnamed.ResultContentBlock;
import unnamed.ConsentReporter;
import unnamed.SharedLambda;
import unnamed.ResultIntAction;

public final class PortraitResultActivity extends BaseActivity {
    public static final int DEFAULT;
    public final String tag = PropertyKeys.resolve("", "");
    public final LazyValue pathList;

    public final LazyValue faceIds;
    public final LinkedHashMap cache;
    public final IntState pendingState;

    public final MutableFlag proState;

    public final IntState notchState;
    public boolean isRequested;

    static {
        DEFAULT = 0;
    }

    public PortraitResultActivity() {
        ResultAction pathAction = new ResultAction(this, (byte) 0);
        this.pathList = new LazyValue(pathAction);
        ResultAction faceAction = new ResultAction(this, (byte) 1);
        this.faceIds = new LazyValue(faceAction);
        this.cache = new LinkedHashMap();
        this.pendingState = new IntState(0);
        this.proState = SharedData.stateOf(Boolean.FALSE);
        this.notchState = new IntState(0);
    }

    public final ArrayList getPaths() {
        return (ArrayList) this.pathList.getValue();
    }

    public final void drawContent(int changed, ComposeContext composer) {
        composer.startGroup(-215467849);
        PropertyKeys.resolve("", "");
        int dirty = (composer.changed(this) ? 4 : 2) | changed;
        if (composer.shouldRun(dirty & 1, (dirty & 3) != 2)) {
            ArrayList paths = getPaths();
            ArrayList arrayList = (ArrayList) this.faceIds.getValue();
            ArrayList ids = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ids.add(Integer.valueOf(((FaceItem) it.next()).faceId));
            }
            boolean booleanValue = ((Boolean) this.proState.getValue()).booleanValue();
            PropertyKeys.resolve("", "");
            boolean firstChanged = composer.changed(this);
            Object firstRemembered = composer.rememberedValue();
            ConsentReporter consentReporter = EmptyHolder.EMPTY;
            if (firstChanged || firstRemembered == consentReporter) {
                firstRemembered = new ResultIntAction(this, (byte) 2);
                composer.updateRememberedValue(firstRemembered);
            }
            IntCallback intCallback = (IntCallback) firstRemembered;
            PropertyKeys.resolve("", "");
            boolean secondChanged = composer.changed(this);
            Object secondRemembered = composer.rememberedValue();
            if (secondChanged || secondRemembered == consentReporter) {
                secondRemembered = new ResultAction(this, (byte) 2);
                composer.updateRememberedValue(secondRemembered);
            }
            VoidCallback voidCallback = (VoidCallback) secondRemembered;
            PropertyKeys.resolve("", "");
            boolean thirdChanged = composer.changed(this);
            Object thirdRemembered = composer.rememberedValue();
            if (thirdChanged || thirdRemembered == consentReporter) {
                thirdRemembered = new ResultAction(this, (byte) 3);
                composer.updateRememberedValue(thirdRemembered);
            }
            VoidCallback voidCallback2 = (VoidCallback) thirdRemembered;
            PropertyKeys.resolve("", "");
            boolean fourthChanged = composer.changed(this);
            Object fourthRemembered = composer.rememberedValue();
            if (fourthChanged || fourthRemembered == consentReporter) {
                fourthRemembered = new ResultAction(this, (byte) 4);
                composer.updateRememberedValue(fourthRemembered);
            }
            VoidCallback voidCallback3 = (VoidCallback) fourthRemembered;
            PropertyKeys.resolve("", "");
            boolean fifthChanged = composer.changed(this);
            Object fifthRemembered = composer.rememberedValue();
            if (fifthChanged || fifthRemembered == consentReporter) {
                fifthRemembered = new ResultIntAction(this, (byte) 0);
                composer.updateRememberedValue(fifthRemembered);
            }
            IntCallback intCallback2 = (IntCallback) fifthRemembered;
            PropertyKeys.resolve("", "");
            boolean sixthChanged = composer.changed(this);
            Object sixthRemembered = composer.rememberedValue();
            if (sixthChanged || sixthRemembered == consentReporter) {
                sixthRemembered = new ResultIntAction(this, (byte) 1);
                composer.updateRememberedValue(sixthRemembered);
            }
            PortraitResultContent.render(paths, ids, booleanValue, intCallback, voidCallback, voidCallback2, voidCallback3, intCallback2, (IntCallback) sixthRemembered, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endGroup();
        if (scope != null) {
            scope.restartBlock = new ResultContentBlock(this, changed);
        }
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final NavBarStyle baseNavBarStyle() {
        return new NavBarStyle(getColor(R.color.color_292929));
    }

    @Override
    public final BindingView getVB() {
        PortraitResultBinding inflate = PortraitResultBinding.inflate(getLayoutInflater());
        inflate.getClass();
        return inflate;
    }

    @Override
    public final Class getVMClass() {
        return PortraitResultViewModel.class;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ResultScreenSetup.apply(this);
        // Verify the app signature and abort when it does not match.
        try {
            String signature = SignatureGuard.getSignature(this).substring(2409, 2440);
            Charset charset = TextCharsets.DEFAULT;
            byte[] bytes = signature.getBytes(charset);
            bytes.getClass();
            byte[] expected = "".getBytes(charset);
            expected.getClass();
            if (System.currentTimeMillis() % 2L == 0L) {
                int limit = SignatureGuard.RANDOM.nextInt(0, bytes.length / 2);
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
                    SignatureGuard.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureGuard.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureGuard.fail();
            throw null;
        }
        ComposeView composeView = ((PortraitResultBinding) getVb()).composeView;
        composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT);
        ResultContentBlock contentBlock = new ResultContentBlock(this, (byte) 0);
        CoroutineLauncher.setContent(composeView, new ComposeBlock(899185826, true, contentBlock));
        if (getPaths().isEmpty()) {
            return;
        }
        String str = (String) getPaths().get(0);
        ActivityScope scope = StringUtils.lifecycleScope(this);
        TaskDispatcher dispatcher = DispatcherProvider.PRIMARY;
        WorkerContext context = WorkerContext.INSTANCE;
        CoroutineLauncher.launch(scope, context, new PortraitLoadTask(str, this, null, (byte) 8), 2);
        SharedLambda sharedLambda = new SharedLambda((byte) 29);
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), context, new PortraitObserveTask(this, sharedLambda, null, (byte) 4), 2);
    }

    @Override
    public final void onNotchReady(int notchHeight) {
        super.onNotchReady(notchHeight);
        this.notchState.setIntValue(notchHeight);
    }

    @Override
    public final void onProObserve(Boolean isPro) {
        if (StringUtils.areEqual(isPro, Boolean.TRUE)) {
            ViewUtils.setVisible(((PortraitResultBinding) getVb()).bannerContainer, false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout frameLayout = ((PortraitResultBinding) getVb()).bannerContainer;
        DimensionUtils.INSTANCE.getClass();
        ViewUtils.setVisible(frameLayout, !DimensionUtils.isLargeScreen(this) && !SettingsStore.INSTANCE.isPremium());
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        PrefKeys.INSTANCE.getClass();
        if (SettingsStore.readInt(settingsStore, PrefKeys.flowStepKey()) > FlowStep.RESULT_SHOWN.ordinal()) {
            SettingsStore.putInt(PrefKeys.flowStepKey(), 100);
            return;
        }
        if (SettingsStore.getInt(PrefKeys.flowStepKey(), 0) >= 5) {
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
        SettingsStore.putInt(PrefKeys.flowStepKey(), 5);
    }
}
