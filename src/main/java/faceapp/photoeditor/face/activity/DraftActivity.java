/*
 * Hosts a Compose draft screen inside a view-binding layout. onCreate registers a back-press
 * callback, then attaches the composable content to the binding's ComposeView. onNotchReady
 * records the top inset in notchHelper, and getBottomView exposes the layout root to the base
 * class.
 */
package faceapp.photoeditor.face.activity;

import android.os.Bundle;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ActivityDraftBinding;
import unnamed.BackPressedCallbacks;
import unnamed.BaseActivity;
import unnamed.ComposableContent;
import unnamed.CompositionStrategies;
import unnamed.CoroutineLauncher;
import unnamed.DraftScreenContent;
import unnamed.DraftViewModel;
import unnamed.DraftViewModelProviders;
import unnamed.NotchPaddingState;
import unnamed.PropertyKeys;
import unnamed.ReflectionFactory;
import unnamed.SettingViewModelClass;
import unnamed.ViewBindingBase;
import unnamed.ViewModelDelegate;

public final class DraftActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public final String tag = PropertyKeys.decode("", "");
    public final ViewModelDelegate viewModel = new ViewModelDelegate(ReflectionFactory.kotlinClass(DraftViewModel.class), new DraftViewModelProviders(this, (byte) 1), new DraftViewModelProviders(this, (byte) 0), new DraftViewModelProviders(this, (byte) 2));
    public final NotchPaddingState notchHelper = new NotchPaddingState(0);
    public boolean hasChanges;

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final Class getVMClass() {
        return SettingViewModelClass.class;
    }

    @Override
    public final ViewBindingBase getVB() {
        ActivityDraftBinding binding = ActivityDraftBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final View getBottomView() {
        // The whole root layout serves as the bottom view.
        ConstraintLayout constraintLayout = ((ActivityDraftBinding) this.getVb()).root;
        return constraintLayout;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The callback is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallbacks(this, (byte) 11));
        ComposeView composeView = ((ActivityDraftBinding) this.getVb()).composeView;
        composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT);
        // Content is set after the binding is inflated, because the ComposeView comes from it.
        CoroutineLauncher.setContent(composeView, new ComposableContent(1075262865, true, new DraftScreenContent(this, (byte) 0)));
    }

    @Override
    public final void onNotchReady(int i) {
        super.onNotchReady(i);
        // Records the inset in notchHelper after the base class has handled it.
        this.notchHelper.setTopInset(i);
    }
}
