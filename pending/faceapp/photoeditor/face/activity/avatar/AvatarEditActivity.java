/*
 * Drives a screen where the user picks an avatar style, starts a generation from a source bitmap
 * and pages through the results. Style choices sit in a flat `items` list, grouped into
 * `categories` for a tab strip. Finished results collect in `avatars`, which backs the thumbnail
 * pager. A tap on generate stores the request in `pendingItem` and calls `saveAvatar`, which hands
 * it to the view model. The view model's events come back through `handleAvatarEvent`, which
 * drives the loading overlay, adds the result and decides whether the upsell panel slides in.
 * `onSaveInstanceState` and `onCreate` carry `avatars` and `pendingItem` across recreation, and
 * `onDestroy` undoes the listener and idle-handler registrations made in `onCreate`.
 */
package faceapp.photoeditor.face.activity.avatar;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.CustomViewFlipper;
import faceapp.photoeditor.face.widget.ScrollableLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import unnamed.ActionBlock;
import unnamed.ActiveJob;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsHelper;
import unnamed.AnimatorEndListener;
import unnamed.AnimatorUpdater;
import unnamed.AppDispatchers;
import unnamed.AppUtils;
import unnamed.AvatarEditBinding;
import unnamed.AvatarEditViewModel;
import unnamed.AvatarErrorEvent;
import unnamed.AvatarEvent;
import unnamed.AvatarEventContinuation;
import unnamed.AvatarItem;
import unnamed.AvatarPageAdapter;
import unnamed.AvatarResultEvent;
import unnamed.AvatarTabAdapter;
import unnamed.AvatarThumbAdapter;
import unnamed.BackPressedHandler;
import unnamed.BannerHolder;
import unnamed.BaseActivity;
import unnamed.BaseDialogFragment;
import unnamed.BindingBase;
import unnamed.BitmapProvider;
import unnamed.BitmapProviderFactory;
import unnamed.BottomBar;
import unnamed.CallbackAction;
import unnamed.CategoryInfo;
import unnamed.ChangeEvent;
import unnamed.ClickGuard;
import unnamed.CoroutineLauncher;
import unnamed.DeferredRunner;
import unnamed.DimensionUtils;
import unnamed.ErrorUtils;
import unnamed.EventState;
import unnamed.FeatureFlags;
import unnamed.FragmentLauncher;
import unnamed.FragmentUtils;
import unnamed.HostedFragment;
import unnamed.IdleHandlerImpl;
import unnamed.ImageUtils;
import unnamed.InitBlock;
import unnamed.ItemInfo;
import unnamed.JsonFormat;
import unnamed.LangUtils;
import unnamed.LazyFactory;
import unnamed.LazyValue;
import unnamed.ListSerializerWrapper;
import unnamed.ListUtils;
import unnamed.LoadingDialogFragment;
import unnamed.LoadingEffectFragment;
import unnamed.LoadingScope;
import unnamed.LocaleHelper;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.MessageUtils;
import unnamed.NetworkUtils;
import unnamed.PageListener;
import unnamed.PageScrollListener;
import unnamed.PendingJob;
import unnamed.PreferenceValue;
import unnamed.PrefsHelper;
import unnamed.ProgressAction;
import unnamed.ProgressEvent;
import unnamed.RandomUtils;
import unnamed.RecyclerUtils;
import unnamed.ReportFragment;
import unnamed.ResultUtils;
import unnamed.ResumeFlags;
import unnamed.ResumeHandle;
import unnamed.ScrollAction;
import unnamed.ScrollListener;
import unnamed.SelectionListener;
import unnamed.SettingsStore;
import unnamed.SharedCompanion;
import unnamed.StringUtils;
import unnamed.SubscriptionPrefs;
import unnamed.SuspendMarker;
import unnamed.TextHelper;
import unnamed.TouchListener;
import unnamed.UnitResult;
import unnamed.ViewUtils;
import unnamed.VoidAction;

/**
 * Also acts as the click listener for the screen's buttons; `onClick` tells them apart by view id.
 */
