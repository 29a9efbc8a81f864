/*
 * Runs a Compose onboarding screen whose stage (function guide, subscribe, home skip) lives in
 * observable state, and then hands off to MainActivityNew. onCreate runs a signature check, counts
 * app opens, launches a coroutine, registers a back callback and installs screenContent as the
 * Compose content. screenContent themes the UI using the notch height from onNotchReady, and
 * handleEffects builds the navigation host. onProObserve reacts to a successful purchase, and
 * refreshProState chooses between leaving a nested page, showing a retention price offer and
 * skipping ahead. Both finish through skipToHome or openMain, so returning users leave for the
 * main screen while others switch to the HomeSkip stage.
 */
package faceapp.photoeditor.face.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.nio.charset.Charset;
import java.util.Arrays;

import unnamed.NavRoutes;
import unnamed.DialogActions;
import unnamed.CompositionStrategies;
import unnamed.StringUtils;
import unnamed.TipDialog;
import unnamed.SettingsStore;
import unnamed.IntCallback;
import unnamed.UiComposer;
import unnamed.SkuInfo;
import unnamed.ComposerConstants;
import unnamed.CoroutineLauncher;
import unnamed.ContentLambdas;
import unnamed.ActivityGuideBinding;
import unnamed.PrefsHelper;
import unnamed.NavHostKit;
import unnamed.IntState;
import unnamed.ComposeHelpers;
import unnamed.ViewBindingBase;
import unnamed.NavEffects;
import unnamed.StateFactory;
import unnamed.BackCallbacks;
import unnamed.NavGraphLambdas;
import unnamed.AppTheme;
import unnamed.RestartScope;
import unnamed.UpdateDialog;
import unnamed.LazyValue;
import unnamed.MutableStateHolder;
import unnamed.PreferenceValue;
import unnamed.EventLogger;
import unnamed.MainActivityHolder;
import unnamed.GuideScreenLambda;
import unnamed.NavHostRestart;
import unnamed.GuideViewModel;
import unnamed.PriceParser;
import unnamed.OfferFinder;
import unnamed.StartRoute;
import unnamed.PropertyKeys;
import unnamed.PrefKeys;
import unnamed.NavDestinationInfo;
import unnamed.EventType;
import unnamed.ProductRegistry;
import unnamed.SignatureCheck;
import unnamed.SuspendBlock;
import unnamed.GuideCoroutine;
import unnamed.WindowUtils;
import unnamed.LoginState;
import unnamed.ViewModelArgs;
import unnamed.CharsetRefs;
import unnamed.BaseActivity;
import unnamed.StringHelper;
import unnamed.ClassRefs;
import unnamed.AppState;
import unnamed.GuideStage;
import unnamed.PageRoute;
import unnamed.NavControllerRef;
import unnamed.LazyViewModel;
import unnamed.ComposableBlock;
import unnamed.NavigatorRef;
import unnamed.ConsentReporter;
import unnamed.OfferInfo;
import unnamed.SettingViewModelClass;

/**
 * 功能引导与 Subscribe 使用同一页（由画面状态控制），完成后进入 MainActivityNew。
 */
public final class GuideActivity extends BaseActivity {
    public static final String key = PropertyKeys.resolve("", "");
    public final String tag = PropertyKeys.resolve("", "");

    public final LazyViewModel viewModel = new LazyViewModel(ClassRefs.kotlinClass(GuideViewModel.class), new ViewModelArgs(this, (byte) 1), new ViewModelArgs(this, (byte) 0), new ViewModelArgs(this, (byte) 2));

