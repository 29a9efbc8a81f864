/*
 * Shows a portrait result page and wires the screen around it. onCreate runs a signature check
 * first and stops the screen if it fails. It then adds a ComposeView whose content is drawn by
 * drawContent from the lazily built path list, the face ids and the pro flag. If there is at least
 * one path, it starts a load task for the first path and an observe task, both on the IO
 * dispatcher. onResume sets the ad container's visibility and sends a one-time flow analytics
 * event, recorded as a step number in SettingsStore.
 */
package faceapp.photoeditor.face.activity.portrait;

import unnamed.PropertyKeys;
import unnamed.SignatureGuard;
import unnamed.TextCharsets;
import unnamed.ResultScreenSetup;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.analytics.Analytics;
import app.analytics.PageType;
import app.bitmap.FileShareUtils;
import app.bitmap.ViewUtils;
import app.lookup.LookupLevel;
import app.lookup.SettingsStore;
import app.settings.ui.ShareAdapter;
import faceapp.photoeditor.face.activity.BaseActivity;
import faceapp.photoeditor.face.databinding.ActivityPortraitResultBinding;
import faceapp.photoeditor.face.vm.ImageEditResultViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import unnamed.ComposableBlock;
import unnamed.ComposerConstants;
import unnamed.CompositionStrategies;
import unnamed.CoroutineLauncher;
import unnamed.DimensionUtils;
import unnamed.FaceItem;
import unnamed.IntState;
import unnamed.LazyValue;
import unnamed.MutableValue;
import unnamed.NavBarStyle;
import unnamed.PortraitLoadTask;
import unnamed.PortraitObserveTask;
import unnamed.PortraitResultContent;
import unnamed.RestartScope;
import unnamed.ResultAction;
import unnamed.ResultContentBlock;
import unnamed.ResultIntAction;
import unnamed.SharedLambda;
import unnamed.StateFactory;
import unnamed.StringUtils;
import unnamed.UiComposer;

public final class PortraitResultActivity extends BaseActivity<ActivityPortraitResultBinding, ImageEditResultViewModel> {
    public static final int DEFAULT;
    public final String tag = PropertyKeys.resolve("", "");
    /**
     * Built on first read by the ResultAction with code 0; the rest of the class reads it as an
     * ArrayList of path strings.
     */
    public final LazyValue imagePaths;

    /**
     * Built on first read by the ResultAction with code 1; drawContent treats each element as a
     * FaceItem and passes on only its faceId.
     */
    public final LazyValue faceIds;
    public final LinkedHashMap<Integer, String> savedPaths;
    /**
     * Starts at 0 and is only read, through getPreviewPosition; no code in this class writes it.
     */
    public final IntState pendingState;

    /**
     * Starts false and is passed to PortraitResultContent on each composition pass that runs.
     */
    public final MutableValue proState;
    public final LazyValue shareAdapter;

    /**
     * Holds the last height given to onNotchReady, and 0 until the first call.
     */
    public final IntState notchState;
    public boolean hasHandledSavedPhoto;

    static {
        DEFAULT = 0;
    }

    public PortraitResultActivity() {
        ResultAction pathAction = new ResultAction(this, (byte) 0);
        this.imagePaths = new LazyValue(pathAction);
        ResultAction faceAction = new ResultAction(this, (byte) 1);
        this.faceIds = new LazyValue(faceAction);
        this.savedPaths = new LinkedHashMap<>();
        this.pendingState = new IntState(0);
        this.proState = StateFactory.createState(Boolean.FALSE);
        this.shareAdapter = new LazyValue(() -> new ShareAdapter(this));
        this.notchState = new IntState(0);
    }

    /** The result page shown. */
    public final int getPreviewPosition() {
        return this.pendingState.getIntValue();
    }

    /** The results' paths, as the preview opens them. */
    public final LazyValue getSaveListLazy() {
        return this.imagePaths;
    }

    /** The adapter of the result pages. */
    public final app.ui.BaseAdapter getResultAdapter() {
        // A null adapter comes back as null, while an adapter of another type makes the cast throw
        // ClassCastException.
        return (app.ui.BaseAdapter) ((ActivityPortraitResultBinding) getVb()).viewPager.getAdapter();
    }

    public final ArrayList getPaths() {
        // Forces the lazy list; the cast expects the ResultAction with code 0 to yield an
        // ArrayList.
        return (ArrayList) this.imagePaths.getValue();
    }

