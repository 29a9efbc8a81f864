/*
 * Hosts the settings screen as a Compose view inside a view-binding layout, passing it a settings
 * view model, a lazily computed flag and eight remembered callbacks. onCreate styles the window,
 * registers a back-press handler, may start a new SettingActivity when a boolean intent extra is
 * set, observes the entry view model's LiveData, and then sets the ComposeView's content.
 * return2MainActivity uses the two boolean fields to choose between simply finishing and going
 * back to MainActivityNew. In both cases it clears the shared ActivityHelper.currentActivity.
 */
package faceapp.photoeditor.face.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.BackPressHandler;
import unnamed.BaseActivity;
import unnamed.ComposableLambda;
import unnamed.ComposeViewExt;
import unnamed.ComposerDefaults;
import unnamed.EdgeToEdgeHelper;
import unnamed.EmptyValue;
import unnamed.IntCallback;
import unnamed.LaunchHelper;
import unnamed.LazyValue;
import unnamed.ActivityHelper;
import unnamed.AppState;
import unnamed.Composer;
import unnamed.ContentBlock;
import androidx.lifecycle.LiveData;
import unnamed.Logger2;
import unnamed.ObserverAdapter;
import unnamed.PropertyKeys;
import unnamed.Reflection;
import unnamed.ScopeUpdate;
import unnamed.SettingBinding;
import unnamed.SettingIntCallbacks;
import unnamed.SettingScreen;
import unnamed.SettingVoidCallbacks;
import unnamed.SettingViewModel;
import unnamed.SettingViewModelClass;
import unnamed.ShareEntryViewModel;
import unnamed.ViewCompositionStrategies;
import unnamed.ViewModelFactory;
import unnamed.ViewModelLazy;
import unnamed.ViewBinding;
import unnamed.VoidCallback;
import unnamed.WindowStyler;

public final class SettingActivity extends BaseActivity {

  public static final int REQUEST_NONE;

  /**
   * Resolved lazily on the first getValue(); onCreate reads it to observe its state LiveData. The
   * three factories differ only in the byte passed alongside this activity.
   */
  public final ViewModelLazy entryViewModel = new ViewModelLazy(
      Reflection.getOrCreateKotlinClass(ShareEntryViewModel.class),
      new ViewModelFactory(this, (byte) 1),
      new ViewModelFactory(this, (byte) 0),
      new ViewModelFactory(this, (byte) 2)
  );

  /**
   * Uses the same lazy pattern as entryViewModel; Content reads it on each executed composition
   * and passes it to SettingScreen.Render.
   */
  public final ViewModelLazy settingViewModel = new ViewModelLazy(
      Reflection.getOrCreateKotlinClass(SettingViewModel.class),
      new ViewModelFactory(this, (byte) 4),
      new ViewModelFactory(this, (byte) 3),
      new ViewModelFactory(this, (byte) 5)
  );

  /**
   * Computed on the first getValue() in Content from a callback bound to this activity; the
   * Boolean result goes to the screen as shouldShowLoading.
   */
  public final LazyValue booleanState = new LazyValue(new SettingVoidCallbacks(this, (byte) 1));
  /**
   * Set from a boolean intent extra in onCreate. When it is true, return2MainActivity opens the
   * main screen instead of only finishing, and it forwards this value in the main intent.
   */
  public boolean launchedFromIntent;
  /**
   * If either this field or launchedFromIntent is true, return2MainActivity opens MainActivityNew.
   */
  public boolean shouldReturnToMain;
  public final String tag = PropertyKeys.get("", "");

  @Override
  public final String getTAG() {
    return this.tag;
  }

  @Override
  public final ViewBinding getVB() {
    // Inflates a new binding on every call rather than caching one.
    SettingBinding binding = SettingBinding.inflate(getLayoutInflater());
    return binding;
  }

  @Override
  public final Class getVMClass() {
    return SettingViewModelClass.class;
  }