    /**
     * Nullable; refreshProState treats null as having no nested page to pop and goes on to the
     * retention logic.
     */
    public NavControllerRef navController;
    /**
     * onProObserve reads this: null skips the activity event, 0 selects one label, and any other
     * value selects the other; only 1 changes the logged entry source.
     */
    public Integer entryType;
    /**
     * Height in pixels, 0 until onNotchReady sets it; screenContent reads it during composition
     * and converts it to dp.
     */
    public final IntState notchHeight = new IntState(0);
    /**
     * Starts at FunctionGuide; onProObserve acts only while it is Subscribe, and both onProObserve
     * and skipToHome move it to HomeSkip.
     */
    public final MutableStateHolder guideState = StateFactory.mutableState(GuideStage.FunctionGuide);
    /**
     * Set once in the constructor; when true, skipping opens the main screen directly instead of
     * switching to the HomeSkip stage.
     */
    public final boolean isReturning;
    /**
     * True only while the retention price offer is shown; refreshProState uses it so a second call
     * skips instead of showing the offer again.
     */
    public final MutableStateHolder showingPrice = StateFactory.mutableState(false);
    public final MutableStateHolder priceText = StateFactory.mutableState("");
    public final MutableStateHolder secondaryText = StateFactory.mutableState("");

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final ViewBindingBase getVB() {
        return ActivityGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    public final Class getVMClass() {
        return SettingViewModelClass.class;
    }

    public GuideActivity() {
        // The flag is cached in shared static state, so usually only the first instance reads
        // preferences; when the stored value is missing, null is cached and the next instance
        // reads it again.
        Boolean cached = AppState.cachedFlag;
        boolean enabled;
        if (cached != null) {
            enabled = cached;
        } else {
            String value = PrefsHelper.getString(PropertyKeys.resolve("", ""), null);
            AppState.cachedFlag = value != null ? Boolean.valueOf(Boolean.parseBoolean(value)) : null;
            String logTag = LoginState.TAG;
            StringHelper.appendAndLog(new StringBuilder(PropertyKeys.resolve("", "")), value, logTag);
            // 未配置时视为开启
            enabled = value == null || Boolean.parseBoolean(value);
        }
        // Inverted flag: a stored "false" gives isReturning true, and a missing value or "true"
        // gives false; any other text such as "yes" parses as false and also gives true.
        this.isReturning = !enabled;
    }

    public final void screenContent(int changed, UiComposer composer) {
        composer.startRestartGroup(-1405716548);
        PropertyKeys.resolve("", "");
        // Bit 2 (4) means this activity changed and bit 1 (2) means it is unchanged, merged with
        // the caller's flags; for example, changed=0 with an unchanged this gives dirty=2, which
        // lets the composer skip the body.
        int dirty = (composer.changed(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            IntState notch = this.notchHeight;
            int notchPx = notch.getIntValue();
            // px 转 dp
            int notchDp = (int) (notchPx / getResources().getDisplayMetrics().density + 0.5F);
            AppTheme.apply(false, ComposeHelpers.rememberLambda(-1500416686, new ContentLambdas(notch, this, notchDp, (byte) 4), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        // Registering GuideScreenLambda lets the composer run screenContent again with the same
        // flags when state read inside it changes.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new GuideScreenLambda(this, changed);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowUtils.setup(this);
        // 签名校验，不通过时终止
        try {
            // The check reads a fixed 31-character slice of the signature; a shorter signature
            // makes substring throw, and the catch below turns that into a failure.
            String signature = SignatureCheck.signature(this).substring(2608, 2639);
            Charset charset = CharsetRefs.DEFAULT;
            byte[] bytes = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The parity of the current time picks one of two comparison paths on each launch.
            if (System.currentTimeMillis() % 2L == 0L) {
                // Only the prefix from index 0 up to this random limit, inclusive, is compared on
                // this path.
                int limit = SignatureCheck.random.nextInt(0, bytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so a fully matching prefix makes the XOR
                        // below zero and the check passes; a mismatch leaves 16, which XORs to a
                        // nonzero value and fails.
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
                    SignatureCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureCheck.fail();
            throw null;
        }
        LazyValue openCount = PrefKeys.openCount;
        PreferenceValue countKey = (PreferenceValue) openCount.getValue();
        PreferenceValue countKey2 = (PreferenceValue) openCount.getValue();
        // A missing count reads as 0, so the first open stores 1.
        SettingsStore.put(countKey, SettingsStore.getInt(countKey2, 0) + 1);
        CoroutineLauncher.launch(StringUtils.scopeOf(this), null, new GuideCoroutine(this, null, (byte) 1), 3);
        getOnBackPressedDispatcher().addCallback(this, new BackCallbacks(this, (byte) 13));
        ComposeView composeView = ((ActivityGuideBinding) getVb()).composeView;
        // The composition strategy is set before the content so that the view's composition is
        // disposed according to it.
        composeView.setViewCompositionStrategy(CompositionStrategies.lifecycleStrategy);
        GuideScreenLambda screen = new GuideScreenLambda(this);
        CoroutineLauncher.setComposeContent(composeView, new ComposableBlock(280486193, true, screen));
    }

    @Override
    public final void onNotchReady(int i) {
        super.onNotchReady(i);
        // Writing the state makes compositions that read notchHeight, such as screenContent,
        // recompose with the new inset.
        this.notchHeight.setIntValue(i);
    }

    @Override
    public final void onProObserve(Boolean bool) {
        // Null or false is ignored, and so is a true value that arrives outside the Subscribe
        // stage.
        if (!StringUtils.areEqual(bool, Boolean.TRUE) || (GuideStage) this.guideState.getValue() != GuideStage.Subscribe) {
            return;
        }
        Integer entry = this.entryType;
        if (entry != null) {
            String first;
            String second;
            if (entry.intValue() == 0) {
                first = "";
                second = "";
            } else {
                first = "";
                second = "";
            }
            String label = PropertyKeys.resolve(first, second);
            EventLogger.logActivityEvent(this, PropertyKeys.resolve("", "") + label + PropertyKeys.resolve("", ""));
        }
        String proEvent = PropertyKeys.resolve("", "");
        EventLogger.logEvent(EventType.ProPage, proEvent);
        String sourceFirst;
        String sourceSecond;
        // A null entry type and 0 share one source label; only 1 selects the other.
        if (entry == null || entry.intValue() != 1) {
            sourceFirst = "";
            sourceSecond = "";
        } else {
            sourceFirst = "";
            sourceSecond = "";
        }
        String source = PropertyKeys.resolve(sourceFirst, sourceSecond);
        String entryEvent = PropertyKeys.resolve("", "") + source;
        EventLogger.logEvent(EventType.EntryPro, entryEvent);
        // The same FALSE both hides the price offer and is stored below as the "already shown"
        // marker.
        Boolean hidden = Boolean.FALSE;
        this.showingPrice.setValue(hidden);
        if (this.isReturning) {
            openMain();
            return;
        }
        this.guideState.setValue(GuideStage.HomeSkip);
        PreferenceValue proSuccessKey = PrefKeys.proSuccessKey();
        // The key defaults to true, so the success dialog shows on the first purchase and the
        // stored false prevents it from showing again.
        if (SettingsStore.getBoolean(proSuccessKey, true)) {
            SettingsStore.put(PrefKeys.proSuccessKey(), hidden);
            TipDialog dialog = new TipDialog();
            dialog.title = LoginState.text(2131886633);
            dialog.message = LoginState.text(2131886634);
            dialog.iconRes = R.drawable.ic_pro_success;
            dialog.singleButton = true;
            String buttonText = LoginState.text(2131886924);
            DialogActions action = new DialogActions((byte) 28);
            dialog.buttonText = buttonText;
            dialog.onButtonClick = action;
            androidx.fragment.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
            dialog.showDialog(supportFragmentManager);
        }
    }

    public final void handleEffects(int page, UiComposer composer, int changed) {
        composer.startRestartGroup(-1946965987);
        PropertyKeys.resolve("", "");
        // Page flags use bits 1-3 (4 means changed, 2 unchanged) and activity flags use bits 4-5
        // (32 changed, 16 unchanged); masking with 0x13 gives 18 only when both are unchanged, and
        // then the body can be skipped.
        int dirty = changed | (composer.changedInt(page) ? 4 : 2) | (composer.changed(this) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            NavControllerRef controller = UpdateDialog.rememberNavController(new NavigatorRef[0], composer);
            PropertyKeys.resolve("", "");
            boolean invalid = composer.changed(controller) | composer.changed(this);
            Object effect = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // The effect is rebuilt only when the controller or activity changes or nothing is
            // remembered yet; otherwise the remembered instance is reused.
            if (invalid || effect == empty) {
                effect = new NavEffects(controller, this, null, (byte) 4);
                composer.updateRememberedValue(effect);
            }
            ComposeHelpers.launchedEffect((SuspendBlock) effect, composer, controller);
            StartRoute start = StartRoute.INSTANCE;
            PropertyKeys.resolve("", "");
            // (dirty & 0xe) == 4 means the page argument changed, which forces a new navigation
            // graph for that page.
            boolean pageChanged = (dirty & 0xe) == 4;
            boolean invalidGraph = composer.changed(this) | pageChanged | composer.changed(controller);
            Object graph = composer.rememberedValue();
            if (invalidGraph || graph == empty) {
                graph = new NavGraphLambdas(page, this, controller, (byte) 1);
                composer.updateRememberedValue(graph);
            }
            NavHostKit.navHost(controller, start, null, null, null, null, null, null, null, null, null, (IntCallback) graph, composer, 0, 8188);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda reruns handleEffects with the same page and flags when state it
            // read changes.
            scope.updateBlock = new NavHostRestart(this, page, changed);
        }
    }

    public final void skipToHome() {
        // Hiding the offer first means a later refreshProState does not see it as still shown.
        this.showingPrice.setValue(Boolean.FALSE);
        if (this.isReturning) {
            // The isFinishing guard stops a second MainActivityNew from starting once this
            // activity is already closing.
            if (!isFinishing()) {
                openMain();
            }
            return;
        }
        this.guideState.setValue(GuideStage.HomeSkip);
    }

    public final void openMain() {
        // The incoming intent is reused, so its extras pass on to MainActivityNew together with
        // the extra boolean.
        Intent intent = getIntent();
        intent.setClass(this, MainActivityNew.class);
        intent.putExtra(PropertyKeys.resolve("", ""), true);
        startActivity(intent);
        MainActivityNew current = MainActivityHolder.instance;
        overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        // Finishing removes the guide from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    /**
     * Steps in order: a shown offer skips; a current destination matching PageRoute navigates up;
     * if retention is enabled, the price offer is shown; in every other case, skipToHome runs.
     */
    public final void refreshProState() {
        MutableStateHolder showing = this.showingPrice;
        if (((Boolean) showing.getValue()).booleanValue()) {
            skipToHome();
            return;
        }
        NavControllerRef controller = this.navController;
        if (controller != null) {
            NavDestinationInfo destination = controller.backStack.currentDestination();
            if (destination != null) {
                int baseId = NavDestinationInfo.baseId;
                if (NavRoutes.matchesRoute(destination, ClassRefs.kotlinClass(PageRoute.class))) {
                    controller.navigateUp();
                    return;
                }
            }
        }
        if (!((Boolean) showing.getValue()).booleanValue()) {
            PreferenceValue retentionKey = PrefKeys.retentionKey();
            // Retention defaults to false, so without the stored setting the method always skips.
            if (SettingsStore.getBoolean(retentionKey, false)) {
                // For returning users, the offer is shown only when the product exists and has an
                // offer with a positive trial.
                if (this.isReturning) {
                    String productKey = PropertyKeys.resolve("", "");
                    SkuInfo sku = (SkuInfo) ProductRegistry.products.get(productKey);
                    if (sku == null) {
                        skipToHome();
                        return;
                    }
                    String offerId = PropertyKeys.resolve("", "");
                    OfferInfo offer = OfferFinder.findOffer(sku, offerId, PropertyKeys.resolve("", ""));
                    if (offer == null) {
                        // If no offer matches the specific lookup, the search is retried with null
                        // as the last argument.
                        offer = OfferFinder.findOffer(sku, offerId, null);
                    }
                    // An offer whose trial is 0 or fewer days counts as having no trial.
                    if (offer == null || offer.trialDays <= 0) {
                        skipToHome();
                        return;
                    }
                }
                String string = getString(2131887377,
                        StringHelper.replace(StringHelper.format(PriceParser.parse(SettingsStore.getString(PropertyKeys.resolve("", ""),
                        PropertyKeys.resolve("", ""))).value), "", ""));
                this.priceText.setValue(string);
                String proEvent = PropertyKeys.resolve("", "");
                EventLogger.logEvent(EventType.ProPage, proEvent);
                // Setting this last marks the offer as shown, so the next refreshProState call
                // goes straight to skipToHome.
                showing.setValue(Boolean.TRUE);
                return;
            }
        }
        skipToHome();
    }

    public final void openPolicy(int i) {
        Intent intent = new Intent(this, PolicyActivity.class);
        // The page argument i is passed unchanged to PolicyActivity.
        intent.putExtra(PropertyKeys.resolve("", ""), i);
        intent.putExtra(PropertyKeys.resolve("", ""), -12434878);
        startActivity(intent);
    }
}
