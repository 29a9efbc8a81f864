/*
 * Shows the finished age video: onCreate starts with the loading views visible and the result and
 * save views hidden, then launches a background load task. It also posts a preview task and
 * connects the lazily created ShareAdapter to the style list. Back closes only this screen, while
 * home resets the flow counter, queues cleanup and returns to the main activity. The source path
 * comes lazily from AgeVideoResultAction, and an empty path makes the screen finish.
 */
package faceapp.photoeditor.face.activity.age;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.ActivityAgeVideoResultBinding;
import unnamed.AgeVideoResultAction;
import unnamed.AgeVideoResultLayoutListener;
import unnamed.AgeVideoResultLoadTask;
import unnamed.AgeVideoStep;
import unnamed.AgeVideoViewModel;
import unnamed.AppState;
import unnamed.BackgroundDispatchers;
import unnamed.BaseActivity;
import unnamed.BindingBase;
import unnamed.CleanupTask;
import unnamed.ClickGuard;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.EventType;
import unnamed.FlowTracker;
import unnamed.LazyValue;
import unnamed.NavBarStyle;
import unnamed.PreferenceRegistry;
import unnamed.PrefsHelper;
import unnamed.PropertyKeys;
import unnamed.RecyclerUtils;
import unnamed.ResultPreviewTask;
import unnamed.StringUtils;
import app.settings.ui.ShareAdapter;
import unnamed.StyleClickListener;
import unnamed.ViewUtils;

public final class AgeVideoResultActivity
extends BaseActivity
implements View.OnClickListener {
    public static final int defaultIndex = 0;
    public final String tag = PropertyKeys.resolve("", "");
    /**
     * Both lazy values are created by AgeVideoResultAction on first use with codes 0 and 1 and are
     * reused after that.
     */
    public final LazyValue adapter = new LazyValue(new AgeVideoResultAction(this, (byte) 0));
    public final LazyValue sourcePath = new LazyValue(new AgeVideoResultAction(this, (byte) 1));
    /** The video as saved into the device's movies ("" until it is). */
    public String savedPath = "";

    /**
     * Reads the lazy source path, so the first call computes it and later calls return the same
     * string.
     */
    public final String getSourcePath() {
        return (String) this.sourcePath.getValue();
    }

    /**
     * Sets the navigation bar to this screen's dark color resource.
     */
    @Override
    public final NavBarStyle baseNavBarStyle() {
        int color = this.getColor(R.color.color_2d2d2d);
        return new NavBarStyle(color);
    }

    @Override
    public final Class getVMClass() {
        return AgeVideoViewModel.class;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final BindingBase getVB() {
        ActivityAgeVideoResultBinding binding = ActivityAgeVideoResultBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    /**
     * Clicks are matched by view id after ClickGuard allows them; views other than back and home
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        if (!ClickGuard.allow(PropertyKeys.resolve("", ""))) {
            return;
        }
        int id = view.getId();
        if (id == ((ActivityAgeVideoResultBinding) this.getVb()).btnBack.getId()) {
            this.finish();
        } else {
            if (id != ((ActivityAgeVideoResultBinding) this.getVb()).btnHome.getId()) return;
            // The shared flow counter is reset before cleanup runs, so the next flow starts from
            // zero.
            AppState.flowCounter = 0;
            // The cleanup uses a different task code from the age video screen's cleanup and runs
            // on IO while the activity returns to the main screen.
            CoroutineLauncher.launch(StringUtils.lifecycleScope(this), CoroutineContexts.combine(PrefsHelper.createJob(), BackgroundDispatchers.IO), new CleanupTask(2, null, (byte) 4), 2);
            this.return2MainActivity();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ConstraintLayout layoutContainer = ((ActivityAgeVideoResultBinding) this.getVb()).layoutContainer;
        layoutContainer.requestLayout();
        layoutContainer.addOnLayoutChangeListener(new AgeVideoResultLayoutListener(this, layoutContainer, (byte) 0));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An empty source path means there is no video to show, so the screen is closed.
        if (this.getSourcePath().length() == 0) {
            this.finish();
        }
        // These four visibility calls set the starting state: loading and its animation shown,
        // result and save areas hidden, until the load task changes them.
        ViewUtils.setVisible(((ActivityAgeVideoResultBinding) this.getVb()).loadingLayout, true);
        ViewUtils.setVisible(((ActivityAgeVideoResultBinding) this.getVb()).resultLayout, false);
        ViewUtils.setVisible(((ActivityAgeVideoResultBinding) this.getVb()).loadingAnimation, true);
        ViewUtils.setVisible(((ActivityAgeVideoResultBinding) this.getVb()).saveLayout, false);
        // The result load runs on IO in the lifecycle scope, so it is cancelled with this
        // activity.
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), BackgroundDispatchers.IO, new AgeVideoResultLoadTask(this, null, (byte) 0), 2);
        // Records the AGE_VIDEO_RESULT step in the same flow as the capture screen.
        FlowTracker.trackStep(PreferenceRegistry.flowPreference(), EventType.AgeVideo_Flow, AgeVideoStep.AGE_VIDEO_RESULT.ordinal(), PropertyKeys.resolve("", ""), null, 48);
        ((ActivityAgeVideoResultBinding) this.getVb()).previewView.postDelayed(new ResultPreviewTask(this, (byte) 1), 200L);
        RecyclerView recyclerView = ((ActivityAgeVideoResultBinding) this.getVb()).rvStyles;
        // The adapter's first getValue creates it; the next line reuses that same instance to
        // attach the item click listener.
        RecyclerUtils.setup(recyclerView, (ShareAdapter) this.adapter.getValue());
        ((ShareAdapter) this.adapter.getValue()).setOnItemClickListener(new StyleClickListener(this, (byte) 0));
        View[] views = new View[]{((ActivityAgeVideoResultBinding) this.getVb()).btnBack, ((ActivityAgeVideoResultBinding) this.getVb()).btnHome};
        // Only back and home are wired to onClick.
        ViewUtils.setClickListener(this, views);
        ConstraintLayout layoutContainer = ((ActivityAgeVideoResultBinding) this.getVb()).layoutContainer;
        layoutContainer.requestLayout();
        // Laid out and given a layout listener that receives the container, the same steps
        // onConfigurationChanged repeats after a configuration change.
        layoutContainer.addOnLayoutChangeListener(new AgeVideoResultLayoutListener(this, layoutContainer, (byte) 0));
    }
}