  public final void Content(int changed, Composer composer) {
    composer.startRestartGroup(-2118483012);
    PropertyKeys.get("", "");
    // Bits 0 and 1 of dirty record whether this activity instance changed (4 if it did, 2 if not),
    // OR'ed with the caller's flags. For example, with changed = 0 and the same instance, dirty =
    // 2, so (dirty & 3) != 2 is false and the body may be skipped unless bit 0 forces it.
    int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
    if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
      SettingViewModel vm = (SettingViewModel) this.settingViewModel.getValue();
      boolean shouldShowLoading = (Boolean) this.booleanState.getValue();
      // Each callback is remembered and only recreated when this activity instance changes
      PropertyKeys.get("", "");
      boolean invalid = composer.changedInstance(this);
      // rememberedValue takes no key, so each of the eight blocks below is matched to its stored
      // value by position. Reordering, adding or removing a block shifts which value every later
      // read returns.
      Object onOpenValue = composer.rememberedValue();
      EmptyValue empty = ComposerDefaults.EMPTY;
      // EMPTY marks a slot that has never been written, so the first composition always creates
      // the callback.
      if (invalid || onOpenValue == empty) {
        onOpenValue = new SettingVoidCallbacks(this, (byte) 2);
        composer.updateRememberedValue(onOpenValue);
      }
      VoidCallback onOpen = (VoidCallback) onOpenValue;
      PropertyKeys.get("", "");
      boolean invalidSetting = composer.changedInstance(this);
      Object onSettingValue = composer.rememberedValue();
      if (invalidSetting || onSettingValue == empty) {
        onSettingValue = new SettingVoidCallbacks(this, (byte) 3);
        composer.updateRememberedValue(onSettingValue);
      }
      VoidCallback onSetting = (VoidCallback) onSettingValue;
      PropertyKeys.get("", "");
      boolean invalidRemove = composer.changedInstance(this);
      Object onRemoveValue = composer.rememberedValue();
      if (invalidRemove || onRemoveValue == empty) {
        onRemoveValue = new SettingVoidCallbacks(this, (byte) 4);
        composer.updateRememberedValue(onRemoveValue);
      }
      VoidCallback onRemove = (VoidCallback) onRemoveValue;
      PropertyKeys.get("", "");
      boolean invalidSubscription = composer.changedInstance(this);
      Object onSubscriptionValue = composer.rememberedValue();
      if (invalidSubscription || onSubscriptionValue == empty) {
        onSubscriptionValue = new SettingVoidCallbacks(this, (byte) 5);
        composer.updateRememberedValue(onSubscriptionValue);
      }
      VoidCallback onSubscription = (VoidCallback) onSubscriptionValue;
      PropertyKeys.get("", "");
      boolean invalidShare = composer.changedInstance(this);
      Object onShareValue = composer.rememberedValue();
      if (invalidShare || onShareValue == empty) {
        onShareValue = new SettingVoidCallbacks(this, (byte) 6);
        composer.updateRememberedValue(onShareValue);
      }
      VoidCallback onShare = (VoidCallback) onShareValue;
      PropertyKeys.get("", "");
      boolean invalidClose = composer.changedInstance(this);
      Object onCloseValue = composer.rememberedValue();
      if (invalidClose || onCloseValue == empty) {
        onCloseValue = new SettingIntCallbacks(this, (byte) 2);
        composer.updateRememberedValue(onCloseValue);
      }
      IntCallback onClose = (IntCallback) onCloseValue;
      PropertyKeys.get("", "");
      boolean invalidGdpr = composer.changedInstance(this);
      Object onOpenGDPRValue = composer.rememberedValue();
      if (invalidGdpr || onOpenGDPRValue == empty) {
        onOpenGDPRValue = new SettingIntCallbacks(this, (byte) 0);
        composer.updateRememberedValue(onOpenGDPRValue);
      }
      IntCallback onOpenGDPR = (IntCallback) onOpenGDPRValue;
      PropertyKeys.get("", "");
      boolean invalidBack = composer.changedInstance(this);
      Object onBackValue = composer.rememberedValue();
      if (invalidBack || onBackValue == empty) {
        onBackValue = new SettingVoidCallbacks(this, (byte) 0);
        composer.updateRememberedValue(onBackValue);
      }
      SettingScreen.Render(vm, shouldShowLoading, onOpen, onSetting, onRemove, onSubscription, onShare, onClose, onOpenGDPR, (VoidCallback) onBackValue, composer, 0);
    } else {
      // Reached when neither this instance nor the caller's flags require running the body, so the
      // previous output is reused.
      composer.skipToGroupEnd();
    }
    // A null scope means no block needs storing; otherwise the stored block carries this activity
    // and the same changed flags for the next recomposition.
    ScopeUpdate scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new ContentBlock(this, changed);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowStyler.apply(this);
    EdgeToEdgeHelper.apply(this);
    // The handler is registered with this activity as lifecycle owner, so it is active only while
    // the activity is started.
    getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, (byte) 25));
    if (this.getIntent() != null) {
      this.launchedFromIntent = this.getIntent().getBooleanExtra(PropertyKeys.get("", ""), false);
      // When the extra is set, a new launch id is attached to and released from this activity. A
      // new SettingActivity is then started with an extra set to true, and this one finishes.
      // finish() does not end the method, so the rest of onCreate still runs on this instance.
      if (this.launchedFromIntent) {
        LaunchHelper.INSTANCE.getClass();
        int launchId = LaunchHelper.newId();
        LaunchHelper.attach(this, launchId);
        LaunchHelper.release(this, launchId);
        Intent restartIntent = new Intent(this, SettingActivity.class);
        restartIntent.putExtra(PropertyKeys.get("", ""), true);
        this.startActivity(restartIntent);
        this.finish();
      }

      // The field is assigned again from an extra lookup, and this second value is the one
      // return2MainActivity reads later.
      this.launchedFromIntent = this.getIntent().getBooleanExtra(PropertyKeys.get("", ""), false);
    }

    LiveData state = ((ShareEntryViewModel) this.entryViewModel.getValue()).state;
    SettingIntCallbacks stateCallback = new SettingIntCallbacks(this, (byte) 1);
    // Observed with this activity as lifecycle owner; each emitted value goes through
    // ObserverAdapter to a SettingIntCallbacks bound to this activity.
    state.observe(this, new ObserverAdapter(stateCallback));
    ComposeView composeView = ((SettingBinding) this.getVb()).composeView;
    // The composition is disposed when the view detaches from its window, not when the lifecycle
    // ends.
    composeView.setViewCompositionStrategy(ViewCompositionStrategies.DISPOSE_ON_DETACHED_FROM_WINDOW);
    ContentBlock content = new ContentBlock(this, (byte) 0);
    ComposeViewExt.setContent(composeView, new ComposableLambda(-405304271, true, content));
  }

  @Override
  public final void return2MainActivity() {
    // Either flag routes to the main screen; otherwise the activity only finishes.
    if (this.launchedFromIntent || this.shouldReturnToMain) {
      Activity currentActivity = ActivityHelper.currentActivity;
      if (currentActivity != null) {
        // Any activity recorded in ActivityHelper.currentActivity is finished before the main
        // screen opens.
        currentActivity.finish();
      }

      Logger2.log(this.getTAG(), PropertyKeys.get("", ""));
      Intent mainIntent = new Intent();
      mainIntent.setClass(this, MainActivityNew.class);
      // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivityNew in the task
      // comes forward and the activities above it are closed.
      mainIntent.setFlags(67108864);
      mainIntent.putExtra(PropertyKeys.get("", ""), this.launchedFromIntent);
      AppState.INSTANCE.getClass();
      this.startActivity(mainIntent);
      this.finish();
      // The transition override follows finish() so that it applies to this exit.
      ActivityHelper.overrideTransition(this, R.anim.left_to_right_in, R.anim.left_to_right_out, false);
    } else {
      this.finish();
    }

    // Cleared on both branches, so the finished activity is no longer referenced here.
    ActivityHelper.currentActivity = null;
  }

  static {
    REQUEST_NONE = 0;
  }
}
