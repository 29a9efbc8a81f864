/*
 * Drives the cutout editing screen, where the user erases or restores parts of a cut-out photo and
 * can place it on a template before exporting. Lifecycle, click, seek-bar and editor-view
 * callbacks all land in this activity, which toggles the erase, template and guide panels and
 * forwards brush settings and undo or redo moves to the shared CutoutEditorView and its
 * EditHistory. Heavy work (loading the source bitmap, applying templates, exporting) runs in
 * coroutines on the lifecycle scope, and main-thread steps are posted back as tasks. The
 * resultPending, needsReload and resultLaunched flags, together with RewardState and pro status,
 * decide whether a finished cutout opens the result screen directly or is exported first.
 */
package faceapp.photoeditor.face.activity.cutout;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.activity.ImageEditResultActivity;
import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.photoproc.cutout.CutoutEditorView;
import faceapp.photoeditor.face.photoproc.cutout.TemplatesEditorView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityLazyInit;
import unnamed.ActivityPostTask;
import unnamed.AdCloseHandler;
import unnamed.AdapterClickHandler;
import unnamed.AdapterFactory;
import unnamed.AnalyticsEvent;
import unnamed.AppDispatchers;
import unnamed.AppState;
import unnamed.BackPressHandler;
import unnamed.BaseActivity;
import unnamed.BitmapUtils;
import unnamed.CompareTouchListener;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import unnamed.CutoutEditBinding;
import unnamed.CutoutEditListener;
import unnamed.CutoutEditViewModel;
import unnamed.CutoutFallbackTask;
import unnamed.CutoutInitTask;
import unnamed.CutoutResult;
import unnamed.CutoutScanListener;
import unnamed.CutoutStep;
import unnamed.CutoutSuspendTask;
import unnamed.CutoutTemplate;
import unnamed.CutoutUpdateListener;
import unnamed.DefaultDispatcher;
import unnamed.DelayedActivityTask;
import unnamed.DimensionUtils;
import unnamed.EditHistory;
import unnamed.ErrorUtils;
import unnamed.EventLogger;
import unnamed.ExportTask;
import unnamed.FlowTracker;
import unnamed.FragmentLookup;
import unnamed.FragmentNavigator;
import unnamed.FullAdFragment;
import unnamed.HistoryEntry;
import unnamed.HistoryLock;
import unnamed.HostFragment;
import unnamed.IdleTask;
import unnamed.IoDispatcher;
import unnamed.LayerAdapter;
import unnamed.LazyValue;
import unnamed.LoadBitmapContinuation;
import unnamed.Logger2;
import unnamed.MainDispatcher;
import unnamed.MainDispatchers;
import unnamed.MathUtils;
import unnamed.NavBarStyle;
import unnamed.PanelHideRunnable;
import unnamed.PermissionHelper;
import unnamed.PreferenceValue;
import unnamed.PrefsHelper;
import unnamed.ProStatus;
import unnamed.PropertyKeys;
import unnamed.RecyclerSetup;
import unnamed.RewardState;
import unnamed.SeekBarListener;
import unnamed.SettingsStore;
import unnamed.SourceBitmapRepository;
import unnamed.SpacingDecoration;
import unnamed.SpacingProvider;
import unnamed.StatusBarHelper;
import unnamed.StringConcat;
import unnamed.StringMatch;
import unnamed.StringUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import unnamed.TemplateAdapter;
import unnamed.TemplateApplyTask;
import unnamed.TemplateFlags;
import unnamed.TemplateScrollListener;
import unnamed.TemplateTool;
import unnamed.TextBuilders;
import unnamed.ToastHelper;
import unnamed.TrackerProvider;
import unnamed.UnitValue;
import unnamed.ViewAnimations;
import unnamed.ViewBindingHolder;
import unnamed.ViewUtils;

/**
 * Listens to its own editor view for scan, edit and history changes, and to seek bars for brush
 * size and feather.
 */
public final class CutoutEditActivity extends BaseActivity implements CutoutScanListener, CutoutEditListener, CutoutUpdateListener, View.OnClickListener, SeekBarListener {

    public final String tag;
    /**
     * Cleared in onCreate along with selectedPaths; neither list carries over between activity
     * creations.
     */
    public final ArrayList recentPaths;
    public final boolean hideNavBar;
    public final LazyValue bitmapSource;
    public final LazyValue sourceLazy;
    /**
     * Template ids already logged as saved, used by recordSave to log each id once per activity
     * instance.
     */
    public final ArrayList selectedPaths;
    public final LazyValue editorState;
    public final LazyValue templateTool;
    public final LazyValue brushTool;
    /**
     * Guards against starting the result screen twice from onProObserve; onResume clears it so the
     * next resume can launch again.
     */
    public boolean resultLaunched;
    public int alternateIndex;
    public final LazyValue historyLazy;
    public final LazyValue layerLazy;
    /**
     * Seek-bar progress values, both starting at 50; they are not pixels, and setBrushSize and
     * setFeatherSize convert them.
     */
    public int brushSize;
    public int featherSize;
    /**
     * Registered on the main looper's queue in onCreate and removed in onDestroy, so it cannot
     * outlive the activity.
     */
    public final IdleTask idleHandler;
    /**
     * savedIndex, savedMode and alternateIndex are passed to animateFit when entering erase mode,
     * returning to the main panel, or opening templates respectively.
     */
    public int savedIndex;
    public boolean isBusy;
    public int lastIndex;
    public int lastTab;
    public int savedMode;
    /**
     * Copy of the source bitmap made in loadSourceBitmap; this activity recycles it in onDestroy.
     */
    public Bitmap cutoutBitmap;
    /**
     * Identity key under which the guide's navigation bar colour is applied, so that style entry
     * can be told apart from others.
     */
    public final Object navBarKey = new Object();
    public ProStatus proState;
    public boolean resultPending;