public final class AvatarEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Width of one tab view in pixels, used to center the selected tab; stays -1 until
     * `scrollToAvatar` finds an attached child to measure, and after that keeps the last measured
     * width.
     */
    public int itemWidth = -1;
    public boolean isFlipperMode;
    public boolean isFirstLaunch = true;
    public boolean canRefresh = true;
    /**
     * Index into `avatars` of the page being shown; `updatePageIndicator` displays it one-based
     * and the save, redraw and report paths read the current avatar through it.
     */
    public int selectedIndex;
    public String selectedKey = "";
    public String selectedCategory = StringUtils.decode("", "");
    /**
     * Page-adapter position selected after the last successful generation; an error restores this
     * selection, and `onClick` compares against it to decide between jumping to an existing result
     * and generating again.
     */
    public int lastPosition = -1;
    /**
     * Starts true, so the first `setPanelVisible(true, ...)` does no animation and only runs its
     * callback.
     */
    public boolean isPanelVisible = true;
    public boolean isFirstRun = true;
    /**
     * Read from preferences in `onCreate` with a default of 3; `onChanged` retries generation only
     * while this is at most `maxRetries`.
     */
    public int retryCount;
    public int maxRetries;
    public boolean isFreeConsumed;
    /**
     * Replaced in `onCreate` for non-pro users, and the previous job, if any, is cancelled first
     * so two are never left running.
     */
    public PendingJob pendingJob;

    /**
     * The generation request in flight; `saveAvatar` does nothing while it is null, and it is
     * saved to and restored from the instance-state bundle.
     */
    public AvatarItem pendingItem;
    public LoadingDialogFragment loadingDialog;
    /**
     * Non-null while this activity tracks a loading overlay; `showLoadingFragment` refuses to add
     * a second one and `releaseLoadingFragment` clears it.
     */
    public LoadingEffectFragment loadingFragment;
    public BottomBar bottomBar;
    public BannerHolder bannerHolder;
    /**
     * Kept so a new show or hide can cancel a running slide before starting its own, so two
     * animators never write the panel offset at once.
     */
    public ValueAnimator panelAnimator;
    public volatile LoadingScope loadingScope;

    public final String tag = StringUtils.decode("", "");
    public final boolean hideNavBar = true;

    /**
     * Supplies the source bitmap; `onCreate` gives a copy to the thumbnail adapter and
     * `saveAvatar` passes it to the view model.
     */
    public final BitmapProvider activityScope = BitmapProviderFactory.of(this);

    public int displayMode;
    /**
     * Paths already reported, so each saved path logs its analytics event once.
     */
    public final ArrayList savedPaths = new ArrayList();
    /**
     * Each `CategoryInfo` holds its own `items`; `scrollToAvatar` searches them to find which tab
     * owns a style.
     */
    public final ArrayList categories = new ArrayList();
    /**
     * Flat `ItemInfo` list indexed by page-adapter position; `scrollToAvatar` and the generate
     * click both index it with positions from `getPageAdapter()`.
     */
    public final ArrayList items = new ArrayList();
    public final ArrayList pendingAvatars = new ArrayList();
    /**
     * Generated results in display order; the thumbnail pager, the page indicator and
     * `selectedIndex` all refer to this list.
     */
    public final ArrayList avatars = new ArrayList();

    public LinearLayoutManager thumbLayoutManager;
    public ScrollableLayoutManager pagerLayoutManager;

    /**
     * Each lazy value is built by its factory on the first `getValue()` and reused after that; the
     * getters below cast the results to their known types.
     */
    public final LazyValue lazyPresenter = new LazyValue(new VoidAction(this, (byte) 6));
    public final LazyValue lazyLoader = new LazyValue(new VoidAction(this, (byte) 0));
    public final LazyValue lazyLoadingState = new LazyValue(new VoidAction(this, (byte) 1));
    public final LazyValue lazyTabAdapter = new LazyValue(new LazyFactory((byte) 22));
    public final LazyValue lazyPageAdapter = new LazyValue(new LazyFactory((byte) 23));
    public final LazyValue lazyThumbAdapter = new LazyValue(new LazyFactory((byte) 24));
    public final LazyValue lazyEventSource = new LazyValue(new VoidAction(this, (byte) 2));
    /**
     * May hold null; both `onCreate` paths that read it check for null before use.
     */
    public final LazyValue lazyInitialItems = new LazyValue(new VoidAction(this, (byte) 3));
    public final LazyValue lazyPanelState = new LazyValue(new VoidAction(this, (byte) 4));
    /**
     * A pixel height used as the slide distance in `setPanelVisible`.
     */
    public final LazyValue lazyPanelHeight = new LazyValue(new VoidAction(this, (byte) 7));
    /**
     * Added to the pager's listener list in `onCreate` and removed from it in `onDestroy`.
     */
    public final PageListener pageChangeListener = new PageListener(this, (byte) 0);
    /**
     * Registered on the main looper's queue in `onCreate` and removed in `onDestroy`, so it cannot
     * outlive the activity.
     */
    public final IdleHandlerImpl idleHandler = new IdleHandlerImpl(this, (byte) 0);

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final boolean getHideNavigationBar() {
        return hideNavBar;
    }

    @Override
    public final String getTAG() {
        return tag;
    }

    @Override
    public final Class getVMClass() {
        return AvatarEditViewModel.class;
    }

    @Override
    public final BindingBase getVB() {
        // Inflates a new binding on each call; code here reads views through `getVb()` instead.
        return AvatarEditBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onChanged(ChangeEvent changeEvent) {
        Logger2.log(tag, StringUtils.decode("", "") + changeEvent);
        if (changeEvent.code == ((EventState) lazyEventSource.getValue()).retryCode) {
            if (retryCount <= maxRetries) {
                saveAvatar();
            } else {
                releaseLoadingFragment(this);
            }
        } else {
            // Any other event code only reads the shared state flag.
            byte g = ((EventState) lazyEventSource.getValue()).stateFlag;
        }
    }

    public final AvatarPageAdapter getPageAdapter() {
        return (AvatarPageAdapter) lazyPageAdapter.getValue();
    }

    /**
     * Unwraps the lazily computed panel state; several checks treat the value 3 as a case that
     * needs the panel and secure window, whatever the current visibility.
     */
    public final int getPanelState() {
        return ((Number) lazyPanelState.getValue()).intValue();
    }

    public final AvatarThumbAdapter getThumbAdapter() {
        return (AvatarThumbAdapter) lazyThumbAdapter.getValue();
    }

    public final AvatarTabAdapter getTabAdapter() {
        return (AvatarTabAdapter) lazyTabAdapter.getValue();
    }

    /**
     * Boxed progress goes both into the fragment arguments and into `setProgress` once the
     * fragment exists.
     */
    public final void showLoadingFragment(Integer num) {
        // No overlay is added while the activity is finishing or destroyed, when the fragment
        // manager's `K()` check holds, or when one is already tracked.
        if (isFinishing() || isDestroyed() || getSupportFragmentManager().K() || loadingFragment != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(StringUtils.decode("", ""), num.intValue());
        // If a `LoadingEffectFragment` is already showing, nothing is added and `loadingFragment`
        // stays null, so the progress below is not pushed.
        HostedFragment fragmentTemp = FragmentUtils.isShowing(this, LoadingEffectFragment.class) ? null : FragmentLauncher.addFragment(
                this, LoadingEffectFragment.class, bundle,
                R.id.full_container_loading_effect, false, false);
        loadingFragment = fragmentTemp instanceof LoadingEffectFragment ? (LoadingEffectFragment) fragmentTemp : null;
        if (loadingFragment != null) {
            loadingFragment.setProgress(num.intValue());
        }
    }

    /**
     * Shows or hides the bottom panel by animating its offset, then runs `voidAction` when the
     * animation ends; when the requested state already holds, the callback runs at once and
     * nothing animates.
     */
    public final void setPanelVisible(boolean z, VoidAction voidAction) {
        if (isPanelVisible == z) {
            if (voidAction != null) {
                voidAction.invoke();
            }
        } else {
            // 8192 is the platform's secure-window flag, cleared only when the panel is hidden and
            // the panel state is not 3.
            if (z || getPanelState() == 3) {
                ViewUtils.setSecure(getWindow());
            } else {
                getWindow().clearFlags(8192);
            }
            isPanelVisible = z;
            LazyValue lazyValue = lazyPanelHeight;
            // For a height of 300 px, showing animates -300 to 0 and hiding animates 0 to -300.
            int nextInt = z ? -((Number) lazyValue.getValue()).intValue() : 0;
            int nextInt2 = z ? 0 : -((Number) lazyValue.getValue()).intValue();
            ValueAnimator valueAnimator = panelAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            ValueAnimator ofInt = ValueAnimator.ofInt(nextInt, nextInt2);
            panelAnimator = ofInt;
            if (ofInt != null) {
                ofInt.addUpdateListener(new AnimatorUpdater(this, (byte) 3));
                // The end listener carries `voidAction`, so callers get their callback after the
                // 200 ms slide.
                ofInt.addListener(new AnimatorEndListener(voidAction, (byte) 0));
                ofInt.setDuration(200L);
                ofInt.start();
            }
        }
    }

    /**
     * Listeners are attached after `showDialog`; the dialog is kept in `loadingDialog` so
     * `onPause` and `onResume` can call `E0()` on it.
     */
    public final void showConfirmDialog() {
        LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) FragmentLauncher.createFragment(this, LoadingDialogFragment.class, new Bundle());
        loadingDialog = loadingDialogFragment;
        loadingDialogFragment.showDialog(getSupportFragmentManager());
        loadingDialog.onConfirm = new SelectionListener(this, (byte) 2);
        loadingDialog.onCancel = new SelectionListener(this, (byte) 3);
    }

    /**
     * Duplicates return early, so the save event is logged once per distinct path.
     */
    public final void addSavedPath(String str) {
        if (savedPaths.contains(str)) return;
        savedPaths.add(str);
        AnalyticsHelper.logEvent(this, AnalyticsEvent.AvatarSave, TextHelper.replace(TextHelper.normalize(str), "", ""), true);
    }

    public final void updatePageIndicator() {
        // With `selectedIndex` 0 and three avatars the label starts with "1" and ends with "3",
        // with the decoded separator between them.
        String m = (selectedIndex + 1) + StringUtils.decode("", "") + avatars.size();
        ((AvatarEditBinding) getVb()).tvPageIndex.setText(m);
        ((AvatarEditBinding) getVb()).pageIndicator.setCurrentPage(selectedIndex);
        updateSaveButton();
        // Reporting is offered only once at least one avatar exists.
        ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnReport, !avatars.isEmpty());
    }

    /**
     * Shows the pro mark for the current avatar when panel state is 3 or its style is marked pro,
     * and never for pro users.
     */
    public final void updateSaveButton() {
        int size = avatars.size();
        int i = selectedIndex;
        // Guards an empty list or stale index, for example `selectedIndex` 0 with no avatars,
        // where the mark is left unchanged.
        if (i >= 0 && i < size) {
            ItemInfo p = getPageAdapter().findItem((AvatarItem) avatars.get(i));
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).ivProMark,
                    (getPanelState() == 3 || p != null && p.isPro) && !SettingsStore.INSTANCE.isPro());
        }
    }

    /**
     * Checks upsell entry points in priority order: pro users see none; the alternate flag shows
     * only the entry button and leaves the others as they are; flipper mode shows the flipper
     * alone; otherwise the stored offer flag chooses between offer and get-pro.
     */
    public final void updateButtonVisibility() {
        if (SettingsStore.INSTANCE.isPro()) {
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnOffer, false);
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnGetPro, false);
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).proFlipper, false);
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnProEntry, false);
            return;
        }
        if (FeatureFlags.alternateProEntry) {
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnProEntry, true);
            return;
        }
        if (isFlipperMode) {
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).proFlipper, true);
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnOffer, false);
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnGetPro, false);
            return;
        }
        if (SettingsStore.getBoolean(SubscriptionPrefs.getOfferKey(), false)) {
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnOffer, true);
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnGetPro, false);
        } else {
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnOffer, false);
            ViewUtils.setVisible(((AvatarEditBinding) getVb()).btnGetPro, true);
        }
        ViewUtils.setVisible(((AvatarEditBinding) getVb()).proFlipper, false);
    }

    /**
     * Takes a page-adapter position, finds which category tab contains that style by id, and
     * centers and selects that tab.
     */
    public final void scrollToAvatar(int avatarPosition) {
        // Returns for empty data or a position outside the page adapter's range.
        if (items.isEmpty() || avatarPosition <= -1 || avatarPosition >= getPageAdapter().getItemCount()) return;

        // find the category that contains the item at the given position
        int categoryIndex = -1;
        for (int j = 0; j < categories.size(); j++) {
            CategoryInfo category = (CategoryInfo) categories.get(j);
            Iterator categoryItem = category.items.iterator();
            ItemInfo itemInfo = null;
            while (true) {
                if (!categoryItem.hasNext()) break;
                Object next = categoryItem.next();
                if (LangUtils.areEqual(((ItemInfo) next).id, ((ItemInfo) items.get(avatarPosition)).id)) {
                    itemInfo = (ItemInfo) next;
                    break;
                }
            }

            if (itemInfo != null) {
                categoryIndex = j;
                break;
            }
        }

        int j = categoryIndex;
        // Nothing to do when no category matches or the tab is already selected.
        if (j == -1 || j == getTabAdapter().selectedPosition) return;

        RecyclerView.LayoutManager layoutManager = thumbLayoutManager;
        // `getChildAt` looks up among the children currently laid out; when none is found, the
        // last measured `itemWidth` is reused.
        View childAt = layoutManager != null ? layoutManager.getChildAt(j) : null;
        if (childAt != null) {
            itemWidth = childAt.getWidth();
        }

        // Offset that centers the tab: a 1080 px screen and a 200 px tab give 540 - 100 = 440.
        int i3 = DimensionUtils.screenWidth(this) / 2 - itemWidth / 2;
        LinearLayoutManager linearLayoutManager = thumbLayoutManager;
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(j, i3);
        }

        AvatarTabAdapter tabAdapter = getTabAdapter();
        int i4 = tabAdapter.selectedPosition;
        if (i4 == j) {
            return;
        }
        tabAdapter.selectedPosition = j;
        // Rebinds every tab between the old and new selection with a selection payload: moving
        // from 2 to 5 rebinds positions 2 through 5, a count of 4.
        tabAdapter.notifyItemRangeChanged(Math.min(i4, j), Math.abs(i4 - j) + 1, AvatarTabAdapter.PAYLOAD_SELECTION);
    }

    /**
     * Entry point for each generation and retry (the generate and redraw clicks, `onChanged` and
     * `onResume`); it passes the style key, the request and the source bitmap to the view model.
     */
    public final void saveAvatar() {
        if (pendingItem == null) {
            return;
        }

        AvatarEditViewModel.generate((AvatarEditViewModel) getVm(), pendingItem.styleKey, pendingItem, activityScope.getBitmap());
    }

    /**
     * Removes the overlay only when its `X()` check holds and both its `A` and `m` flags are
     * false, but clears the reference in every case so a later `showLoadingFragment` can add a new
     * one.
     */
    public static void releaseLoadingFragment(AvatarEditActivity avatarEditActivity) {
        LoadingEffectFragment loadingEffectFragment = avatarEditActivity.loadingFragment;
        if (loadingEffectFragment != null && loadingEffectFragment.X() && !loadingEffectFragment.A && !loadingEffectFragment.m) {
            FragmentLauncher.removeFragment(loadingEffectFragment.A0(), LoadingEffectFragment.class);
        }
        avatarEditActivity.loadingFragment = null;
    }

    /**
     * Resumable handler for view-model events that may pause while the view model refreshes and
     * continue later; `state.label` records the stage: 0 on first entry, 1 after a result's
     * refresh, 2 after an error's refresh.
     */
    public final Object handleAvatarEvent(AvatarEvent event, ResumeHandle continuation) {
        AvatarEventContinuation state;
        resolve:
        {
            // A continuation already of this type with its top bit set is reused: subtracting
            // `Integer.MIN_VALUE` clears that bit, so 0x80000001 becomes label 1; any other
            // continuation gets a new wrapper.
            if (continuation instanceof AvatarEventContinuation) {
                state = (AvatarEventContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            state = new AvatarEventContinuation(this, continuation);
        }
        Object result = state.result;
        int label = state.label;
        UnitResult unit = UnitResult.INSTANCE;
        ItemInfo itemInfo;
        if (label == 0) {
            ResultUtils.throwOnFailure(result);
            // Progress events only move the overlay and finish at once.
            if (event instanceof ProgressEvent) {
                updateProgress(((ProgressEvent) event).progress, false);
                return unit;
            }
            boolean isResult = event instanceof AvatarResultEvent;
            SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
            if (!isResult) {
                if (event instanceof AvatarErrorEvent) {
                    releaseLoadingFragment(this);
                    AvatarErrorEvent error = (AvatarErrorEvent) event;
                    int code = error.code;
                    // Code 1040 gets no error message, and none is shown while the activity is
                    // going away.
                    if (code != 1040 && !isFinishing() && !isDestroyed()) {
                        MessageUtils.showError();
                    }
                    // Puts the style selection back where the last successful result left it, then
                    // shows the panel only if that restored style has type 3 and the user is not
                    // pro.
                    getPageAdapter().select(lastPosition);
                    ItemInfo selected = (ItemInfo) getPageAdapter().getItemAt(getPageAdapter().selectedPosition);
                    if (selected != null) {
                        if (selected.type == 3 && !SettingsStore.INSTANCE.isPro()) {
                            setPanelVisible(true, null);
                        } else {
                            setPanelVisible(false, null);
                        }
                    }
                    String message = error.message;
                    String log = new StringBuilder(StringUtils.decode("", "")).append(code)
                            .append(StringUtils.decode("", "")).append((Object) message).toString();
                    Logger2.log(tag, log);
                    AvatarEditViewModel vm = (AvatarEditViewModel) getVm();
                    // Label 2 is set before the call so that, if the refresh pauses, the later
                    // resumption returns through the label-2 branch.
                    state.label = 2;
                    if (vm.refreshState(state) == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
            // The item info is looked up before `avatars` changes so the panel decision at the end
            // refers to the requested style.
            itemInfo = getPageAdapter().findItem(pendingItem);
            if (!isFreeConsumed) {
                SettingsStore settings = SettingsStore.INSTANCE;
                PreferenceValue value = (PreferenceValue) SubscriptionPrefs.freeAvatarKey.getValue();
                // Unless `isFreeConsumed` is set, a result clears the stored free-avatar
                // allowance, and the free tip is shown only to non-pro users.
                SettingsStore.put(value, Boolean.FALSE);
                ViewUtils.setVisible(((AvatarEditBinding) getVb()).tvFreeTip, !settings.isPro());
            }
            updateProgress(100, false);
            AvatarItem item;
            // A valid image appends the request to `avatars`, jumps the pager to that last entry,
            // refreshes both adapters and the indicator, and records the new page selection in
            // `lastPosition`.
            if (ImageUtils.isValid(((AvatarResultEvent) event).result) && (item = pendingItem) != null) {
                ArrayList list = avatars;
                list.add(item);
                ((AvatarEditBinding) getVb()).pageIndicator.setPageCount(list.size());
                getThumbAdapter().notifyDataSetChanged();
                ((AvatarEditBinding) getVb()).avatarPager.c(list.size() - 1, false);
                getPageAdapter().notifyDataSetChanged();
                updatePageIndicator();
                lastPosition = getPageAdapter().selectedPosition;
                updateButtonVisibility();
            } else if (!isFinishing() && !isDestroyed()) {
                MessageUtils.showError();
            }
            releaseLoadingFragment(this);
            AvatarEditViewModel vm = (AvatarEditViewModel) getVm();
            // The item info is kept in the continuation so it survives a pause in `refreshState`
            // and is read back in the label-1 branch.
            state.savedItem = itemInfo;
            state.label = 1;
            if (vm.refreshState(state) == suspended) {
                return suspended;
            }
        } else {
            if (label != 1) {
                if (label == 2) {
                    ResultUtils.throwOnFailure(result);
                    return unit;
                }
                // Labels other than 0, 1 and 2 end in an illegal-state error.
                ErrorUtils.throwIllegalState(StringUtils.decode("", ""));
                return null;
            }
            itemInfo = state.savedItem;
            ResultUtils.throwOnFailure(result);
        }
        // Both a direct return from the refresh and a later resumption at label 1 reach this
        // check, which shows the panel for type-3 styles when the user is not pro.
        if (itemInfo != null && itemInfo.type == 3 && !SettingsStore.INSTANCE.isPro()) {
            setPanelVisible(true, null);
            return unit;
        }
        setPanelVisible(false, null);
        return unit;
    }

    /**
     * Scrolls the style list so the item lands near center; the first and last positions use
     * offset 0 so they sit flush with the edge.
     */
    public final void scrollToCenter(int itemPosition) {
        if (pagerLayoutManager != null) {

            int offset = 0;
            if (itemPosition > 0 && itemPosition != getPageAdapter().getItemCount() - 1) {
                // Half of 86 dp: at a density of 2 that is 172 px, giving an offset of 86.
                offset = (int) DimensionUtils.dpToPx(this, 86.0F) / 2;
            }

            LinearLayoutManager layoutManager = pagerLayoutManager;
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(itemPosition, offset);
            }
        }
    }

    /**
     * With no tracked overlay, a low progress (under 10) or a forced request starts one at a
     * random value from `RandomUtils.nextInt(5, 9)`; a showing overlay just takes the new value;
     * otherwise any progress under 100 starts an overlay at that value, so 40 shows at 40 while
     * 100 with no overlay does nothing.
     */
    public final void updateProgress(int progress, boolean showLoading) {
        if (loadingFragment == null && (progress < 10 || showLoading)) {
            showLoadingFragment(RandomUtils.nextInt(5, 9));
        } else if (FragmentUtils.isShowing(this, LoadingEffectFragment.class)) {
            if (loadingFragment != null) {
                loadingFragment.setProgress(progress);
            }
        } else if (progress < 100) {
            showLoadingFragment(progress);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((EventState) this.lazyEventSource.getValue()).events.d(this, this);
        this.retryCount = PrefsHelper.getInt(LoginState.prefs, null, StringUtils.decode("", ""), 3);
        // After recreation the avatars come back from the JSON string written by
        // `onSaveInstanceState` and replace the current list, so entries are not doubled.
        if (bundle != null) {
            String saved = bundle.getString(StringUtils.decode("", ""));
            if (saved != null) {
                JsonFormat json = AppUtils.json;
                SharedCompanion module = json.module;
                List decoded = (List) json.decode(new ListSerializerWrapper(AvatarItem.Companion.serializer(), (byte) 0), saved);
                this.avatars.clear();
                this.avatars.addAll(decoded);
            }
            this.pendingItem = (AvatarItem) bundle.getParcelable(StringUtils.decode("", ""));
        }
        SettingsStore settings = SettingsStore.INSTANCE;
        Object[] args = new Object[1];
        String key = StringUtils.decode("", "");
        String fallback = StringUtils.decode("", "");
        // The offer button text is formatted with the normalized code of the stored locale.
        args[0] = TextHelper.replace(TextHelper.normalize(LocaleHelper.parse(SettingsStore.getString(key, fallback)).code), "", "");
        ((AvatarEditBinding) this.getVb()).btnOffer.setText(this.getString(2131887586, args));
        Bitmap bitmap = this.activityScope.getBitmap();
        AvatarThumbAdapter adapter = this.getThumbAdapter();
        // The thumbnail adapter gets its own copy of the source bitmap, and `onDestroy` recycles
        // that copy.
        adapter.sourceBitmap = AppUtils.copyBitmap(bitmap);

        // Only a fresh start seeds `avatars` from the initial items; a restored bundle already
        // supplied them.
        if (bundle == null) {
            ArrayList initialItems = (ArrayList) lazyInitialItems.getValue();
            ArrayList list = (initialItems != null) ? initialItems : new ArrayList();
            avatars.addAll(list);
        }
        AvatarThumbAdapter adapter2 = this.getThumbAdapter();
        adapter2.setItems(this.avatars);

        if (FeatureFlags.alternateProEntry) {
            DeferredRunner.post(new ProgressAction(this, (byte) 1));
        }

        // Orientation 0 is horizontal for both lists.
        this.thumbLayoutManager = new LinearLayoutManager(0, false);
        RecyclerUtils.setup(((AvatarEditBinding) this.getVb()).rvTabs, this.getTabAdapter(), false, this.thumbLayoutManager, 14);
        ScrollableLayoutManager manager = new ScrollableLayoutManager(0, false);
        manager.canScroll = true;
        this.pagerLayoutManager = manager;
        RecyclerView recyclerView = ((AvatarEditBinding) this.getVb()).rvStyles;
        ScrollAction scrollAction = new ScrollAction((byte) 3);
        // The page-scroll listener is added to the style list before its adapter and layout
        // manager are set.
        recyclerView.h(new PageScrollListener(scrollAction, recyclerView));
        RecyclerUtils.setup(recyclerView, this.getPageAdapter(), false, this.pagerLayoutManager, 14);
        ((AvatarEditBinding) this.getVb()).avatarPager.setAdapter(this.getThumbAdapter());
        ArrayList initList = (ArrayList) this.lazyInitialItems.getValue();
        // The first initial item, when present, sets the starting category and style key.
        if (initList != null && !initList.isEmpty()) {
            initList = (ArrayList) this.lazyInitialItems.getValue();
            if (initList != null) {
                AvatarItem item = (AvatarItem) initList.get(0);
                if (item != null) {
                    this.selectedCategory = item.category;
                    this.selectedKey = item.styleKey;
                }
            }
        }

        String category = this.selectedCategory;
        String source;
        // Picks the source string for the selected category; an unmatched category, including one
        // whose hash matches a case but whose text does not, falls back to the decoded default.
        switch (category.hashCode()) {
            case 49:
                if (category.equals(StringUtils.decode("", ""))) {
                    source = StringUtils.decode("", "");
                    break;
                }

                source = StringUtils.decode("", "");
                break;
            case 50:
                if (category.equals(StringUtils.decode("", ""))) {
                    source = StringUtils.decode("", "");
                    break;
                }

                source = StringUtils.decode("", "");
                break;
            case 54:
                if (category.equals(StringUtils.decode("", ""))) {
                    source = StringUtils.decode("", "");
                    break;
                }

                source = StringUtils.decode("", "");
                break;
            default:
                source = StringUtils.decode("", "");
        }

        // The chosen source goes to a callback posted to run later.
        AppUtils.post(this, new CallbackAction(this, source, (byte) 10));
        this.updatePageIndicator();
        CoroutineLauncher.launch(LangUtils.lifecycleScope(this), null, new InitBlock(this, null, (byte) 1), 3);
        // The job is started only for non-pro users without the alternate entry.
        if (!settings.isPro() && !FeatureFlags.alternateProEntry) {
            ActiveJob job = pendingJob;
            if (job != null) {
                job.cancel(null);
            }
            pendingJob = AppUtils.startJob(LangUtils.lifecycleScope(this), new ProgressAction(this, (byte) 0));
        }
        View[] views = new View[]{((AvatarEditBinding) this.getVb()).btnBack, ((AvatarEditBinding) this.getVb()).btnGetPro, ((AvatarEditBinding) this.getVb()).btnProEntry, ((AvatarEditBinding) this.getVb()).btnSave, ((AvatarEditBinding) this.getVb()).proFlipper};
        ViewUtils.setClickListener(this, views);
        ((AvatarEditBinding) this.getVb()).proFlipper.setProBackground(R.drawable.bg_00_a40_r20);
        ViewUtils.setClickListener(this, ((AvatarEditBinding) this.getVb()).btnGenerate, ((AvatarEditBinding) this.getVb()).layoutPro);
        ViewUtils.setClickListener(this, ((AvatarEditBinding) this.getVb()).btnOffer, ((AvatarEditBinding) this.getVb()).btnReport);
        ((AvatarEditBinding) this.getVb()).touchArea.setOnTouchListener(new TouchListener(this, (byte) 0));
        ((ArrayList) ((AvatarEditBinding) this.getVb()).avatarPager.c.b).add(this.pageChangeListener);
        this.getTabAdapter().onItemClick = new SelectionListener(this, (byte) 0);
        this.getPageAdapter().onItemClick = new SelectionListener(this, (byte) 1);
        ((AvatarEditBinding) this.getVb()).rvStyles.i(new ScrollListener(this, (byte) 0));
        this.updateButtonVisibility();
        // Registered here and removed in `onDestroy`, so the handler never runs after the activity
        // is gone.
        Looper.myQueue().addIdleHandler(this.idleHandler);
        this.getOnBackPressedDispatcher().a(this, new BackPressedHandler(this, (byte) 4));
    }

    /**
     * Undoes the registrations made in `onCreate` and recycles the bitmap copy held by the
     * thumbnail adapter.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Looper.myQueue().removeIdleHandler(this.idleHandler);
        ((ArrayList) ((AvatarEditBinding) this.getVb()).avatarPager.c.b).remove(this.pageChangeListener);
        // All scroll listeners on the style list are cleared, not only the one added here.
        ArrayList scrollListeners = ((AvatarEditBinding) this.getVb()).rvStyles.j0;
        if (scrollListeners != null) {
            scrollListeners.clear();
        }

        ImageUtils.recycle(this.getThumbAdapter().sourceBitmap);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.isFlipperMode) {
            CustomViewFlipper flipper = ((AvatarEditBinding) this.getVb()).proFlipper;
        }
        // Calls `E0()` on the stored dialog when the screen is paused, the same call `onResume`
        // makes before regenerating.
        BaseDialogFragment dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.E0();
        }
    }

    @Override
    public final void onProObserve(Boolean isPro) {
        FrameLayout banner = ((AvatarEditBinding) this.getVb()).bannerContainer;
        // The banner shows only on screens that are not small and only for non-pro users;
        // `onResume` applies the same rule.
        ViewUtils.setVisible(banner, !DimensionUtils.isSmallScreen(this) && !SettingsStore.INSTANCE.isPro());
        if (LangUtils.areEqual(isPro, Boolean.TRUE)) {
            ViewUtils.setVisible(((AvatarEditBinding) this.getVb()).btnGetPro, false);
            ViewUtils.setVisible(((AvatarEditBinding) this.getVb()).proFlipper, false);
            ViewUtils.setVisible(((AvatarEditBinding) this.getVb()).btnOffer, false);
            ViewUtils.setVisible(((AvatarEditBinding) this.getVb()).ivProMark, false);
            ViewUtils.setVisible(((AvatarEditBinding) this.getVb()).btnProEntry, false);
            ViewUtils.setVisible(((AvatarEditBinding) this.getVb()).tvFreeTip, false);
            BannerHolder holder = bannerHolder;
            ViewUtils.setVisible(holder != null ? holder.adView : null, false);

            this.setPanelVisible(false, null);
            this.getPageAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.isFlipperMode) {
            CustomViewFlipper flipper = ((AvatarEditBinding) this.getVb()).proFlipper;
        }
        FrameLayout banner = ((AvatarEditBinding) this.getVb()).bannerContainer;
        ViewUtils.setVisible(banner, !DimensionUtils.isSmallScreen(this) && !SettingsStore.INSTANCE.isPro());
        // The flag is reset before acting, so one pending regeneration runs once even if
        // `onResume` is called again.
        if (ResumeFlags.pendingRegenerate) {
            ResumeFlags.pendingRegenerate = false;
            BaseDialogFragment dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.E0();
            }
            this.saveAvatar();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        String key = StringUtils.decode("", "");
        JsonFormat json = AppUtils.json;
        SharedCompanion module = json.module;
        bundle.putString(key, json.encode(new ListSerializerWrapper(AvatarItem.Companion.serializer(), (byte) 0), this.avatars));
        AvatarItem item = this.pendingItem;
        if (item != null) {
            bundle.putParcelable(StringUtils.decode("", ""), item);
        }
    }

    @Override
    public void onClick(View view) {
        // Throttled clicks are dropped before any branch runs.
        if (!ClickGuard.isAllowed(StringUtils.decode("", ""))) {
            return;
        }

        if (view.getId() == ((AvatarEditBinding) this.getVb()).btnBack.getId()) {
            this.onBackPressed();
            return;
        }

        if (view.getId() == ((AvatarEditBinding) this.getVb()).btnSave.getId()) {
            SettingsStore settings = SettingsStore.INSTANCE;
            if (!settings.isPro()) {
                // Non-pro users with the panel visible or in panel state 3 are sent to the pro
                // page instead of saving.
                if (this.isPanelVisible || this.getPanelState() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringUtils.decode("", ""), StringUtils.decode("", ""));
                    FragmentLauncher.openProPage(this, bundle, false, true);
                    return;
                }
            }

            AvatarItem current = (AvatarItem) ListUtils.getOrNull(this.selectedIndex, this.avatars);
            // An avatar marked invalid shows a toast and is not saved.
            if (current != null && current.isInvalid) {
                String message = this.getString(2131886915);
                MessageUtils.showToast(0, message);
                return;
            }

            // Saving runs on the background dispatcher inside the lifecycle scope.
            CoroutineLauncher.launch(LangUtils.lifecycleScope(this), AppDispatchers.background, new ActionBlock(this, null, (byte) 9), 2);
            return;
        }

        if (view.getId() == ((AvatarEditBinding) this.getVb()).btnGenerate.getId()) {
            if (NetworkUtils.isConnected(this)) {
                SettingsStore settings = SettingsStore.INSTANCE;
                // The free allowance counts as available when nothing is stored yet, because the
                // lookup defaults to true.
                boolean freeAvailable = SettingsStore.getBoolean((PreferenceValue) SubscriptionPrefs.freeAvatarKey.getValue(), true);
                if (settings.isPro() || freeAvailable) {
                    if (this.items.isEmpty()) return;
                    ((AvatarEditViewModel) this.getVm()).isRedraw = false;
                    int pageIndex = this.getPageAdapter().selectedPosition;
                    ItemInfo itemInfo = (ItemInfo) this.items.get(pageIndex);

                    AvatarItem existing = null;
                    // Scans from the end, so the newest result for the selected style wins: in
                    // [A(id1), B(id2), C(id1)], choosing id1 finds C.
                    ListIterator iter = this.avatars.listIterator(this.avatars.size());
                    while (iter.hasPrevious()) {
                        AvatarItem prev = (AvatarItem) iter.previous();
                        if (LangUtils.areEqual(prev.itemId, itemInfo.id)) {
                            existing = prev;
                            break;
                        }
                    }

                    // A style that already has a result, when it is not the style chosen last
                    // time, only jumps the pager to that result; nothing new is generated.
                    if (existing != null && pageIndex != this.lastPosition) {
                        int target = this.avatars.indexOf(existing);
                        ((AvatarEditBinding) this.getVb()).avatarPager.c(target, false);
                        this.getPageAdapter().select(pageIndex);
                        return;
                    }

                    this.selectedKey = itemInfo.styleKey;
                    this.pendingItem = new AvatarItem(this.selectedCategory, this.selectedKey, itemInfo.id);

                    // Non-pro users choosing a style whose type is not 3 must go through the
                    // confirm dialog first.
                    if (!SettingsStore.INSTANCE.isPro() && itemInfo.type != 3) {
                        this.showConfirmDialog();
                        return;
                    }

                    this.getPageAdapter().select(pageIndex);
                    int progress = RandomUtils.nextInt(5, 9);
                    this.updateProgress(progress, true);
                    this.saveAvatar();

                    return;
                }

                Bundle proBundle = new Bundle();
                proBundle.putString(StringUtils.decode("", ""), StringUtils.decode("", ""));
                FragmentLauncher.openProPage(this, proBundle, false, true);
                return;
            }

            // Without a connection, a posted action runs instead of a generation.
            VoidAction retryCallback = new VoidAction(this, (byte) 5);
            AppUtils.post(this, retryCallback);
            return;
        }

        if (view.getId() == R.id.btn_redraw) {
            if (NetworkUtils.isConnected(this)) {
                if (SettingsStore.INSTANCE.isPro()) {
                    // Expects `selectedIndex` to be within `avatars`, since `get` throws
                    // otherwise; the new request reuses that avatar's category, style and item id.
                    AvatarItem current = (AvatarItem) this.avatars.get(this.selectedIndex);
                    this.pendingItem = new AvatarItem(current.category, current.styleKey, current.itemId);

                    ((AvatarEditViewModel) this.getVm()).isRedraw = true;
                    int progress = RandomUtils.nextInt(5, 9);
                    this.updateProgress(progress, true);
                    this.saveAvatar();
                    return;
                }

                Bundle proBundle = new Bundle();
                proBundle.putString(StringUtils.decode("", ""), StringUtils.decode("", ""));
                FragmentLauncher.openProPage(this, proBundle, false, true);
                return;
            }

            VoidAction redrawRetry = new VoidAction(this, (byte) 5);
            AppUtils.post(this, redrawRetry);
            return;
        }

        if (view.getId() == ((AvatarEditBinding) this.getVb()).layoutPro.getId()) {
            Bundle proBundle = new Bundle();
            proBundle.putString(StringUtils.decode("", ""), StringUtils.decode("", ""));
            FragmentLauncher.openProPage(this, proBundle, false, true);
            return;
        }

        if (view.getId() == ((AvatarEditBinding) this.getVb()).btnGetPro.getId() || view.getId() == ((AvatarEditBinding) this.getVb()).proFlipper.getId() || view.getId() == ((AvatarEditBinding) this.getVb()).btnProEntry.getId()) {
            Bundle proBundle2 = new Bundle();
            proBundle2.putString(StringUtils.decode("", ""), StringUtils.decode("", ""));
            FragmentLauncher.openProPage(this, proBundle2, false, true);
            return;
        }

        if (view.getId() == ((AvatarEditBinding) this.getVb()).btnOffer.getId()) {
            Bundle proBundle3 = new Bundle();
            proBundle3.putString(StringUtils.decode("", ""), StringUtils.decode("", ""));
            proBundle3.putBoolean(StringUtils.decode("", ""), true);
            FragmentLauncher.openProPage(this, proBundle3, false, true);
            return;
        }

        // Every other unmatched view id ends here with no action.
        if (view.getId() != ((AvatarEditBinding) this.getVb()).btnReport.getId()) return;

        AnalyticsHelper.logEvent(this, AnalyticsEvent.Report_Click, StringUtils.decode("", ""), true);

        AvatarItem currentItem = (AvatarItem) ListUtils.getOrNull(this.selectedIndex, this.avatars);
        // The selected avatar's style key picks the task and result ids; both default to empty
        // strings when missing.
        String category = currentItem != null ? currentItem.styleKey : null;
        if (category == null) {
            category = "";
        }

        String reportSource = StringUtils.decode("", "");
        AvatarEditViewModel vm = (AvatarEditViewModel) this.getVm();
        String taskId = (String) vm.taskIds.get(category);
        taskId = taskId != null ? taskId : "";
        AvatarEditViewModel vm2 = (AvatarEditViewModel) this.getVm();
        String resultId = (String) vm2.resultIds.get(category);
        Bundle reportBundle = SharedCompanion.reportArgs(reportSource, taskId, resultId != null ? resultId : "");
        // The report screen is added only if it is not already showing.
        if (!FragmentUtils.isShowing(this, ReportFragment.class)) {
            FragmentLauncher.addFragment(this, ReportFragment.class, reportBundle, R.id.full_container_report_issue, true, true);
        }
    }
}