    /**
     * Follows the Compose restart-group pattern. If any input changed, it builds the id list and
     * six remembered callbacks and renders; otherwise it skips to the end of the group. Either way
     * it registers itself so the group can be recomposed alone.
     */
    public final void drawContent(int changed, UiComposer composer) {
        composer.startRestartGroup(-215467849);
        PropertyKeys.resolve("", "");
        // Bit 4 marks this activity as changed and bit 2 as unchanged, merged with the caller's
        // flags. For example, changed = 0 with the same activity gives dirty = 2, so (dirty & 3)
        // != 2 is false and the body may be skipped.
        int dirty = (composer.changed(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ArrayList paths = getPaths();
            ArrayList arrayList = (ArrayList) this.faceIds.getValue();
            // Sized to the face list, so the ids keep the same order and count as the FaceItems.
            ArrayList ids = new ArrayList(arrayList.size());
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ids.add(Integer.valueOf(((FaceItem) it.next()).faceId));
            }
            boolean booleanValue = ((Boolean) this.proState.getValue()).booleanValue();
            PropertyKeys.resolve("", "");
            boolean firstChanged = composer.changed(this);
            // Each remember block reads the composer's next slot in turn, so the six blocks must
            // stay in this order. A slot is rebuilt when the activity instance changed, or when it
            // still holds EMPTY on the first composition.
            Object firstRemembered = composer.rememberedValue();
            Object consentReporter = ComposerConstants.EMPTY;
            if (firstChanged || firstRemembered == consentReporter) {
                firstRemembered = new ResultIntAction(this, (byte) 2);
                composer.updateRememberedValue(firstRemembered);
            }
            Function1 intCallback = (Function1) firstRemembered;
            PropertyKeys.resolve("", "");
            boolean secondChanged = composer.changed(this);
            Object secondRemembered = composer.rememberedValue();
            if (secondChanged || secondRemembered == consentReporter) {
                secondRemembered = new ResultAction(this, (byte) 2);
                composer.updateRememberedValue(secondRemembered);
            }
            Function0 voidCallback = (Function0) secondRemembered;
            PropertyKeys.resolve("", "");
            boolean thirdChanged = composer.changed(this);
            Object thirdRemembered = composer.rememberedValue();
            if (thirdChanged || thirdRemembered == consentReporter) {
                thirdRemembered = new ResultAction(this, (byte) 3);
                composer.updateRememberedValue(thirdRemembered);
            }
            Function0 voidCallback2 = (Function0) thirdRemembered;
            PropertyKeys.resolve("", "");
            boolean fourthChanged = composer.changed(this);
            Object fourthRemembered = composer.rememberedValue();
            if (fourthChanged || fourthRemembered == consentReporter) {
                fourthRemembered = new ResultAction(this, (byte) 4);
                composer.updateRememberedValue(fourthRemembered);
            }
            Function0 voidCallback3 = (Function0) fourthRemembered;
            PropertyKeys.resolve("", "");
            boolean fifthChanged = composer.changed(this);
            Object fifthRemembered = composer.rememberedValue();
            if (fifthChanged || fifthRemembered == consentReporter) {
                fifthRemembered = new ResultIntAction(this, (byte) 0);
                composer.updateRememberedValue(fifthRemembered);
            }
            Function1 intCallback2 = (Function1) fifthRemembered;
            PropertyKeys.resolve("", "");
            boolean sixthChanged = composer.changed(this);
            Object sixthRemembered = composer.rememberedValue();
            if (sixthChanged || sixthRemembered == consentReporter) {
                sixthRemembered = new ResultIntAction(this, (byte) 1);
                composer.updateRememberedValue(sixthRemembered);
            }
            // The first three arguments are the data, followed by the six callbacks in slot order;
            // the last 0 passes no changed flags on.
            PortraitResultContent.render(paths, ids, booleanValue, intCallback, voidCallback, voidCallback2, voidCallback3, intCallback2, (Function1) sixthRemembered, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means nothing read here can trigger a recompose. Otherwise the
        // ResultContentBlock keeps the same changed flags, so a rerun repeats this call.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ResultContentBlock(this, changed);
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
    public final ActivityPortraitResultBinding getVB() {
        ActivityPortraitResultBinding inflate = ActivityPortraitResultBinding.inflate(getLayoutInflater());
        // getClass() works as a null check: a null binding throws NullPointerException here.
        inflate.getClass();
        return inflate;
    }

    @Override
    public final Class<ImageEditResultViewModel> getVMClass() {
        return ImageEditResultViewModel.class;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before the signature check and before any content is set.
        ResultScreenSetup.apply(this);
        // Verify the app signature and abort when it does not match.
        try {
            // Only characters 2409 to 2439 are compared. A shorter signature string makes
            // substring throw, and the catch below turns that into a failure.
            String signature = SignatureGuard.getSignature(this).substring(2409, 2440);
            Charset charset = TextCharsets.DEFAULT;
            byte[] bytes = signature.getBytes(charset);
            bytes.getClass();
            byte[] expected = "".getBytes(charset);
            expected.getClass();
            // The clock's parity picks the mode. On an even millisecond only a prefix is compared,
            // indices 0 through a random limit below half the byte count. Otherwise the whole
            // arrays must be equal.
            if (System.currentTimeMillis() % 2L == 0L) {
                int limit = SignatureGuard.RANDOM.nextInt(0, bytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        // 134217728 is 0x8000000, reached only when every compared byte matched,
                        // so the XOR below gives zero and passes. A mismatch leaves 16, which
                        // fails.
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
        // Added as a child of the binding root; the strategy from CompositionStrategies decides
        // when its composition is disposed.
        ComposeView composeView = new ComposeView(this);
        ((ViewGroup) getVb().getRoot()).addView(composeView);
        composeView.setViewCompositionStrategy(CompositionStrategies.lifecycleStrategy);
        ResultContentBlock contentBlock = new ResultContentBlock(this, (byte) 0);
        // Content is set before the empty check below, so the page is composed even with no paths.
        CoroutineLauncher.setComposeContent(composeView, new ComposableBlock(899185826, true, contentBlock));
        // With no paths, neither background task starts.
        if (getPaths().isEmpty()) {
            return;
        }
        String str = (String) getPaths().get(0);
        LifecycleCoroutineScope scope = StringUtils.lifecycleScope(this);
        kotlin.coroutines.CoroutineContext context = Dispatchers.getIO();
        // Only the first path is loaded, on the IO dispatcher of the activity's lifecycle scope.
        CoroutineLauncher.launch(scope, context, new PortraitLoadTask(str, this, null, (byte) 8), 2);
        SharedLambda sharedLambda = new SharedLambda((byte) 29);
        // A separate launch on the same IO context, started right after the load task.
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), context, new PortraitObserveTask(this, sharedLambda, null, (byte) 4), 2);
    }

    @Override
    public final void onNotchReady(int notchHeight) {
        super.onNotchReady(notchHeight);
        this.notchState.setIntValue(notchHeight);
    }

    @Override
    public final void onProObserve(Boolean isPro) {
        // Only a TRUE value hides the ad container; this method never shows it again.
        if (StringUtils.areEqual(isPro, Boolean.TRUE)) {
            ViewUtils.setVisible(((ActivityPortraitResultBinding) getVb()).layoutAdContainer, false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout frameLayout = ((ActivityPortraitResultBinding) getVb()).layoutAdContainer;
        // Recomputed on every resume, so the container comes back when the screen is not large and
        // the store's isEnabled flag is off, even after onProObserve hid it.
        ViewUtils.setVisible(frameLayout, !DimensionUtils.isLargeScreen(this) && !SettingsStore.INSTANCE.isEnabled());
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        SettingsStore.Keys keys = SettingsStore.Keys.INSTANCE;
        // The stored step tracks how far the portrait flow got. If it is already above the
        // RESULT_SHOWN ordinal, it is set to 100 and nothing is logged. Otherwise, a step below 5,
        // such as 4, falls through, logs the event and becomes 5.
        if (settingsStore.getInt(keys.getPortraitFlowStepKey(), 0) > LookupLevel.RESULT_SHOWN.ordinal()) {
            settingsStore.put(keys.getPortraitFlowStepKey(), 100);
            return;
        }
        if (settingsStore.getInt(keys.getPortraitFlowStepKey(), 0) >= 5) {
            return;
        }
        PageType event;
        // Portrait_Flow_New is chosen only when the flow version is 1 and checkVersionMatch is
        // true; every other case logs Portrait_Flow.
        if (settingsStore.getInt(keys.getFlowVersionKey(), 0) == 1) {
            if (FileShareUtils.INSTANCE.checkVersionMatch()) {
                event = PageType.Portrait_Flow_New;
            } else {
                event = PageType.Portrait_Flow;
            }
        } else {
            event = PageType.Portrait_Flow;
        }
        // The same event is sent twice: once as an action event and once as an A/B test name built
        // from the event name plus a suffix.
        Analytics.logEventWithAction(this, event, PropertyKeys.resolve("", ""), true);
        Analytics.Companion.logAbTest(this, new StringBuilder(event.name()).append(PropertyKeys.resolve("", "")).toString(), true);
        // Storing 5 makes the >= 5 check return early on later resumes, so the event is sent at
        // most once while the step stays at 5.
        settingsStore.put(keys.getPortraitFlowStepKey(), 5);
    }
}