    public boolean needsReload;
    /**
     * Volatile because it may be written off the main thread and is read on the main thread when
     * the result intent is built.
     */
    public volatile CutoutResult resultData;
    /**
     * Set once by hidePanel; nothing in this class clears it, so the guide hide animation runs at
     * most once per instance.
     */
    public boolean hasCollapsed;

    public static final int INITIAL_MODE = 0;

    /**
     * Each LazyValue defers building its helper until the first getValue call, so the source,
     * editor state, tools and adapters cost nothing until used.
     */
    public CutoutEditActivity() {
        this.hideNavBar = true;
        this.tag = PropertyKeys.decode("", "");
        this.recentPaths = new ArrayList();
        this.selectedPaths = new ArrayList();
        this.bitmapSource = new LazyValue(new ActivityLazyInit(this, (byte) 1));
        this.editorState = new LazyValue(new ActivityLazyInit(this, (byte) 2));

        this.templateTool = new LazyValue(new ActivityLazyInit(this, (byte) 3));

        this.brushTool = new LazyValue(new ActivityLazyInit(this, (byte) 4));

        this.lastTab = -1;


        this.historyLazy = new LazyValue(new AdapterFactory((byte) 3));
        this.layerLazy = new LazyValue(new AdapterFactory((byte) 4));
        this.lastIndex = -1;
        this.idleHandler = new IdleTask(this, (byte) 2);
        this.sourceLazy = new LazyValue(new ActivityLazyInit(this, (byte) 0));
        this.brushSize = 50;
        this.featherSize = 50;
    }

    /**
     * Copies the image and mask paths from resultData into the intent; if no result has been
     * stored yet the intent gets neither extra.
     */
    public final void putResultExtras(Intent intent) {
        CutoutResult data = this.resultData;
        if (data != null) {
            intent.putExtra(PropertyKeys.decode("", ""), data.imagePath);
            intent.putExtra(PropertyKeys.decode("", ""), data.maskPath);
        }
    }

    /**
     * Returns early on an empty path, so a missing template id (mapped to "" by the caller) is
     * never logged.
     */
    public final void recordSave(String path, String tag, ArrayList selectedPaths) {
        if (path.length() == 0) {
            return;
        }
        // Adding the path before logging makes a second save of the same template a no-op for
        // analytics.
        if (selectedPaths.contains(path)) {
            return;
        }
        selectedPaths.add(path);
        String tagName = StringConcat.join("", "", path, TextBuilders.create(tag));
        EventLogger.logEvent(this, AnalyticsEvent.NaturalPhoto_Save, tagName, true);
    }

    /**
     * Stores the flag first so the ad's close handler and later lifecycle callbacks see the same
     * value.
     */
    public final void setResultPending(boolean pending) {
        this.resultPending = pending;
        Bundle bundle = new Bundle();
        bundle.putBoolean(PropertyKeys.decode("", ""), pending);
        FragmentLookup.INSTANCE.getClass();
        boolean hasLoaded = FragmentLookup.isAdded(this, FullAdFragment.class);
        // The ad fragment is only added when it is not already showing.
        HostFragment fragment = hasLoaded ? null : (HostFragment) FragmentNavigator.show(this, FullAdFragment.class, bundle, R.id.full_ad_cutout, false, false);
        // When the fragment was already added, fragment is null here, so the existing ad keeps its
        // earlier close listener.
        FullAdFragment statusIndicator = null;
        if (fragment instanceof FullAdFragment) {
            statusIndicator = (FullAdFragment) fragment;
        }
        if (statusIndicator != null) {
            // The handler captures the pending flag as it was at this call, not a live reference
            // to the field.
            statusIndicator.onCloseListener = new AdCloseHandler(pending, this);
        }
    }

    @Override

    public final void onProgressChanged(SeekBarWithTextView seekBarWithTextView, int progress) {
        if (seekBarWithTextView.getId() == ((CutoutEditBinding) getVb()).sizeSeekBar.getId()) {
            setBrushSize(progress);
        } else {
            setFeatherSize(progress);
        }
    }

    @Override
    public final void onScanStarted() {
        ViewUtils.setVisible(((CutoutEditBinding) getVb()).tvScanTip, true);
        ((CutoutEditBinding) getVb()).tvScanTip.setText((CharSequence) getString(faceapp.photoeditor.face.R.string.cd_cutout_scanning));
        ((CutoutEditBinding) getVb()).imageContainer.post(new ActivityPostTask(this, (byte) 6));
    }

    @Override
    public final void onScanFinished() {
        ViewUtils.setVisible(((CutoutEditBinding) getVb()).tvScanTip, false);
    }

    @Override
    public final void onCutoutEdited(boolean edited) {
        ViewUtils.setEnabledState(((CutoutEditBinding) getVb()).btnReset, edited);
    }

    /**
     * The state works as two bits: bit 0 enables undo and bit 1 enables redo, so 3 enables both;
     * values outside 0 to 3 leave the buttons unchanged.
     */
    public final void updateUndoRedoState(int state) {
        switch (state) {
            case 0: {
                ((CutoutEditBinding) getVb()).btnUndo.setEnabled(false);
                ((CutoutEditBinding) getVb()).btnRedo.setEnabled(false);
                break;
            }
            case 1: {
                ((CutoutEditBinding) getVb()).btnUndo.setEnabled(true);
                ((CutoutEditBinding) getVb()).btnRedo.setEnabled(false);
                break;
            }
            case 2: {
                ((CutoutEditBinding) getVb()).btnUndo.setEnabled(false);
                ((CutoutEditBinding) getVb()).btnRedo.setEnabled(true);
                break;
            }
            case 3: {
                ((CutoutEditBinding) getVb()).btnUndo.setEnabled(true);
                ((CutoutEditBinding) getVb()).btnRedo.setEnabled(true);
                break;
            }
        }
        // Visibility is taken from the history itself, not from the state argument.
        CutoutEditBinding binding = (CutoutEditBinding) getVb();

        LinearLayout linearLayout = binding.undoRedoLayout;
        EditHistory stack = binding.cutoutEditorView.history;
        // The undo stack always keeps a base entry, so a size of 1 with an empty redo stack means
        // nothing has been edited and the row is hidden.
        ViewUtils.setVisible(linearLayout, ((ArrayList) stack.undoStack).size() > 1 || !((ArrayList) stack.redoStack).isEmpty());
        ImageView imageView = ((CutoutEditBinding) getVb()).btnReset;
        EditHistory stack2 = ((CutoutEditBinding) getVb()).cutoutEditorView.history;
        // The reset button uses the same rule, so it is hidden exactly when the undo and redo row
        // is hidden.
        ViewUtils.setVisible(imageView, ((ArrayList) stack2.undoStack).size() > 1 || !((ArrayList) stack2.redoStack).isEmpty());
    }

    @Override
    public final boolean getHideNavigationBar() {
        return this.hideNavBar;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final ViewBindingHolder getVB() {
        CutoutEditBinding binding = CutoutEditBinding.inflate(getLayoutInflater());

        return binding;
    }

    @Override
    public final Class getVMClass() {
        return CutoutEditViewModel.class;
    }

    /**
     * Gives the guide panel a fixed 360 dp width on wide layouts and a width of 0 otherwise;
     * onCreate and window-size changes both rerun it.
     */
    public final void updateLayoutWidth() {
        View panel = ((CutoutEditBinding) getVb()).guidePanel;
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        if (lp != null) {
            DimensionUtils.INSTANCE.getClass();
            lp.width = DimensionUtils.isWideLayout(this) ? (int) DimensionUtils.dpToPx(this, 360.0f) : 0;
            panel.setLayoutParams(lp);
            return;
        }
        // A panel without layout parameters is a hard error, raised as a null-pointer failure.
        ErrorUtils.throwNullPointer(PropertyKeys.decode("", ""));
    }

    @Override
    public void onClick(View view) {
        view.getClass();
        int id = view.getId();
        if (id == ((CutoutEditBinding) getVb()).btnBack.getId()) {
            onBackPressed();
            return;
        }
        int id2 = ((CutoutEditBinding) getVb()).btnUndo.getId();
        // State values follow updateUndoRedoState: 3 enables both buttons, 2 only redo, 1 only
        // undo.
        int state = 3;
        int state2 = 2;
        if (id == id2) {
            CutoutEditorView editorView = ((CutoutEditBinding) getVb()).cutoutEditorView;
            if (editorView.history.canUndo()) {
                EditHistory undoStack = editorView.history;
                undoStack.getClass();
                // The class-level lock keeps this move atomic against other code that changes the
                // stacks.
                synchronized (HistoryLock.class) {
                    int size = ((ArrayList) undoStack.undoStack).size();
                    // Only moves an entry when more than one remains, so the base entry is never
                    // pushed to redo.
                    if (size > 1) {
                        HistoryEntry moved = (HistoryEntry) ((ArrayList) undoStack.undoStack).remove(size - 1);
                        ((ArrayList) undoStack.redoStack).add(moved);
                    }
                }
                // Strokes are rebuilt from whichever entry is now on top of the undo stack; if
                // there is none the canvas is left empty.
                editorView.strokes.clear();
                HistoryEntry current = editorView.history.current();
                if (current != null) {
                    editorView.strokes.addAll(current.strokes);
                    editorView.rebuildStrokes();
                }
            }
            // After an undo, redo is available, so the state is 2 unless more undo steps remain,
            // which makes it 3.
            if (editorView.history.canUndo()) {
                state2 = 3;
            }
            CutoutUpdateListener updateListener = editorView.updateListener;
            if (updateListener != null) {
                ((CutoutEditActivity) updateListener).updateUndoRedoState(state2);
            }
            editorView.invalidate();
            return;
        }
        int id3 = ((CutoutEditBinding) getVb()).btnRedo.getId();
        HistoryEntry moved = null;
        if (id == id3) {
            CutoutEditorView editorView2 = ((CutoutEditBinding) getVb()).cutoutEditorView;
            if (!((ArrayList) editorView2.history.redoStack).isEmpty()) {
                EditHistory redoStack = editorView2.history;
                redoStack.getClass();
                // Pops the newest redo entry and pushes it back onto the undo stack under the same
                // lock used for undo.
                synchronized (HistoryLock.class) {
                    int size2 = ((ArrayList) redoStack.redoStack).size();
                    if (size2 > 0) {
                        moved = (HistoryEntry) ((ArrayList) redoStack.redoStack).remove(size2 - 1);
                        ((ArrayList) redoStack.undoStack).add(moved);
                    }
                }
                // The redone entry's strokes replace the current ones; if the redo stack was
                // empty, moved stays null and only the clear happens.
                editorView2.strokes.clear();
                if (moved != null) {
                    editorView2.strokes.addAll(moved.strokes);
                    editorView2.rebuildStrokes();
                }
            }
            // Undo is now possible, so the state is 3 unless redo is exhausted, which makes it 1.
            if (((ArrayList) editorView2.history.redoStack).isEmpty()) {
                state = 1;
            }
            CutoutUpdateListener updateListener2 = editorView2.updateListener;
            if (updateListener2 != null) {
                ((CutoutEditActivity) updateListener2).updateUndoRedoState(state);
            }
            editorView2.invalidate();
            return;
        }
        if (id == ((CutoutEditBinding) getVb()).tipLayout.getId()) {
            ViewAnimations.fadeOut(((CutoutEditBinding) getVb()).tipLayout, 0L, null, 62);
            return;
        }
        // Enters erase mode: hides the main buttons, grows the bottom panel from 130 dp to 207 dp
        // over 250 ms, and enables touch drawing on the editor.
        if (id == ((CutoutEditBinding) getVb()).btnErase.getId()) {
            ((CutoutEditBinding) getVb()).cutoutEditorView.animEnabled = true;
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnErase, false);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnTemplate, false);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnBack, false);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).eraseLayout, true);
            int widthPx = (int) DimensionUtils.dpToPx(this, 130.0f);
            int heightPx = (int) DimensionUtils.dpToPx(this, 207.0f);
            View view2 = ((CutoutEditBinding) getVb()).bottomPanel;
            ViewAnimations.animateHeight(view2, widthPx, heightPx, 250L, null, 240);
            ((CutoutEditBinding) getVb()).cutoutEditorView.animateFit(this.savedIndex);
            ((CutoutEditBinding) getVb()).actionLayout.post(new ActivityPostTask(this, (byte) 1));
            ((CutoutEditBinding) getVb()).cutoutEditorView.setTouchEnable(true);
            ((CutoutEditBinding) getVb()).cutoutEditorView.setEraser(((CutoutEditBinding) getVb()).btnEraser.isSelected());
            CoroutineLauncher.launch(StringUtils.getLifecycleScope(this), null, new CutoutSuspendTask(this, null, (byte) 9), 3);
            return;
        }
        if (id == ((CutoutEditBinding) getVb()).btnNoTemplate.getId()) {
            CutoutTemplate info = new CutoutTemplate(PropertyKeys.decode("", ""));
            CoroutineScope scope = StringUtils.getLifecycleScope(this);
            DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
            // Applies a template built with a decoded id on the IO dispatcher; the adapter
            // selection is then cleared to -1 so no template cell shows as chosen.
            CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE.plus(PrefsHelper.newSupervisorJob()), new TemplateApplyTask(this, info, null, (byte) 5), 2);
            getHistory().setSelected(-1);
            ViewUtils.setEnabledState(((CutoutEditBinding) getVb()).btnNoTemplate, false);
            ((CutoutEditBinding) getVb()).btnNoTemplate.setAlpha(0.6f);
            return;
        }
        // Leaves erase mode without keeping changes: the panel is set back to 130 dp at once, with
        // no animation, touch is disabled and the editor's syncHistory is run.
        if (id == ((CutoutEditBinding) getVb()).btnCancel.getId()) {
            ((CutoutEditBinding) getVb()).cutoutEditorView.animEnabled = true;
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnErase, true);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).actionLayout, false);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnBack, true);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).eraseLayout, false);
            View bottomPanel = ((CutoutEditBinding) getVb()).bottomPanel;
            ViewGroup.LayoutParams layoutParams = bottomPanel.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) DimensionUtils.dpToPx(this, 130.0f);
                bottomPanel.setLayoutParams(layoutParams);
                ((CutoutEditBinding) getVb()).cutoutEditorView.animateFit(this.savedMode);
                ((CutoutEditBinding) getVb()).btnTemplate.post(new ActivityPostTask(this, (byte) 2));
                ((CutoutEditBinding) getVb()).cutoutEditorView.setTouchEnable(false);
                ((CutoutEditBinding) getVb()).cutoutEditorView.syncHistory();
                return;
            }
            // Reached only when the bottom panel has no layout parameters; the history is then not
            // touched.
            ErrorUtils.throwNullPointer(PropertyKeys.decode("", ""));
            return;
        }
        // Leaves erase mode keeping changes: same layout reset as cancel, then the current undo
        // stack is copied into the saved snapshot.
        if (id == ((CutoutEditBinding) getVb()).btnConfirm.getId()) {
            ((CutoutEditBinding) getVb()).cutoutEditorView.animEnabled = true;
            ((CutoutEditBinding) getVb()).cutoutEditorView.setTouchEnable(false);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnErase, true);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).actionLayout, false);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnBack, true);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).eraseLayout, false);
            View bottomPanel2 = ((CutoutEditBinding) getVb()).bottomPanel;
            ViewGroup.LayoutParams layoutParams2 = bottomPanel2.getLayoutParams();
            if (layoutParams2 != null) {
                layoutParams2.height = (int) DimensionUtils.dpToPx(this, 130.0f);
                bottomPanel2.setLayoutParams(layoutParams2);
                ((CutoutEditBinding) getVb()).cutoutEditorView.animateFit(this.savedMode);
                ((CutoutEditBinding) getVb()).btnTemplate.post(new ActivityPostTask(this, (byte) 3));
                EditHistory history = ((CutoutEditBinding) getVb()).cutoutEditorView.history;
                ArrayList savedUndo = (ArrayList) history.savedUndo;
                // The saved snapshot is rebuilt from scratch: both saved lists are cleared and
                // only the undo entries are copied, so the saved redo list stays empty.
                savedUndo.clear();
                ((ArrayList) history.savedRedo).clear();
                savedUndo.addAll((ArrayList) history.undoStack);
                return;
            }
            ErrorUtils.throwNullPointer(PropertyKeys.decode("", ""));
            return;
        }
        if (id == ((CutoutEditBinding) getVb()).btnCloseGuide.getId()) {
            hidePanel();
            return;
        }
        if (id == ((CutoutEditBinding) getVb()).btnGuide.getId()) {
            ViewAnimations.fadeIn(((CutoutEditBinding) getVb()).guideMask, 0L, 14);
            ViewAnimations.fadeIn(((CutoutEditBinding) getVb()).guidePanel, 0L, 14);
            // Darkens the navigation bar while the guide is shown, keyed by navBarKey.
            getNavBar().applyStyle(this.navBarKey, NavBarStyle.withColor(getNavBar().style, getColor(R.color.color_050505)));
            return;
        }
        // Restore and eraser are mutually exclusive: each press selects one button, deselects the
        // other and sets the editor mode to match.
        if (id == ((CutoutEditBinding) getVb()).btnRestore.getId()) {
            ((CutoutEditBinding) getVb()).btnEraser.setSelected(false);
            ((CutoutEditBinding) getVb()).btnRestore.setSelected(true);
            ((CutoutEditBinding) getVb()).cutoutEditorView.setEraser(false);
            return;
        }
        if (id == ((CutoutEditBinding) getVb()).btnEraser.getId()) {
            ((CutoutEditBinding) getVb()).btnEraser.setSelected(true);
            ((CutoutEditBinding) getVb()).btnRestore.setSelected(false);
            ((CutoutEditBinding) getVb()).cutoutEditorView.setEraser(true);
            return;
        }
        if (id == ((CutoutEditBinding) getVb()).btnReset.getId()) {
            ((CutoutEditBinding) getVb()).cutoutEditorView.resetEdits();
            return;
        }
        // Opens the template picker: logs the flow step, shows the apply button, grows the panel
        // from 130 dp to 162 dp and fits the image with alternateIndex.
        if (id == ((CutoutEditBinding) getVb()).btnTemplate.getId()) {
            TrackerProvider trackerProvider = TrackerProvider.INSTANCE;
            trackerProvider.getClass();
            FlowTracker.trackStep(TrackerProvider.getTracker(), AnalyticsEvent.NaturalPhoto_Flow, CutoutStep.OPEN_TEMPLATES.ordinal(), PropertyKeys.decode("", ""), null, 32);
            ((CutoutEditBinding) getVb()).cutoutEditorView.animEnabled = true;
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnErase, false);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnTemplate, false);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).actionLayout, false);
            ViewUtils.setVisible(((CutoutEditBinding) getVb()).btnApplyTemplate, true);
            int widthPx = (int) DimensionUtils.dpToPx(this, 130.0f);
            int heightPx = (int) DimensionUtils.dpToPx(this, 162.0f);
            View view3 = ((CutoutEditBinding) getVb()).bottomPanel;
            ViewAnimations.animateHeight(view3, widthPx, heightPx, 250L, null, 240);
            ((CutoutEditBinding) getVb()).cutoutEditorView.animateFit(this.alternateIndex);
            ((CutoutEditBinding) getVb()).actionLayout.post(new ActivityPostTask(this, (byte) 4));
            ((CutoutEditBinding) getVb()).cutoutEditorView.postDelayed(new DelayedActivityTask(this, (byte) 6), 300L);
            return;
        }
        if (id == ((CutoutEditBinding) getVb()).btnApplyTemplate.getId()) {
            // Looks up the template at the adapter's selected index; with nothing selected the id
            // becomes "" and recordSave skips logging.
            CutoutTemplate activeTemplate = (CutoutTemplate) getHistory().getItem(getHistory().selectedIndex);
            String f = activeTemplate != null ? activeTemplate.id : null;
            if (f == null) {
                f = "";
            }
            String str = PropertyKeys.decode("", "");
            ArrayList list = this.selectedPaths;
            recordSave(f, str, list);
            TrackerProvider trackerProvider2 = TrackerProvider.INSTANCE;
            trackerProvider2.getClass();
            FlowTracker.trackStep(TrackerProvider.getTracker(), AnalyticsEvent.NaturalPhoto_Flow, CutoutStep.APPLY_TEMPLATE.ordinal(), PropertyKeys.decode("", ""), null, 32);
            ((TemplateTool) this.templateTool.getValue()).editorView = ((CutoutEditBinding) getVb()).templatesEditorView;
            TemplateFlags templateFlags = ((CutoutEditViewModel) getVm()).templateFlags;
            TemplatesEditorView mPanel = ((CutoutEditBinding) getVb()).templatesEditorView;

            // No mask layer when the panel's key matches the decoded key; otherwise only when the
            // template is missing or has an empty foreground path.
            boolean noMask = true;
            if (!TextUtils.equals(mPanel.templateKey, PropertyKeys.decode("", ""))) {
                CutoutTemplate template = mPanel.template;
                noMask = TextUtils.isEmpty(template != null ? template.foregroundPath : null);
            }
            templateFlags.noMaskLayer = noMask;
            CoroutineLauncher.launch(StringUtils.getLifecycleScope(this), null, new CutoutSuspendTask(this, null, (byte) 8), 3);
        }
    }

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists start empty on every creation, including recreation after a configuration
        // change.
        this.recentPaths.clear();
        this.selectedPaths.clear();
        updateLayoutWidth();
        // Starts initial loading on the IO dispatcher whether or not the activity is being
        // restored.
        CoroutineLauncher.launch(StringUtils.getLifecycleScope(this), IoDispatcher.INSTANCE, new CutoutInitTask(this, null, (byte) 0), 2);
        if (savedInstanceState != null) {
            FragmentNavigator.INSTANCE.getClass();
            // On recreation any ad fragment left from before is removed, and the two flags saved
            // in onSaveInstanceState are read back.
            FragmentNavigator.remove(this, FullAdFragment.class);
            resultPending = savedInstanceState.getBoolean(PropertyKeys.decode("", ""));
            needsReload = savedInstanceState.getBoolean(PropertyKeys.decode("", ""));
            // A reward earned while the result was not pending means the cutout must be reloaded.
            if (RewardState.rewarded && !resultPending) {
                needsReload = true;
            }
            // If the editor view lost its original bitmap during recreation, a second init task
            // rebuilds it on the main thread.
            if (!BitmapUtils.isUsable(((CutoutEditBinding) getVb()).cutoutEditorView.getMOrgBitmap())) {
                CoroutineLauncher.launch(StringUtils.getLifecycleScope(this), MainDispatchers.MAIN, new CutoutInitTask(this, null, (byte) 2), 2);
            }
        } else {
            // Fresh start: a load task runs on IO and a step is posted to the root layout so it
            // runs after the first layout.
            CoroutineLauncher.launch(StringUtils.getLifecycleScope(this), IoDispatcher.INSTANCE, new CutoutSuspendTask(this, null, (byte) 5), 2);
            ((CutoutEditBinding) getVb()).rootLayout.post(new ActivityPostTask(this, (byte) 0));
        }
        ((CutoutEditBinding) getVb()).cutoutEditorView.setCutoutScanListener(this);
        ((CutoutEditBinding) getVb()).cutoutEditorView.setCutoutEditListener(this);
        ((CutoutEditBinding) getVb()).cutoutEditorView.setCutoutUpdateListener(this);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        viewUtils.getClass();
        View[] arguments = {((CutoutEditBinding) getVb()).btnBack, ((CutoutEditBinding) getVb()).btnErase, ((CutoutEditBinding) getVb()).btnEraser, ((CutoutEditBinding) getVb()).btnErase};
        // All these views share this activity's onClick, which branches on view id.
        ViewUtils.setOnClickListeners(this, arguments);
        viewUtils.getClass();
        ViewUtils.setOnClickListeners(this, ((CutoutEditBinding) getVb()).btnRestore, ((CutoutEditBinding) getVb()).btnReset);
        viewUtils.getClass();
        ViewUtils.setOnClickListeners(this, ((CutoutEditBinding) getVb()).btnTemplate, ((CutoutEditBinding) getVb()).btnCancel, ((CutoutEditBinding) getVb()).btnConfirm);
        viewUtils.getClass();
        ViewUtils.setOnClickListeners(this, ((CutoutEditBinding) getVb()).btnCloseGuide, ((CutoutEditBinding) getVb()).btnGuide, ((CutoutEditBinding) getVb()).tipLayout);
        viewUtils.getClass();
        ViewUtils.setOnClickListeners(this, ((CutoutEditBinding) getVb()).btnUndo, ((CutoutEditBinding) getVb()).btnRedo, ((CutoutEditBinding) getVb()).btnApplyTemplate, ((CutoutEditBinding) getVb()).btnNoTemplate);
        // Layer and template adapters report clicks through handlers bound to this activity;
        // accessing them here also creates them through their lazy holders.
        getLayers().onItemClick = new AdapterClickHandler(this, (byte) 0);
        getHistory().onItemClick = new AdapterClickHandler(this, (byte) 1);
        ((CutoutEditBinding) getVb()).templateRecycler.addOnScrollListener(new TemplateScrollListener(this, (byte) 1));
        ((CutoutEditBinding) getVb()).btnCompare.setOnTouchListener(new CompareTouchListener(this, (byte) 2));
        RecyclerView rv2 = ((CutoutEditBinding) getVb()).layerRecycler;
        rv2.addItemDecoration(new SpacingDecoration(new SpacingProvider((byte) 12), rv2));
        RecyclerSetup.setup(rv2, getLayers(), false, null, 30);
        RecyclerView rv3 = ((CutoutEditBinding) getVb()).templateRecycler;
        rv3.addItemDecoration(new SpacingDecoration(new SpacingProvider((byte) 13), rv3));
        RecyclerSetup.setup(rv3, getHistory(), false, null, 30);
        // Paired with removeIdleHandler in onDestroy.
        Looper.myQueue().addIdleHandler(this.idleHandler);
        // Back presses go through the dispatcher callback, which is tied to this activity's
        // lifecycle.
        BackPressHandler backHandler = new BackPressHandler(this, (byte) 10);
        getOnBackPressedDispatcher().addCallback(this, backHandler);
    }

    @Override

    public final void onDestroy() {
        // Clears the shared current edit path so other screens do not see this editor's file after
        // it closes.
        AppState.INSTANCE.getClass();
        AppState.currentEditPath = "";
        BitmapUtils.recycle(this.cutoutBitmap);
        ((CutoutEditBinding) getVb()).cutoutEditorView.setCutoutUpdateListener(null);
        ((CutoutEditBinding) getVb()).cutoutEditorView.setCutoutEditListener(null);
        ((CutoutEditBinding) getVb()).cutoutEditorView.setCutoutScanListener(null);
        ((CutoutEditBinding) getVb()).templatesEditorView.resetState();
        // Set to null after recycling so the bitmap is not used again.
        this.cutoutBitmap = null;
        Looper.myQueue().removeIdleHandler(this.idleHandler);
        super.onDestroy();
    }

    @Override

    public final void onProObserve(Boolean isPro) {
        if (StringUtils.areEqual(isPro, Boolean.TRUE)) {
            FragmentNavigator.INSTANCE.getClass();
            // A pro user gets no ad, so any ad fragment is removed before continuing.
            FragmentNavigator.remove(this, FullAdFragment.class);
            if (this.resultLaunched) {
                return;
            }
            // With a pending result, the result screen opens straight away with the stored paths;
            // otherwise the image is exported first.
            if (this.resultPending) {
                this.resultLaunched = true;
                Intent imageEditResultActivity = new Intent(this, ImageEditResultActivity.class);
                imageEditResultActivity.putExtra(PropertyKeys.decode("", ""), 36);
                putResultExtras(imageEditResultActivity);
                startActivity(imageEditResultActivity);
                return;
            }
            exportResult();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Allows onProObserve or the reward path below to launch the result screen again after
        // returning here.
        this.resultLaunched = false;
        FrameLayout adContainer = ((CutoutEditBinding) getVb()).adContainer;
        DimensionUtils.INSTANCE.getClass();
        // The banner container shows only in portrait and only when the user is not ad-free.
        ViewUtils.setVisible(adContainer, !DimensionUtils.isLandscape(this) && !SettingsStore.INSTANCE.isAdFree());
        // The reward flag is consumed here, so a reward is acted on only once: the ad is
        // dismissed, then the result screen opens or an export starts.
        if (RewardState.rewarded) {
            RewardState.rewarded = false;
            FragmentLookup.INSTANCE.getClass();
            if (FragmentLookup.isAdded(this, FullAdFragment.class)) {
                HostFragment controller = FragmentLookup.find(this, FullAdFragment.class);
                FullAdFragment ad = null;
                if (controller instanceof FullAdFragment) {
                    ad = (FullAdFragment) controller;
                }
                if (ad != null) {
                    ad.dismissAd(false);
                }
            }
            if (this.resultPending) {
                this.resultLaunched = true;
                Intent imageEditResultActivity = new Intent(this, ImageEditResultActivity.class);
                imageEditResultActivity.putExtra(PropertyKeys.decode("", ""), 36);
                putResultExtras(imageEditResultActivity);
                startActivity(imageEditResultActivity);
                return;
            }
            // Marks a reload before exporting, following the same rule onCreate applies to a
            // restored reward.
            this.needsReload = true;
            exportResult();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        // These two flags are the ones onCreate reads back on recreation.
        outState.putBoolean(PropertyKeys.decode("", ""), this.resultPending);
        outState.putBoolean(PropertyKeys.decode("", ""), this.needsReload);
    }

    @Override

    public final void onWindowSizeChanged(Configuration newConfig) {
        newConfig.getClass();
        super.onWindowSizeChanged(newConfig);
        updateLayoutWidth();
    }


    /**
     * Fades out the mask and, if the panel is visible, resets any running animation before posting
     * the hide step.
     */
    public final void hidePanel() {
        if (this.hasCollapsed) {
            return;
        }
        this.hasCollapsed = true;
        ViewAnimations.fadeOut(((CutoutEditBinding) getVb()).guideMask, 0L, null, 62);
        View panel = ((CutoutEditBinding) getVb()).guidePanel;
        View llPanel = ((CutoutEditBinding) getVb()).btnGuide;
        CutoutEditActivity activity = this;
        // 0 is View.VISIBLE; a panel that is already hidden gets no hide animation, only the mask
        // fade.
        if (panel.getVisibility() == 0) {
            // Reset any running animation before hiding the panel.
            panel.animate().cancel();
            panel.setAlpha(1.0f);
            panel.setScaleX(1.0f);
            panel.setScaleY(1.0f);
            panel.setTranslationX(0.0f);
            panel.setTranslationY(0.0f);
            panel.post(new PanelHideRunnable(panel, llPanel, activity, (byte) 6));
        }
    }


    /**
     * Adapter for the template list, created on first access.
     */
    public final TemplateAdapter getHistory() {
        return (TemplateAdapter) this.historyLazy.getValue();
    }


    public final LayerAdapter getLayers() {
        return (LayerAdapter) this.layerLazy.getValue();
    }


    /**
     * Logs the export step, lets the editor prepare its output on the main thread, then runs the
     * export task on the IO dispatcher; prepareExport has to run before the task starts.
     */
    public final void exportResult() {
        TrackerProvider trackerProvider = TrackerProvider.INSTANCE;
        trackerProvider.getClass();
        PreferenceValue tracker = TrackerProvider.getTracker();
        int ordinal = CutoutStep.EXPORT.ordinal();
        String str = PropertyKeys.decode("", "");
        FlowTracker.trackStep(tracker, AnalyticsEvent.NaturalPhoto_Flow, ordinal, str, null, 32);
        ((CutoutEditBinding) getVb()).cutoutEditorView.prepareExport();
        CoroutineScope coroutineScope = StringUtils.getLifecycleScope(this);
        DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        CoroutineLauncher.launch(coroutineScope, ioDispatcher, new ExportTask(this, null, (byte) 4), 2);
    }

    // Suspend state machine: 0 copies the source bitmap, 1 resumes after the main-thread step,
    // 2 resumes after the out-of-memory fallback.
    public final Object loadSourceBitmap(Continuation continuation) {
        LoadBitmapContinuation frame;
        if (continuation instanceof LoadBitmapContinuation) {
            frame = (LoadBitmapContinuation) continuation;
            int label = frame.label;
            // A reused frame carries the sign bit as a resume marker; removing it restores the
            // real state label.
            if ((label & Integer.MIN_VALUE) != 0) {
                frame.label = label - Integer.MIN_VALUE;
            } else {
                frame = new LoadBitmapContinuation(this, continuation);
            }
        } else {
            frame = new LoadBitmapContinuation(this, continuation);
        }
        Object result = frame.result;
        int label = frame.label;
        Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        l2:
        {
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        // Any label other than 0, 1 or 2 is a broken state; it reports a failure
                        // and returns null.
                        ToastHelper.fail(PropertyKeys.decode("", ""));
                        return null;
                    }
                    StatusBarHelper.throwOnFailure(result);
                    break l2;
                }
                // The main-thread step's result is checked here, so an out-of-memory error thrown
                // in that step is caught and leads to the fallback.
                try {
                    StatusBarHelper.throwOnFailure(result);
                } catch (OutOfMemoryError error) {
                    // Requests a garbage collection before the fallback task runs on the main
                    // thread.
                    System.gc();
                    Logger2.log(this.tag, PropertyKeys.decode("", ""));
                    DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
                    MainDispatcher mainDispatcher = MainDispatchers.MAIN;
                    CutoutFallbackTask fallbackTask = new CutoutFallbackTask(this, null, (byte) 2);
                    frame.label = 2;
                    if (CoroutineLauncher.withContext(mainDispatcher, fallbackTask, frame) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED;
                    }
                }
                break l2;
            }
            StatusBarHelper.throwOnFailure(result);
            // The current source bitmap may be null, in which case no copy is made and
            // cutoutBitmap becomes null.
            SourceBitmapRepository source = (SourceBitmapRepository) this.bitmapSource.getValue();
            Bitmap original = source.bitmapHolder.current();
            try {
                Bitmap copy = original != null ? FlowTracker.copyBitmap(original) : null;
                CutoutEditViewModel viewModel = (CutoutEditViewModel) getVm();
                viewModel.getClass();
                this.cutoutBitmap = copy;
                DefaultDispatcher defaultDispatcher2 = AppDispatchers.DEFAULT;
                MainDispatcher mainDispatcher2 = MainDispatchers.MAIN;
                CutoutSuspendTask showTask = new CutoutSuspendTask(this, null, (byte) 7);
                // The label is set before the suspending call so the frame resumes in the state-1
                // branch.
                frame.label = 1;
                if (CoroutineLauncher.withContext(mainDispatcher2, showTask, frame) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
            } catch (OutOfMemoryError error) {
                System.gc();
                Logger2.log(this.tag, PropertyKeys.decode("", ""));
                DefaultDispatcher defaultDispatcher3 = AppDispatchers.DEFAULT;
                MainDispatcher mainDispatcher3 = MainDispatchers.MAIN;
                CutoutFallbackTask fallbackTask2 = new CutoutFallbackTask(this, null, (byte) 2);
                frame.label = 2;
                if (CoroutineLauncher.withContext(mainDispatcher3, fallbackTask2, frame) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
            }
        }
        // Reached when each step finished without suspending, or when execution resumes after
        // state 1 or 2.
        return UnitValue.INSTANCE;
    }

    /**
     * Reads the template's files from a folder named after its id under the template root, then
     * hands the template to the templates editor view.
     */
    public final void loadTemplateFiles(CutoutTemplate template) {
        String root = PermissionHelper.getTemplateRoot();
        String str = StringConcat.join("", "", template.id, TextBuilders.create(root));
        File file = new File(str);
        File[] listFiles = file.listFiles();
        // listFiles returns null when the folder is missing or unreadable; the template then keeps
        // whatever paths it already had.
        if (listFiles != null) {

            for (File templateFile : listFiles) {
                String absolutePath = templateFile.getAbsolutePath();
                String name = templateFile.getName();
                name.getClass();
                String path = PropertyKeys.decode("", "");
                // A name with the first prefix sets the foreground path, and one with the second
                // prefix the background path; if several files match, the last one listed wins.
                boolean startsWith = StringMatch.startsWith(name, path, false);
                if (startsWith) {
                    template.foregroundPath = absolutePath;
                } else {

                    String name2 = templateFile.getName();
                    name2.getClass();
                    boolean startsWith2 = StringMatch.startsWith(name2, PropertyKeys.decode("", ""), false);
                    if (startsWith2) {
                        template.backgroundPath = absolutePath;
                    }
                }
            }
        }
        TemplatesEditorView mPanel = ((CutoutEditBinding) getVb()).templatesEditorView;
        // The template is drawn over the editor's eraser layer, so it follows the current cutout
        // edits.
        mPanel.setTemplate(((CutoutEditBinding) getVb()).cutoutEditorView.getMBmpEraserLayer(), template);
        // Clears the busy flag before the post, so the posted step sees the editor as idle.
        this.isBusy = false;
        ((CutoutEditBinding) getVb()).btnNoTemplate.post(new ActivityPostTask(this, (byte) 5));
    }


    @Override

    public final void onStopTracking(SeekBarWithTextView seekBarWithTextView) {
        ViewUtils.setVisible(((CutoutEditBinding) getVb()).brushPreview, false);
    }

    /**
     * Stores the feather value, then reapplies brush size from the stored brushSize so the editor
     * always gets both values together.
     */
    public final void setFeatherSize(int size) {
        this.featherSize = size;
        ((CutoutEditBinding) getVb()).brushPreview.setFeather(size);
        // The seek value is offset by one before mapping, so with the default brushSize of 50 the
        // call is mapRange(49, 99.0f, 31.0f, 34.0f), and the result is read as dp.
        float sizeVal = MathUtils.mapRange(this.brushSize - 1, 99.0f, 31.0f, 34.0f);
        float px = DimensionUtils.dpToPx(this, sizeVal);
        ((CutoutEditBinding) getVb()).cutoutEditorView.setBrushSizePxInView(px);
        ((CutoutEditBinding) getVb()).cutoutEditorView.setBrushFeatherPxInView(this.featherSize);
    }

    @Override

    public final void onStartTracking(SeekBarWithTextView seekBarWithTextView) {
        ViewUtils.setVisible(((CutoutEditBinding) getVb()).brushPreview, true);
    }

    /**
     * Same conversion as setFeatherSize, but from the new value; it also updates the preview width
     * and reapplies the stored feather.
     */
    public final void setBrushSize(int size) {
        float sizeVal = MathUtils.mapRange(size - 1, 99.0f, 31.0f, 34.0f);
        float px = DimensionUtils.dpToPx(this, sizeVal);
        this.brushSize = size;
        ((CutoutEditBinding) getVb()).brushPreview.setEraserWidth(px);
        ((CutoutEditBinding) getVb()).cutoutEditorView.setBrushSizePxInView(px);
        ((CutoutEditBinding) getVb()).cutoutEditorView.setBrushFeatherPxInView(this.featherSize);
    }
}
