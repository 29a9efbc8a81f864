/*
 * Drives the photo editor's bottom tool bar. It is a row of tab titles with paired tool buttons
 * (retouch, filter, remove, blur, edit and, in magic AI mode, magic AI). Above the row sit list
 * panels of tool items and a composed blur panel. A button tap goes through onClick to selectTab,
 * which highlights the tab, fills the matching adapter and shows one panel through showPanel. An
 * item tap goes through onToolItemClick to openFunction, which looks up the fragment class for the
 * item's function type and opens it in the activity. Requests from elsewhere arrive through
 * locateFunction, which records pending state that restoreClickState and onVisibilityAggregated
 * consume later. Download and task listeners are registered in the constructor, and fragment
 * lifecycle callbacks on attach. onDetachedFromWindow removes them again.
 */
package faceapp.photoeditor.face.fragment.edit.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.widget.FontTextView;

import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AbTestState;
import unnamed.AdapterFactory;
import unnamed.AdapterPostAction;
import unnamed.AppGlobals;
import unnamed.AppPrefs;
import unnamed.ArraySets;
import app.subscribe.BaseDialogFragment;
import unnamed.BaseFragment;
import unnamed.BaseFragmentActivity;
import unnamed.BaseItemAdapter;
import unnamed.BaseVmActivity;
import unnamed.BlurClickLambda;
import unnamed.BlurContentLambda;
import unnamed.BlurPanel;
import unnamed.BlurTool40Fragment;
import unnamed.BlurTool42Fragment;
import unnamed.BuildVariant;
import unnamed.ChainConstraintSet;
import unnamed.ChatFragment;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.CompareEvent;
import unnamed.ComposableLambdaHolder;
import unnamed.ComposerEmpty;
import unnamed.ComposerHandle;
import unnamed.CompositionStrategies;
import unnamed.ConfigReader;
import unnamed.ConfirmDialogFragment;
import unnamed.ConfirmLambda;
import unnamed.CoroutineJob;
import unnamed.DefaultToolFragment;
import unnamed.DeviceUtils;
import unnamed.DialogDismissLambda;
import unnamed.DismissibleDialogFragment;
import unnamed.DownloadError;
import unnamed.DownloadEvents;
import unnamed.EditItem;
import unnamed.EditItemAdapter;
import unnamed.EditTool13Fragment;
import unnamed.EditTool14Fragment;
import unnamed.EditTool15Fragment;
import unnamed.EditTool35Fragment;
import unnamed.EditTool39Fragment;
import unnamed.EmptySetValue;
import unnamed.EventTracker;
import app.imageedit.FilterFragment;
import app.component.FragmentNavigator;
import unnamed.FragmentUtils;
import unnamed.FullScreenOverlayFragment;
import unnamed.GuideOverlayFragment;
import faceapp.photoeditor.face.vm.ImageEditViewModel;
import unnamed.IntCallback;
import unnamed.IntStateHolder;
import unnamed.ItemClickLambda;
import unnamed.IterableUtils;
import unnamed.JobHandle;
import unnamed.KtxHelpers;
import unnamed.LangUtils;
import unnamed.LayoutChangeAction;
import unnamed.LayoutEditSuperToolsBinding;
import unnamed.LazyValue;
import unnamed.ListUtils;
import unnamed.MagicTool33Fragment;
import unnamed.MagicToolFragment;
import unnamed.MapBuilders;
import unnamed.OverlayFragment;
import unnamed.PopupDismissLambda;
import unnamed.PostOnLayoutListener;
import unnamed.PrefKey;
import unnamed.PrefKeys;
import unnamed.RangeUtils;
import unnamed.RecyclerUtils;
import unnamed.RemoteConfigs;
import unnamed.RemoveTool18Fragment;
import unnamed.RemoveTool37Fragment;
import unnamed.RemoveTool38Fragment;
import unnamed.RequestRectOnLayout;
import unnamed.ResourceDownloadListener;
import unnamed.ResourceTaskListener;
import unnamed.ResultFailure;
import unnamed.RetouchGuidePopup;
import unnamed.RetouchTool10Fragment;
import unnamed.RetouchTool12Fragment;
import unnamed.RetouchTool16Fragment;
import unnamed.RetouchTool19Fragment;
import unnamed.RetouchTool20Fragment;
import unnamed.RetouchTool23Fragment;
import unnamed.RetouchTool25Fragment;
import unnamed.RetouchTool27Fragment;
import unnamed.RetouchTool31Fragment;
import unnamed.RetouchTool32Fragment;
import unnamed.RetouchTool4Fragment;
import unnamed.RetouchTool6Fragment;
import unnamed.ScrollToItemAction;
import unnamed.SetOperations;
import unnamed.StringCipher;
import unnamed.SuperToolsCoroutine;
import unnamed.SuperToolsFragmentCallbacks;
import unnamed.SuperToolsHost;
import unnamed.TabSwitchCoroutine;
import unnamed.TaskEvents;
import unnamed.TaskEventsInit;
import unnamed.TipPopup;
import unnamed.ToolPopupWindow;
import unnamed.TrackEvent;
import unnamed.TrackHelpers;
import unnamed.UiEvents;
import unnamed.ValuePair;
import unnamed.ViewPostAction;
import unnamed.ViewUtils;

public final class EditSuperTools extends FrameLayout implements View.OnClickListener, ResourceDownloadListener, ResourceTaskListener {
   /**
    * Function type to tool fragment class. openFunction falls back to DefaultToolFragment for any
    * type missing here, such as 7 or 1. Types 3, 24 and 5 all open MagicToolFragment.
    */
   public static final Map classByFuncType;
   /**
    * Function types that live in the edit tab's list. getPanelForFuncType and locateFunction check
    * this set after the remove set and the active magic set.
    */
   public static final Set editFuncTypes;
   public static final Set removeFuncTypes;
   /**
    * Read only through activeMagicTypes, so outside magic AI mode these types are routed as
    * ordinary retouch types.
    */
   public static final Set magicAiFuncTypes;
   /**
    * Union of the edit and remove types plus 11, 42 and 34. In restricted mode, restoreClickState
    * treats a pending type from this set as restricted and disables item clicks.
    */
   public static final LinkedHashSet impressionFuncTypes;
   public final LayoutEditSuperToolsBinding binding;
   /**
    * True only when the editor mode read at construction is 1. It controls the magic AI tab's
    * visibility, the impression adapter choice and the magic AI guide.
    */
   public final boolean isMagicAi;
   /**
    * Either magicAiFuncTypes or an empty set, so that routing checks never pick the magic AI list
    * when its tab is hidden.
    */
   public final Set activeMagicTypes;
   /**
    * The position in this list is the tab index stored in funcType: 0 retouch, 1 filter, 2 remove,
    * 3 blur, 4 edit, 5 magic AI. selectTab's panel types use the same numbers.
    */
   public final List tabViews;
   /**
    * Parallel to tabViews. selectTabView shows the indicator at the same index as the selected
    * title, so both lists must keep the same order.
    */
   public final List tabIndicators;
   public ConfirmDialogFragment dialogFragment;
   /**
    * Tag passed in the bundle of the next fragment opened by openFunction. It is cleared right
    * after use, so it applies to one opening only.
    */
   public String pendingTag;
   /**
    * Index of the selected tab in tabViews, or -1 before the first selectTab. selectTab compares
    * against it to skip re-selecting the current tab.
    */
   public int funcType;
   /**
    * Function type last requested through locateFunction, or -1. restoreClickState uses it to
    * decide whether item clicks stay enabled.
    */
   public int pendingFuncType;
   /**
    * -1 until updatePanelState runs, then 0 for expanded or 1 for collapsed. The same value is
    * persisted in preferences.
    */
   public int panelState;
   /**
    * Every view that onClick handles. Its order differs from tabViews and is used only to attach
    * this listener.
    */
   public final View[] toolViews;
   /**
    * Last panel given to showPanel, so that a repeated call with the same panel does nothing.
    */
   public View selectedPanel;
   /**
    * Every panel that showPanel toggles, including the composed blur view, so showing one hides
    * all the others.
    */
   public final List recyclerViews;
   public final LazyValue retouchAdapterLazy;
   public final LazyValue removeAdapterLazy;
   public final LazyValue magicAiAdapterLazy;
   public final LazyValue editAdapterLazy;
   /**
    * The popup that the retouch guide and tip checks wait on. They do nothing while it is showing.
    */
   public ToolPopupWindow popupWindow;
   public RetouchGuidePopup guidePopup;
   /**
    * Job that shows the chat tip. showChatTip starts a new one only when this is null or inactive,
    * and dismissChatTip cancels it.
    */
   public CoroutineJob loadJob;
   public TipPopup tipPopup;
   /**
    * Its selected state is read as "compare is active". openFunction and openChat reset compare
    * first when it is set.
    */
   public AppCompatImageView activeIconView;
   public ImageView proIconView;
   public TipPopup retouchTipPopup;
   public FacePicEditorView editorView;
   // The editor screen's reset and compare buttons, handed over by the screen.
   public AppCompatImageView resetButton;
   public ImageView compareButton;
   /**
    * A/B group taken from the view model, from AbTestState when it is 0 or 1, or from preferences
    * with -1 as the default. It is reported once in the constructor and passed with every function
    * click event.
    */
   public final int initialMode;
   /**
    * Set by openFunction. While true, the retouch guide and the super style tip are not shown.
    */
   public boolean busy;
   /**
    * onToolItemClick and onBlurOptionClick ignore taps while this is false. restoreClickState
    * decides its value.
    */
   public boolean clickEnabled;
   /**
    * Blocks the guides and tips while set. unlockInteraction clears it and retries the magic AI
    * guide.
    */
   public boolean interactionLocked;
   /**
    * Copied by updatePanelState from the restricted-mode flag, with true when there is no view
    * model. restoreClickState uses it to keep clicks enabled.
    */
   public boolean proAutoPopup;
   /**
    * When true, shouldShowMagicAiGuide returns false.
    */
   public boolean loadingBlocked;
   /**
    * Function type whose list item should be centered the next time the view becomes visible, or
    * -1. onVisibilityAggregated clears it only once the item is found.
    */
   public int pendingScrollType;
   /**
    * Blur option to highlight after returning to the blur tab: 0 for type 42, 1 for type 40, -1
    * for none.
    */
   public int pendingBlurIndex;
   /**
    * Set when the view is hidden while a blur index is pending. The next visible pass moves the
    * index into blurHighlightState.
    */
   public boolean pendingBlurReturn;
   /**
    * Registered on the activity's fragment manager in onAttachedToWindow and unregistered in
    * onDetachedFromWindow.
    */
   public final SuperToolsFragmentCallbacks lifecycleListener = new SuperToolsFragmentCallbacks(this, (byte) 0);
   /**
    * Blur option index that the composed blur panel highlights, -1 for none. blurPanelContent
    * reads it on each composition.
    */
   public final IntStateHolder blurHighlightState;

   static {
      classByFuncType = MapBuilders.mapOf(new ValuePair[]{
              new ValuePair(20, RetouchTool20Fragment.class),
              new ValuePair(23, RetouchTool23Fragment.class),
              new ValuePair(11, FilterFragment.class),
              new ValuePair(19, RetouchTool19Fragment.class),
              new ValuePair(18, RemoveTool18Fragment.class),
              new ValuePair(37, RemoveTool37Fragment.class),
              new ValuePair(38, RemoveTool38Fragment.class),
              new ValuePair(16, RetouchTool16Fragment.class),
              new ValuePair(4, RetouchTool4Fragment.class),
              new ValuePair(14, EditTool14Fragment.class),
              new ValuePair(12, RetouchTool12Fragment.class),
              new ValuePair(13, EditTool13Fragment.class),
              new ValuePair(15, EditTool15Fragment.class),
              new ValuePair(10, RetouchTool10Fragment.class),
              new ValuePair(25, RetouchTool25Fragment.class),
              new ValuePair(27, RetouchTool27Fragment.class),
              new ValuePair(6, RetouchTool6Fragment.class),
              new ValuePair(31, RetouchTool31Fragment.class),
              new ValuePair(32, RetouchTool32Fragment.class),
              new ValuePair(33, MagicTool33Fragment.class),
              new ValuePair(3, MagicToolFragment.class),
              new ValuePair(24, MagicToolFragment.class),
              new ValuePair(5, MagicToolFragment.class),
              new ValuePair(39, EditTool39Fragment.class),
              new ValuePair(42, BlurTool42Fragment.class),
              new ValuePair(40, BlurTool40Fragment.class),
              new ValuePair(35, EditTool35Fragment.class)
      });
      editFuncTypes = ArraySets.setOf(new Integer[]{14, 15, 13, 35, 41, 39, 40});
      removeFuncTypes = ArraySets.setOf(new Integer[]{18, 37, 38});
      magicAiFuncTypes = ArraySets.setOf(new Integer[]{33, 3, 24, 5, 1, 7});
      // The next steps only size the LinkedHashSet. removeFuncTypes is a Collection, so
      // removeCount is 3 and expectedSize is 7 + 3 = 10. The doubled fallback is used only for a
      // non-collection iterable.
      Iterable removeTypes = (Iterable) removeFuncTypes;
      Number removeCount;
      if (removeTypes instanceof Collection) {
         removeCount = ((Collection) removeTypes).size();
      } else {
         removeCount = null;
      }
      int expectedSize;
      if (removeCount != null) {
         expectedSize = editFuncTypes.size() + removeCount.intValue();
      } else {
         expectedSize = editFuncTypes.size() * 2;
      }
      // Edit and remove types, plus types 11, 42 and 34
      LinkedHashSet set = new LinkedHashSet<>(MapBuilders.mapCapacity(expectedSize));
      set.addAll((Collection) editFuncTypes);
      IterableUtils.addAll(removeTypes, set);
      impressionFuncTypes = SetOperations.plus(SetOperations.plus(SetOperations.plus(set, 11), 42), 34);
   }

   /**
    * Mask 6 has bit 2 set, so the three-argument constructor drops the attribute set.
    */
   public EditSuperTools(Context context) {
      this(context, null, 6);
   }

   /**
    * Mask 4 leaves bit 2 clear, so the given attribute set is kept.
    */
   public EditSuperTools(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 4);
   }

   public EditSuperTools(Context context, AttributeSet attributeSet, int defaultsMask) {
      // The default style attribute is always 0 here.
      super(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
      // Inflates the layout with this view as parent and attaches it, so all child views exist
      // before any field below reads them.
      this.binding = LayoutEditSuperToolsBinding.inflate(LayoutInflater.from(context), this, true);
      ViewParent parent = this.binding.tvRetouch.getParent();
      // The tab titles must sit directly in a ConstraintLayout. The chain constraints below are
      // cloned from and applied to this parent, and the cast fails for any other parent.
      ConstraintLayout layout = (ConstraintLayout) parent;
      BaseVmActivity activity = this.getActivity();
      ImageEditViewModel vm;
      int editMode;
      // The view model's mode is used only when hosted by the editor activity with a view model.
      // Otherwise the global edit settings supply it.
      if (activity != null && (vm = (ImageEditViewModel) activity.getVm()) != null) {
         editMode = vm.editorMode;
      } else {
         editMode = AppGlobals.editSettings.getEditMode();
      }
      BaseVmActivity activity1 = this.getActivity();
      ImageEditViewModel vm1;
      int abGroup;
      if (activity1 != null && (vm1 = (ImageEditViewModel) activity1.getVm()) != null) {
         abGroup = vm1.abTestGroup;
      } else {
         // A global group outside 0..1 (for example 5) is not trusted, and the stored preference
         // is read instead, defaulting to -1.
         abGroup = AbTestState.group;
         if (abGroup < 0 || abGroup >= 2) {
            abGroup = AppPrefs.getInt(PrefKeys.abGroupKey(), -1);
         }
      }
      this.initialMode = abGroup;
      boolean magicAi;
      if (editMode == 1) {
         magicAi = true;
      } else {
         magicAi = false;
      }
      this.isMagicAi = magicAi;
      // With an empty set, getPanelForFuncType and locateFunction skip the magic AI branch
      // entirely.
      this.activeMagicTypes = magicAi ? magicAiFuncTypes : EmptySetValue.INSTANCE;
      this.tabViews = ListUtils.listOf(new FontTextView[]{binding.tvRetouch, binding.tvFilter, binding.tvRemove, binding.tvBlur, binding.tvEdit, binding.tvMagicAi});
      this.tabIndicators = ListUtils.listOf(new View[]{binding.indicatorRetouch, binding.indicatorFilter, binding.indicatorRemove, binding.indicatorBlur, binding.indicatorEdit, binding.indicatorMagicAi});
      this.pendingTag = "";
      this.funcType = -1;
      this.pendingFuncType = -1;
      this.panelState = -1;
      this.toolViews = new View[]{binding.btnRetouch, binding.btnFilter, binding.btnRemove, binding.btnMagicAi, binding.btnEdit, binding.btnBlur};
      this.recyclerViews = ListUtils.listOf(new ViewGroup[]{binding.rvRetouch, binding.rvRemove, binding.rvMagicAi, binding.rvEdit, binding.composeBlur});
      // Each adapter is built on first access through getValue. Every getter below returns the
      // same instance after that.
      this.retouchAdapterLazy = new LazyValue(new AdapterFactory(context, (byte) 6));
      this.removeAdapterLazy = new LazyValue(new AdapterFactory(context, (byte) 7));
      this.magicAiAdapterLazy = new LazyValue(new AdapterFactory(context, (byte) 8));
      this.editAdapterLazy = new LazyValue(new AdapterFactory(context, (byte) 9));
      this.pendingScrollType = -1;
      this.pendingBlurIndex = -1;
      this.blurHighlightState = new IntStateHolder(-1);
      ViewUtils.setVisible(binding.tvBlur, true);
      ViewUtils.setVisible(binding.btnBlur, true);
      // The blur tab's new dot stays until onClick stores that the blur button was tapped.
      ViewUtils.setVisible(binding.blurNewDot, !AppPrefs.getBoolean((PrefKey) PrefKeys.blurTabClicked.getValue(), false));
      ViewUtils.setVisible(binding.indicatorBlur, false);
      ViewUtils.setVisible(binding.tvMagicAi, magicAi);
      ViewUtils.setVisible(binding.btnMagicAi, magicAi);
      ViewUtils.setVisible(binding.indicatorMagicAi, false);
      // The chat button appears only when the device language matches English.
      boolean isEnglish = LangUtils.areEqual(DeviceUtils.getLanguage(context), Locale.ENGLISH.getLanguage());
      ViewUtils.setVisible(binding.btnChat, isEnglish);
      binding.tabScrollView.setFillViewport(true);
      // Chain order differs from tabViews: retouch, filter, remove, magic AI, edit, blur, then the
      // chat button.
      int[] ids = new int[]{binding.tvRetouch.getId(), binding.tvFilter.getId(), binding.tvRemove.getId(), binding.tvMagicAi.getId(), binding.tvEdit.getId(), binding.tvBlur.getId(), binding.btnChat.getId()};
      int margin = (int) DeviceUtils.dpToPx(this.getContext(), 32.0F);
      // Chain the tab titles and the chat button between the start and end anchors
      ChainConstraintSet constraintSet = new ChainConstraintSet();
      constraintSet.cloneFrom(layout);
      int startId = binding.tabStartAnchor.getId();
      int endId = binding.tabEndAnchor.getId();
      // The chain style is set on the chain head, the first title, only.
      constraintSet.getConstraint(ids[0]).layout.horizontalChainStyle = 1;
      constraintSet.connect(ids[0], 6, startId, 7);
      // Each neighbouring pair is connected in both directions. That two-way link is what makes
      // the titles a chain rather than independent constraints.
      for (int index = 1; index < 7; index++) {
         int current = ids[index];
         int previous = index - 1;
         constraintSet.connect(current, 6, ids[previous], 7);
         constraintSet.connect(ids[previous], 7, ids[index], 6);
      }
      // The chat button's end closes the chain at the end anchor.
      constraintSet.connect(ids[6], 7, endId, 6);
      int index = 0;
      int position = 0;
      // Margin loop: the first title gets 0 on side 6 and every later view gets the 32dp gap,
      // while all side-7 margins are 0. For example, the chat button sits 32dp after the blur
      // title.
      while (index < 7) {
         int id = ids[index];
         int next = position + 1;
         constraintSet.setMargin(id, 6, position > 0 ? margin : 0);
         constraintSet.setMargin(id, 7, 0);
         index++;
         position = next;
      }
      // Constraints take effect only when applied back to the same parent they were cloned from.
      constraintSet.applyTo(layout);
      ComposeView composeView = binding.composeBlur;
      // The blur panel is drawn by Compose rather than a RecyclerView, but showPanel still treats
      // it as one of the panels.
      composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT);
      BlurContentLambda content = new BlurContentLambda(this, context, (byte) 0);
      KtxHelpers.setContent(composeView, new ComposableLambdaHolder(-791942335, true, content));
      if (this.isMagicAi) {
         EventTracker.trackEvent(context, TrackEvent.MagicAI, StringCipher.decode("", ""), true);
      }
      // The A/B group event is sent unless already recorded. -1 sends the bare event name, 0 or 1
      // adds a suffix, and any other value sends nothing.
      if (!AppPrefs.getBoolean((PrefKey) PrefKeys.abGroupReported.getValue(), false)) {
         if (this.initialMode == -1) {
            EventTracker.trackAbGroup(context, StringCipher.decode("", ""), true);
         } else {
            String prefix = StringCipher.decode("", "");
            int mode = this.initialMode;
            if (mode >= 0 && mode < 2) {
               String suffix = mode == 1 ? "" : "";
               EventTracker.trackAbGroup(context, new StringBuilder(prefix).append("_").append(suffix).toString(), true);
            }
         }
      }
      LayoutEditSuperToolsBinding views = this.binding;
      // All four lists get their adapters here, which also forces each lazy adapter to be created
      // now.
      RecyclerUtils.setupList(views.rvRetouch, this.getRetouchAdapter(), false, null, 22);
      RecyclerUtils.setupList(views.rvRemove, this.getRemoveAdapter(), false, null, 22);
      RecyclerUtils.setupList(views.rvMagicAi, this.getMagicAiAdapter(), false, null, 22);
      RecyclerUtils.setupList(views.rvEdit, this.getEditAdapter(), false, null, 22);
      this.getRetouchAdapter().isRetouchPanel = true;
      // Only the adapter chosen by getImpressionAdapter (magic AI in magic AI mode, otherwise
      // retouch) is flagged for impression tracking.
      this.getImpressionAdapter().impressionTracked = true;
      // funcType is still -1, so the same-tab check in selectTab lets this first selection
      // through. With no editor activity it does nothing.
      selectTab(this, views.tvRetouch.getId(), 0);
      // Task events are registered only when hosted by the editor activity with a view model.
      // onDetachedFromWindow unregisters under the same condition.
      ImageEditNewActivity activity2 = this.getActivity();
      if (activity2 != null && (ImageEditViewModel) activity2.getVm() != null) {
         TaskEventsInit.prepare();
         TaskEvents.register(this);
      }
      DownloadEvents.register(this);
      View[] clickViews = this.toolViews;
      // Copies the array into the varargs call so the listener is set on all six tool buttons.
      ViewUtils.setClickListeners(this, Arrays.copyOf(clickViews, clickViews.length));
      ViewUtils.setClickListeners(this, binding.btnChat);
      // All four adapters share the same kind of item click handler.
      this.getRetouchAdapter().itemClickListener = new ItemClickLambda(this, (byte) 15);
      this.getRemoveAdapter().itemClickListener = new ItemClickLambda(this, (byte) 15);
      this.getMagicAiAdapter().itemClickListener = new ItemClickLambda(this, (byte) 15);
      this.getEditAdapter().itemClickListener = new ItemClickLambda(this, (byte) 15);
   }

   /**
    * Same instance on every call, created on first use.
    */
   private final EditItemAdapter getRetouchAdapter() {
      return (EditItemAdapter) this.retouchAdapterLazy.getValue();
   }

   private final EditItemAdapter getRemoveAdapter() {
      return (EditItemAdapter) this.removeAdapterLazy.getValue();
   }

   private final EditItemAdapter getMagicAiAdapter() {
      return (EditItemAdapter) this.magicAiAdapterLazy.getValue();
   }

   private final EditItemAdapter getEditAdapter() {
      return (EditItemAdapter) this.editAdapterLazy.getValue();
   }

   /**
    * Chooses where the impression download spinner is drawn: the magic AI list in magic AI mode,
    * the retouch list otherwise. The download callbacks and refreshImpressionLoading depend on
    * this choice.
    */
   private final EditItemAdapter getImpressionAdapter() {
      if (this.isMagicAi) {
         return this.getMagicAiAdapter();
      }
      return this.getRetouchAdapter();
   }

   /**
    * Reads the state holder that the blur panel composition observes.
    */
   private final int getBlurReturnHighlightIndex() {
      return this.blurHighlightState.get();
   }

   /**
    * Switches to the tab whose title has tabId and fills the panel chosen by panelType: 0 retouch,
    * 2 remove, 3 blur, 5 magic AI, any other value the edit list. The filter tab is handled before
    * panelType is consulted. Nothing happens without the editor activity or when the tab is
    * already selected.
    */
   public static void selectTab(EditSuperTools tools, int tabId, int panelType) {
      LayoutEditSuperToolsBinding views = tools.binding;
      ImageEditNewActivity activity = tools.getActivity();
      if (activity != null) {
         int currentType = tools.funcType;
         // Linear search for the tab's index in tabViews. An unknown id gives -1, which also
         // returns early while funcType is still -1.
         Iterator iterator = tools.tabViews.iterator();
         int tabIndex = 0;
         while (true) {
            if (!iterator.hasNext()) {
               tabIndex = -1;
               break;
            }
            if (((FontTextView) iterator.next()).getId() == tabId) {
               break;
            }
            tabIndex++;
         }
         if (currentType == tabIndex) {
            return;
         }
         // Popups anchored to the old tab's items are closed before the switch.
         tools.dismissPopups();
         if (FragmentUtils.isShowing(activity, FilterFragment.class)) {
            BaseFragment fragment = FragmentUtils.find(activity, FilterFragment.class);
            FilterFragment filterFragment;
            if (fragment instanceof FilterFragment) {
               filterFragment = (FilterFragment) fragment;
            } else {
               filterFragment = null;
            }
            // Ask for confirmation before leaving the filter with pending changes
            if (filterFragment != null && filterFragment.hasPendingChanges()) {
               Bundle bundle = new Bundle();
               bundle.putInt(StringCipher.decode("", ""), 11);
               String key = StringCipher.decode("", "");
               bundle.putString(key,
                       TrackHelpers.newBuilder(BuildVariant.useAlternateKey ? StringCipher.decode("", "") : "").append(StringCipher.decode("", ""))
                       .toString());
               tools.dialogFragment = (ConfirmDialogFragment) FragmentNavigator.createFragment(activity, ConfirmDialogFragment.class, bundle);
               tools.dialogFragment.showDialog(activity.getSupportFragmentManager());
               BaseDialogFragment dialogHost = tools.dialogFragment;
               if (dialogHost != null) {
                  Dialog dialog = dialogHost.getDialog();
                  if (dialog != null) {
                     // The dismiss listener can attach only if the dialog already exists right
                     // after showDialog. Otherwise it is skipped.
                     dialog.setOnDismissListener(new DialogDismissLambda(tools, (byte) 0));
                  }
               }
               ConfirmDialogFragment confirmDialog = tools.dialogFragment;
               if (confirmDialog != null) {
                  confirmDialog.onConfirm = new ConfirmLambda(filterFragment, (byte) 0);
               }
               return;
            }
         }
         // selectTabView updates titles and indicators and returns the new tab index. previousType
         // keeps the old index so the filter fragment can be hidden when leaving the filter tab.
         int newType = tools.selectTabView(tabId);
         int previousType = tools.funcType;
         tools.funcType = newType;
         View divider = views.divider;
         RecyclerView rvRetouch = views.rvRetouch;
         RecyclerView rvMagicAi = views.rvMagicAi;
         RecyclerView rvRemove = views.rvRemove;
         RecyclerView rvEdit = views.rvEdit;
         // The divider is hidden only on the filter tab.
         ViewUtils.setVisible(divider, newType != 1);
         int type = tools.funcType;
         // Picks the click event name by tab index, with one branch each for 1 to 5 and the last
         // branch for every other index, including retouch (0).
         String eventName = type != 1
                 ? type != 2
                 ? type != 3
                 ? type != 4 ? type != 5 ? StringCipher.decode("", "") : StringCipher.decode("", "")
                 : StringCipher.decode("", "") : StringCipher.decode("", "") : StringCipher.decode("", "")
                 : StringCipher.decode("", "");
         int selected = tools.funcType;
         // Compare and pro icons belong only to the retouch (0) and magic AI (5) tabs.
         boolean showCompare = selected == 0 || selected == 5;
         AppCompatImageView compareView = tools.activeIconView;
         if (!showCompare) {
            ViewUtils.setVisible(compareView, false);
            ViewUtils.setVisible(tools.proIconView, false);
            // On the blur tab the selected face index is reset to 0.
            if (tools.funcType == 3) {
               ((ImageEditViewModel) activity.getVm()).setSelectedIndex(0);
            }
            int current = tools.funcType;
            // Leaving for edit or blur while compare is active posts a CompareEvent with false.
            if (current == 4 || current == 3) {
               View iconView = tools.activeIconView;
               if (iconView != null && iconView.isSelected()) {
                  UiEvents.post(activity, new CompareEvent(activity, false));
               }
            }
         } else {
            // Compare shows only when there is more than one history entry. The pro icon is hidden
            // in restricted mode.
            ViewUtils.setVisible(compareView, ((ImageEditViewModel) activity.getVm()).historyCount > 1);
            ViewUtils.setVisible(tools.proIconView, !((ImageEditViewModel) activity.getVm()).isRestrictedMode);
         }
         TrackHelpers.trackBuilder("", "", TrackHelpers.newBuilder(eventName), TrackEvent.EditClick);
         if (tools.funcType == 5) {
            Context context = tools.getContext();
            String screenName = StringCipher.decode("", "");
            EventTracker.trackEvent(context, TrackEvent.Screen, screenName, true);
         }
         // Opening the remove tab switches its new dot off in preferences and hides it without
         // animation.
         if (tools.funcType == 2) {
            AppPrefs.put((PrefKey) PrefKeys.removeNewDotEnabled.getValue(), Boolean.FALSE);
            tools.showRemoveNewDot(false, false);
         }
         // The filter tab shows no list panel. A FilterFragment that is found gets its saved
         // matrix copied back into its editor view before it is shown again.
         if (tools.funcType == 1) {
            if (FragmentUtils.isShowing(activity, FilterFragment.class)) {
               BaseFragment fragment = FragmentUtils.find(activity, FilterFragment.class);
               FilterFragment filterFragment;
               if (fragment instanceof FilterFragment) {
                  filterFragment = (FilterFragment) fragment;
               } else {
                  filterFragment = null;
               }
               if (filterFragment != null) {
                  filterFragment.restoreMatrix = true;
                  FacePicEditorView filterEditorView = filterFragment.editorView;
                  if (filterEditorView != null) {
                     Matrix matrix = filterFragment.getSavedMatrix();
                     if (matrix != null) {
                        filterEditorView.mCurMatrix.reset();
                        filterEditorView.mCurMatrix.set(matrix);
                     }
                  }
               }
               activity.showFragment(FilterFragment.class);
            }
            tools.showPanel(null);
            // After the filter branch the method returns, so none of the list panels below are
            // filled for the filter tab.
            KtxHelpers.launch(LangUtils.lifecycleScope(activity), null, new TabSwitchCoroutine(tools, activity, null, (byte) 9), 3);
            return;
         }
         // Leaving the filter tab hides the filter fragment so it does not stay over the new
         // panel.
         if (previousType == 1 && FragmentUtils.isShowing(activity, FilterFragment.class)) {
            BaseFragment fragment = FragmentUtils.find(activity, FilterFragment.class);
            FilterFragment filterFragment;
            if (fragment instanceof FilterFragment) {
               filterFragment = (FilterFragment) fragment;
            } else {
               filterFragment = null;
            }
            if (filterFragment != null) {
               filterFragment.hideFragment(FilterFragment.class);
            }
         }
         if (panelType != 0) {
            if (panelType != 5) {
               if (panelType != 2) {
                  if (panelType != 3) {
                     // Each list branch refills its adapter and scrolls back to the first item, so
                     // a switch always shows the start of the list.
                     EditItemAdapter editAdapter = tools.getEditAdapter();
                     editAdapter.setItems(EditItem.editItems);
                     RecyclerView.LayoutManager layoutManager = rvEdit.getLayoutManager();
                     if (layoutManager != null) {
                        layoutManager.scrollToPosition(0);
                     }
                     tools.showPanel(rvEdit);
                     return;
                  }
                  tools.showPanel(views.composeBlur);
                  return;
               }
               EditItemAdapter removeAdapter = tools.getRemoveAdapter();
               removeAdapter.setItems(EditItem.removeItems);
               RecyclerView.LayoutManager layoutManager = rvRemove.getLayoutManager();
               if (layoutManager != null) {
                  layoutManager.scrollToPosition(0);
               }
               tools.showPanel(rvRemove);
               return;
            }
            EditItemAdapter magicAiAdapter = tools.getMagicAiAdapter();
            magicAiAdapter.setItems(EditItem.magicAiItems);
            RecyclerView.LayoutManager layoutManager = rvMagicAi.getLayoutManager();
            if (layoutManager != null) {
               layoutManager.scrollToPosition(0);
            }
            tools.showPanel(rvMagicAi);
            return;
         }
         boolean magicAi = tools.isMagicAi;
         // In magic AI mode the magic AI items are dropped from the retouch list so they appear
         // only under the magic AI tab.
         ArrayList list = CollectionUtils.toMutableList(EditItem.retouchItems);
         if (magicAi) {
            list.removeAll(EditItem.magicAiItems);
         }
         tools.getRetouchAdapter().setItems(list);
         RecyclerView.LayoutManager layoutManager = rvRetouch.getLayoutManager();
         if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
         }
         tools.showPanel(rvRetouch);
      }
   }

   /**
    * Opens the fragment for a function type inside the editor activity. Type 41 is mapped to 35
    * for the class and container lookup, while the bundle keeps the unmapped type. Type 11 goes
    * into the filter container and every other type into the shared bottom container.
    */
   public final void openFunction(int type, ImageEditNewActivity activity) {
      int mappedType;
      if (type == 41) {
         mappedType = 35;
      } else {
         mappedType = type;
      }
      int containerId = mappedType == 11 ? R.id.bottom_layout_filter : R.id.bottom_layout;
      Bundle bundle = new Bundle();
      bundle.putInt(StringCipher.decode("", ""), type);
      bundle.putString(StringCipher.decode("", ""), this.pendingTag);
      // Cleared after it is copied into the bundle, so a tag set by locateFunction reaches one
      // fragment only.
      this.pendingTag = "";
      this.busy = true;
      View compareView = this.activeIconView;
      // An active compare is reset and announced before the tool opens.
      if (compareView != null && compareView.isSelected()) {
         activity.resetCompare();
         UiEvents.post(activity, new CompareEvent(activity, true));
      }
      this.busy = true;
      this.dismissPopups();
      FacePicEditorView editor = this.editorView;
      if (editor != null) {
         // The watermark is turned off and the preview redrawn before the new fragment takes over
         // the editor view.
         editor.setMNeedWatermark(false);
      }
      FacePicEditorView editor1 = this.editorView;
      if (editor1 != null) {
         editor1.refreshPreview();
      }
      Class fragmentClass = (Class) classByFuncType.get(mappedType);
      // Unmapped types fall back to DefaultToolFragment. For example, type 7 is in the magic AI
      // set but has no map entry.
      activity.openFragment(fragmentClass == null ? DefaultToolFragment.class : fragmentClass, bundle, containerId, false, false);
      activity.resetCompare();
   }

   /**
    * Handles an item tap in any tool list. Type -1 opens the subscription screen. Any other type
    * passes the restricted-mode and locked-face checks and is then opened through openFunction.
    */
   public static final void onToolItemClick(EditSuperTools tools, BaseItemAdapter adapter, View view, int position) {
      if (tools.clickEnabled) {
         ImageEditNewActivity activity = tools.getActivity();
         if (activity != null) {
            EditItem item = (EditItem) adapter.getItemOrNull(position);
            if (item != null) {
               int type = item.funcType;
               if (type == -1) {
                  tools.dismissPopups();
                  Bundle bundle = new Bundle();
                  bundle.putString(StringCipher.decode("", ""), StringCipher.decode("", ""));
                  FragmentNavigator.openSubscription(activity, bundle, false, true);
                  return;
               }
               // The new-function badge is cleared on the first tap, and that tap alone sends the
               // EditClick event.
               if (AppPrefs.isNewFunction(AppPrefs.INSTANCE, type)) {
                  AppPrefs.setNewFunction(type, false);
                  EventTracker.track(TrackEvent.EditClick, item.eventName);
               }
               if (type == 40) {
                  String key = new StringBuilder(StringCipher.decode("", "")).append(type).toString();
                  if (AppPrefs.getBoolean(new PrefKey(key), true)) {
                     AppPrefs.markFunctionSeen(type);
                  }
               }
               // The exemption list is empty, so the restricted-mode and locked-face checks apply
               // to every type.
               if (!ListUtils.listOf(new Integer[]{}).contains(type)) {
                  if (((ImageEditViewModel) activity.getVm()).isRestrictedMode) {
                     String message = activity.getString(R.string.tool_restricted_tip);
                     AppGlobals.showToast(0, message);
                     return;
                  }
                  // A face whose selected index is in the view model's locked set cannot be
                  // edited. A toast is shown and nothing opens.
                  if (((ImageEditViewModel) activity.getVm()).lockedIndices.contains(((ImageEditViewModel) activity.getVm()).getSelectedIndex())) {
                     String message = activity.getString(R.string.face_locked_tip);
                     AppGlobals.showToast(0, message);
                     return;
                  }
               }
               // Redraws the tapped row so a cleared badge disappears at once.
               adapter.notifyItemChanged(position);
               EventTracker.trackClick(tools.getContext(), TrackEvent.Click_Icon);
               EventTracker.trackFunctionClick(tools.getContext(), type, StringCipher.decode("", ""), tools.initialMode);
               tools.openFunction(type, activity);
               ImageEditNewActivity current = tools.getActivity();
               if (current != null) {
                  current.onFunctionOpened();
               }
            }
         }
      }
   }

   /**
    * Composable body of the blur panel. The skip check lets Compose reuse the last output when
    * neither input changed.
    */
   public static final void blurPanelContent(EditSuperTools tools, Context context, ComposerHandle composer, int changed) {
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         // The click callback is rebuilt only when this view or the context changes. Otherwise the
         // remembered instance is reused across recompositions.
         boolean invalid = composer.changed(tools) | composer.changed(context);
         Object remembered = composer.rememberedValue();
         if (invalid || remembered == ComposerEmpty.VALUE) {
            remembered = new BlurClickLambda(tools, context, (byte) 0);
            composer.updateRememberedValue(remembered);
         }
         // Passes the current highlight index so returning from a blur tool marks the option that
         // was used.
         BlurPanel.Content((IntCallback) remembered, tools.getBlurReturnHighlightIndex(), null, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }
   }

   /**
    * Handles a tap on a blur option: index 0 opens type 42 and any other index opens type 40.
    */
   public static final void onBlurOptionClick(EditSuperTools tools, Context context, int index) {
      ImageEditNewActivity activity = tools.getActivity();
      if (tools.clickEnabled && activity != null) {
         // Clears every pending highlight so the return highlight set by locateFunction does not
         // survive a manual choice.
         tools.setBlurReturnHighlightIndex(-1);
         tools.pendingBlurIndex = -1;
         tools.pendingBlurReturn = false;
         int type;
         if (index == 0) {
            type = 42;
         } else {
            type = 40;
         }
         String first;
         String second;
         if (type == 42) {
            first = "";
            second = "";
         } else {
            first = "";
            second = "";
         }
         String eventName = StringCipher.decode(first, second);
         EventTracker.track(TrackEvent.Blur, eventName);
         // As with list items, the EditClick event is sent only on the tap that clears the
         // new-function flag.
         if (AppPrefs.isNewFunction(AppPrefs.INSTANCE, type)) {
            AppPrefs.setNewFunction(type, false);
            String clickFirst;
            String clickSecond;
            if (index == 0) {
               clickFirst = "";
               clickSecond = "";
            } else {
               clickFirst = "";
               clickSecond = "";
            }
            String clickName = StringCipher.decode(clickFirst, clickSecond);
            EventTracker.track(TrackEvent.EditClick, clickName);
         }
         EventTracker.trackClick(context, TrackEvent.Click_Icon);
         tools.openFunction(type, activity);
         activity.onFunctionOpened();
      }
   }

   private final void setBlurReturnHighlightIndex(int index) {
      this.blurHighlightState.set(index);
   }

   /**
    * Returns null when the context is not the editor activity. Every caller treats null as "do
    * nothing".
    */
   private final ImageEditNewActivity getActivity() {
      Context context = this.getContext();
      if (context instanceof ImageEditNewActivity) {
         return (ImageEditNewActivity) context;
      }
      return null;
   }

   public final int getMFuncType() {
      return this.funcType;
   }

   /**
    * Returns the list and adapter that hold a type's item. Checks run in this order: remove types,
    * active magic types, edit types, then 11 (no list, null), and everything else falls to
    * retouch. For example, 40 is an edit type and gives the edit list, and 33 outside magic AI
    * mode gives the retouch list.
    */
   public final ValuePair getPanelForFuncType(int type) {
      boolean isRemoveType = removeFuncTypes.contains(type);
      LayoutEditSuperToolsBinding views = this.binding;
      if (isRemoveType) {
         RecyclerView list = views.rvRemove;
         EditItemAdapter adapter = this.getRemoveAdapter();
         return new ValuePair(list, adapter);
      }
      if (this.activeMagicTypes.contains(type)) {
         RecyclerView list = views.rvMagicAi;
         EditItemAdapter adapter = this.getMagicAiAdapter();
         return new ValuePair(list, adapter);
      }
      if (editFuncTypes.contains(type)) {
         RecyclerView list = views.rvEdit;
         EditItemAdapter adapter = this.getEditAdapter();
         return new ValuePair(list, adapter);
      }
      if (type == 11) {
         return null;
      }
      RecyclerView list = views.rvRetouch;
      EditItemAdapter adapter = this.getRetouchAdapter();
      return new ValuePair(list, adapter);
   }

   public final void setClickItem(boolean clickEnabled) {
      this.clickEnabled = clickEnabled;
   }

   public final void setMFuncType(int funcType) {
      this.funcType = funcType;
   }

   public final void setShowRetouchTips(boolean show) {
   }

   /**
    * Removes the highlight that showRetouchGuide puts on the retouch list.
    */
   public static final void clearRetouchGuide(EditSuperTools tools) {
      EditItemAdapter retouchAdapter = tools.getRetouchAdapter();
      retouchAdapter.guideHighlighted = false;
      retouchAdapter.refresh();
   }

   /**
    * Copies the view model's impression download flag into the impression adapter, using false
    * without a view model, and redraws it.
    */
   public final void refreshImpressionLoading() {
      EditItemAdapter impressionAdapter = this.getImpressionAdapter();
      BaseVmActivity activity = this.getActivity();
      ImageEditViewModel vm;
      boolean loading;
      if (activity != null && (vm = (ImageEditViewModel) activity.getVm()) != null) {
         loading = vm.impressionDownloading;
      } else {
         loading = false;
      }
      impressionAdapter.impressionLoading = loading;
      this.getImpressionAdapter().refresh();
   }

   /**
    * Same as refreshImpressionLoading for the retouch download flag and the retouch adapter.
    */
   public final void refreshRetouchLoading() {
      EditItemAdapter retouchAdapter = this.getRetouchAdapter();
      BaseVmActivity activity = this.getActivity();
      ImageEditViewModel vm;
      boolean loading;
      if (activity != null && (vm = (ImageEditViewModel) activity.getVm()) != null) {
         loading = vm.retouchDownloading;
      } else {
         loading = false;
      }
      retouchAdapter.retouchLoading = loading;
      this.getRetouchAdapter().refresh();
   }

   /**
    * Switches to the tab holding a function type and scrolls its list to that item. pendingTag and
    * pendingFuncType are stored first so that openFunction and restoreClickState can use them
    * later. Nothing is done without the editor activity.
    */
   public final void locateFunction(int type, String tag) {
      int position = 0;
      Integer retouchPanel = 0;
      BaseVmActivity activity = this.getActivity();
      if (activity != null) {
         this.pendingTag = tag;
         this.pendingFuncType = type;
         int foundIndex = -1;
         LayoutEditSuperToolsBinding views = this.binding;
         // Blur types 42 and 40 have no list item. They go to the blur tab with a pending
         // highlight index instead.
         if (type != 42 && type != 40) {
            // In restricted mode every non-blur request lands on the edit tab.
            if (((ImageEditViewModel) activity.getVm()).isRestrictedMode) {
               selectTab(this, views.tvEdit.getId(), 4);
            } else {
               int pending = this.pendingFuncType;
               ValuePair target;
               // Type 11 is sent to the retouch tab rather than the filter tab.
               if (pending == 11) {
                  target = new ValuePair(views.tvRetouch.getId(), retouchPanel);
               } else if (removeFuncTypes.contains(pending)) {
                  target = new ValuePair(views.tvRemove.getId(), 2);
               } else if (this.activeMagicTypes.contains(pending)) {
                  target = new ValuePair(views.tvMagicAi.getId(), 5);
               } else if (editFuncTypes.contains(pending)) {
                  target = new ValuePair(views.tvEdit.getId(), 4);
               } else {
                  target = new ValuePair(views.tvRetouch.getId(), retouchPanel);
               }
               selectTab(this, ((Number) target.first).intValue(), ((Number) target.second).intValue());
            }
         } else {
            this.pendingBlurIndex = type == 42 ? 0 : 1;
            this.setBlurReturnHighlightIndex(-1);
            this.pendingBlurReturn = false;
            selectTab(this, views.tvBlur.getId(), 3);
         }
         int pending = this.pendingFuncType;
         if (pending != -1) {
            ValuePair panel = this.getPanelForFuncType(pending);
            if (panel != null) {
               View list = (RecyclerView) panel.first;
               BaseItemAdapter adapter = (EditItemAdapter) panel.second;
               // Types 5 and 24 share item 3, type 41 uses item 35
               for (EditItem item : (List<EditItem>) adapter.items) {
                  // Types 5 and 24 are searched as item 3, and 41 as item 35. For example, pending
                  // 24 stops at the first item whose type is 3.
                  if (item.funcType == (pending != 5 && pending != 24 ? pending != 41 ? pending : 35 : 3)) {
                     foundIndex = position;
                     break;
                  }
                  position++;
               }
               if (foundIndex >= 0) {
                  ScrollToItemAction scrollAction = new ScrollToItemAction(list, adapter, foundIndex, (byte) 4);
                  // Scrolls on the next frame when the list is already laid out. Otherwise it
                  // waits for the next layout pass, since scrolling an unmeasured list has no
                  // effect.
                  if (list.isLaidOut() && !list.isLayoutRequested()) {
                     list.post(scrollAction);
                  } else {
                     list.addOnLayoutChangeListener(new PostOnLayoutListener(list, scrollAction, (byte) 2));
                  }
               }
            }
         }
         // New users get the pulsing remove dot until the remove tab is opened, which switches the
         // preference off.
         if (AppPrefs.getBoolean((PrefKey) PrefKeys.removeNewDotEnabled.getValue(), true) && UiEvents.isNewUser()) {
            this.showRemoveNewDot(true, true);
         }
      }
   }

   @Override
   public final void onDownloadFailed(String key, DownloadError error, boolean byUser) {
      BaseVmActivity activity = this.getActivity();
      if (activity != null) {
         if (LangUtils.areEqual(key, StringCipher.decode("", ""))) {
            if (this.isAttachedToWindow() && ((ImageEditViewModel) activity.getVm()).retouchDownloading) {
               ((ImageEditViewModel) activity.getVm()).retouchDownloading = false;
               this.getRetouchAdapter().retouchLoading = false;
               this.getRetouchAdapter().refresh();
            }
            if (!FragmentUtils.isShowing(activity, RetouchTool23Fragment.class) && this.isAttachedToWindow()) {
               this.showDownloadError(error);
               return;
            }
         } else if (LangUtils.areEqual(key, StringCipher.decode("", ""))) {
            if (this.isAttachedToWindow() && ((ImageEditViewModel) activity.getVm()).impressionDownloading) {
               ((ImageEditViewModel) activity.getVm()).impressionDownloading = false;
               this.getImpressionAdapter().impressionLoading = false;
               this.getImpressionAdapter().refresh();
            }
            if (!FragmentUtils.isShowing(activity, MagicTool33Fragment.class) && this.isAttachedToWindow()) {
               this.showDownloadError(error);
            }
         }
      }
   }

   /**
    * Ordinals 0 and 1 show the network-unavailable message, and every later ordinal shows the
    * generic failure. For example, ordinal 2 gives download_failed_tip.
    */
   public final void showDownloadError(DownloadError error) {
      int ordinal = error.ordinal();
      int messageId = ordinal != 0 && ordinal != 1 ? R.string.download_failed_tip : R.string.network_unavailable;
      String message = this.getContext().getString(messageId);
      AppGlobals.showToast(0, message);
   }

   @Override
   public final void onNetworkError(String key) {
      ImageEditNewActivity activity = this.getActivity();
      if (activity != null) {
         if (LangUtils.areEqual(key, StringCipher.decode("", ""))) {
            if (!FragmentUtils.isShowing(activity, RetouchTool23Fragment.class) && this.isAttachedToWindow()) {
               String message = this.getContext().getString(R.string.network_unavailable);
               AppGlobals.showToast(0, message);
               return;
            }
         } else if (LangUtils.areEqual(key, StringCipher.decode("", ""))) {
            if (!FragmentUtils.isShowing(activity, MagicTool33Fragment.class) && this.isAttachedToWindow()) {
               String message = this.getContext().getString(R.string.network_unavailable);
               AppGlobals.showToast(0, message);
            }
         }
      }
   }

   @Override
   public final void onDownloadSuccess(int taskId, String key) {
      BaseVmActivity activity = this.getActivity();
      if (activity != null) {
         if (LangUtils.areEqual(key, StringCipher.decode("", ""))) {
            if (this.isAttachedToWindow() && ((ImageEditViewModel) activity.getVm()).retouchDownloading) {
               ((ImageEditViewModel) activity.getVm()).retouchDownloading = false;
               if (!FragmentUtils.isShowing(activity, RetouchTool23Fragment.class)) {
                  String message = this.getContext().getString(R.string.download_done_tip);
                  AppGlobals.showToast(0, message);
               }
               this.getRetouchAdapter().retouchLoading = false;
               this.getRetouchAdapter().refresh();
               return;
            }
         } else if (LangUtils.areEqual(key, StringCipher.decode("", "")) && this.isAttachedToWindow()
                 && ((ImageEditViewModel) activity.getVm()).impressionDownloading) {
            ((ImageEditViewModel) activity.getVm()).impressionDownloading = false;
            if (!FragmentUtils.isShowing(activity, MagicTool33Fragment.class)) {
               String message = this.getContext().getString(R.string.download_done_tip);
               AppGlobals.showToast(0, message);
            }
            this.getImpressionAdapter().impressionLoading = false;
            this.getImpressionAdapter().refresh();
         }
      }
   }

   @Override
   public final void onDownloadProgress(int progress, String key) {
   }

   @Override
   public final void onDownloadStart(String key) {
   }

   /**
    * Cancelling the job first stops a pending tip from appearing after the popup is closed.
    */
   public final void dismissChatTip() {
      JobHandle job = this.loadJob;
      if (job != null) {
         job.cancel(null);
      }
      this.loadJob = null;
      TipPopup tip = this.tipPopup;
      if (tip != null) {
         tip.dismiss();
      }
      this.tipPopup = null;
      ViewUtils.setVisible(this.binding.chatTipView, false);
   }

   /**
    * Closes every popup this view owns: the tool popup, the chat tip, the retouch tip and the
    * retouch guide.
    */
   public final void dismissPopups() {
      PopupWindow popup = this.popupWindow;
      if (popup != null) {
         popup.dismiss();
      }
      this.dismissChatTip();
      TipPopup tip = this.retouchTipPopup;
      if (tip != null && tip.window.isShowing()) {
         TipPopup shownTip = this.retouchTipPopup;
         if (shownTip != null) {
            shownTip.dismiss();
         }
      }
      PopupWindow guide = this.guidePopup;
      if (guide != null && guide.isShowing()) {
         PopupWindow shownGuide = this.guidePopup;
         if (shownGuide != null) {
            shownGuide.dismiss();
         }
      }
   }

   /**
    * Stores expanded as 0 and collapsed as 1 in panelState and in preferences. It also copies
    * restricted mode into proAutoPopup, which stays true when no view model is present.
    */
   public final void updatePanelState(boolean expanded) {
      BaseVmActivity activity = this.getActivity();
      if (activity != null) {
         ImageEditViewModel vm = (ImageEditViewModel) activity.getVm();
         if (vm != null) {
            vm.panelExpanded = expanded;
         }
      }
      boolean autoPopup = true;
      this.panelState = !expanded ? 1 : 0;
      BaseVmActivity activity1 = this.getActivity();
      if (activity1 != null) {
         ImageEditViewModel vm = (ImageEditViewModel) activity1.getVm();
         if (vm != null) {
            autoPopup = vm.isRestrictedMode;
         }
      }
      this.proAutoPopup = autoPopup;
      Integer state = this.panelState;
      AppPrefs.put((PrefKey) PrefKeys.panelStateKey.getValue(), state);
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
      EditItemAdapter retouchAdapter = this.getRetouchAdapter();
      retouchAdapter.updateItemSize();
      retouchAdapter.refresh();
      EditItemAdapter removeAdapter = this.getRemoveAdapter();
      removeAdapter.updateItemSize();
      removeAdapter.refresh();
      EditItemAdapter magicAiAdapter = this.getMagicAiAdapter();
      magicAiAdapter.updateItemSize();
      magicAiAdapter.refresh();
      EditItemAdapter editAdapter = this.getEditAdapter();
      editAdapter.updateItemSize();
      editAdapter.refresh();
   }

   /**
    * Redraws only the featured item's row, and only when the retouch list currently contains it.
    */
   public final void refreshFeaturedItem() {
      List items = this.getRetouchAdapter().items;
      EditItem featured = EditItem.featuredItem;
      if (items.contains(featured)) {
         BaseItemAdapter retouchAdapter = this.getRetouchAdapter();
         int indexOf = retouchAdapter.getData().indexOf(featured);
         if (indexOf != -1) {
            retouchAdapter.refreshItem(indexOf);
         }
      }
   }

   /**
    * Marks the tab with tabId as selected, swaps typefaces, shows only its indicator and scrolls
    * it into view. Returns its index in tabViews, or 0 when no tab matches. For example, the blur
    * title gives 3.
    */
   public final int selectTabView(int tabId) {
      Iterator iterator = this.tabViews.iterator();
      int selectedIndex = 0;
      int index = 0;
      while (iterator.hasNext()) {
         Object next = iterator.next();
         int nextIndex = index + 1;
         // The index overflow guard follows Kotlin's indexed iteration. A list this size cannot
         // reach it.
         if (index < 0) {
            ListUtils.throwIndexOverflow();
            throw null;
         }
         FontTextView tab = (FontTextView) next;
         boolean selected;
         if (tab.getId() == tabId) {
            selected = true;
         } else {
            selected = false;
         }
         if (selected) {
            selectedIndex = index;
         }
         tab.setSelected(selected);
         tab.setTypeface(selected ? ViewUtils.primaryTypeface() : ViewUtils.secondaryTypeface());
         ViewUtils.setVisible((View) this.tabIndicators.get(index), selected);
         if (selected) {
            // requestRectangleOnScreen needs real bounds, so an unlaid tab repeats the request
            // after its next layout.
            if (tab.isLaidOut() && !tab.isLayoutRequested()) {
               tab.requestRectangleOnScreen(new Rect(0, 0, tab.getWidth(), tab.getHeight()), true);
            } else {
               tab.addOnLayoutChangeListener(new RequestRectOnLayout());
            }
         }
         index = nextIndex;
      }
      return selectedIndex;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      BaseFragmentActivity activity = this.getActivity();
      if (activity != null) {
         androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            // false registers the callbacks for this fragment manager only, not for child fragment
            // managers.
            fragmentManager.registerFragmentLifecycleCallbacks(this.lifecycleListener, false);
         }
      }
   }

   @Override
   public final void onClick(View view) {
      // ClickGuard drops taps that come too fast, so a double tap cannot run two tab switches.
      if (ClickGuard.tryClick(StringCipher.decode("", ""))) {
         int id = view.getId();
         LayoutEditSuperToolsBinding views = this.binding;
         if (id == views.btnRetouch.getId()) {
            selectTab(this, views.tvRetouch.getId(), 0);
            return;
         }
         if (id == views.btnRemove.getId()) {
            selectTab(this, views.tvRemove.getId(), 2);
            return;
         }
         // The magic AI button does nothing unless magic AI mode is on.
         if (id == views.btnMagicAi.getId()) {
            if (this.isMagicAi) {
               selectTab(this, views.tvMagicAi.getId(), 5);
               return;
            }
         } else {
            if (id == views.btnBlur.getId()) {
               // The first blur tap permanently hides the blur new dot.
               AppPrefs.put((PrefKey) PrefKeys.blurTabClicked.getValue(), Boolean.TRUE);
               ViewUtils.setVisible(views.blurNewDot, false);
               selectTab(this, views.tvBlur.getId(), 3);
               return;
            }
            if (id == views.btnEdit.getId()) {
               selectTab(this, views.tvEdit.getId(), 4);
               return;
            }
            if (id == views.btnFilter.getId()) {
               selectTab(this, views.tvFilter.getId(), 1);
               return;
            }
            if (id == views.btnChat.getId()) {
               this.openChat();
            }
         }
      }
   }

   /**
    * Clears the interaction lock, retries the magic AI guide and dismisses a confirm dialog left
    * open under an overlay.
    */
   public final void unlockInteraction() {
      this.interactionLocked = false;
      this.showMagicAiGuide();
      ImageEditNewActivity activity = this.getActivity();
      if (activity != null) {
         if (FragmentUtils.isShowing(activity, OverlayFragment.class) || FragmentUtils.isShowing(activity, FullScreenOverlayFragment.class)) {
            androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(StringCipher.decode("", ""));
            DismissibleDialogFragment dialog;
            if (fragment instanceof ConfirmDialogFragment) {
               dialog = (ConfirmDialogFragment) fragment;
            } else {
               dialog = null;
            }
            if (dialog != null) {
               dialog.dismissSafely();
            }
         }
      }
   }

   @Override
   public final void onDetachedFromWindow() {
      // Unregisters everything from the constructor and onAttachedToWindow before calling super,
      // so no callback reaches a detached view.
      BaseFragmentActivity activity = this.getActivity();
      if (activity != null) {
         androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            SuperToolsFragmentCallbacks callbacks = this.lifecycleListener;
            fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks);
         }
      }
      PopupWindow popup = this.popupWindow;
      if (popup != null) {
         popup.dismiss();
      }
      this.popupWindow = null;
      this.dismissChatTip();
      BaseVmActivity activity1 = this.getActivity();
      if (activity1 != null && (ImageEditViewModel) activity1.getVm() != null) {
         TaskEventsInit.prepare();
         TaskEvents.unregister(this);
      }
      DownloadEvents.listeners.remove(this);
      super.onDetachedFromWindow();
   }

   @Override
   public final void onVisibilityAggregated(boolean isVisible) {
      super.onVisibilityAggregated(isVisible);
      if (isVisible) {
         boolean returning = this.pendingBlurReturn;
         int fallbackOffset = 0;
         // The highlight is applied only after the view has been hidden and shown again, which is
         // the round trip through a blur tool.
         if (returning) {
            int blurIndex = this.pendingBlurIndex;
            if (blurIndex >= 0) {
               this.setBlurReturnHighlightIndex(blurIndex);
               this.pendingBlurIndex = -1;
               this.pendingBlurReturn = false;
            }
         }
         int scrollType = this.pendingScrollType;
         if (scrollType != -1) {
            ValuePair panel = this.getPanelForFuncType(scrollType);
            if (panel != null) {
               RecyclerView list = (RecyclerView) panel.first;
               EditItemAdapter adapter = (EditItemAdapter) panel.second;
               Iterator iterator = adapter.items.iterator();
               int index = 0;
               while (true) {
                  if (!iterator.hasNext()) {
                     index = -1;
                     break;
                  }
                  // Same type mapping as locateFunction: 5 and 24 look for item 3, and 41 for item
                  // 35.
                  if (((EditItem) iterator.next()).funcType == (scrollType != 5 && scrollType != 24 ? scrollType != 41 ? scrollType : 35 : 3)) {
                     break;
                  }
                  index++;
               }
               if (index != -1) {
                  // Cleared only when the item is found, so a type not in the list stays pending
                  // for the next visible pass.
                  this.pendingScrollType = -1;
                  RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
                  LinearLayoutManager manager;
                  if (layoutManager instanceof LinearLayoutManager) {
                     manager = (LinearLayoutManager) layoutManager;
                  } else {
                     manager = null;
                  }
                  if (manager != null && list.getWidth() > 0) {
                     // Center the item in the list
                     int offset = (list.getWidth() - adapter.itemWidth) / 2;
                     manager.scrollToPositionWithOffset(index, offset >= 0 ? offset : fallbackOffset);
                  }
                  list.post(new AdapterPostAction(adapter, index, (byte) 4));
               }
            }
         }
         this.showMagicAiGuide();
         return;
      }
      // Hidden while a blur highlight is pending, so the highlight is applied on return.
      if (this.pendingBlurIndex >= 0) {
         this.pendingBlurReturn = true;
      }
      PopupWindow popup = this.popupWindow;
      if (popup != null) {
         popup.dismiss();
      }
      this.dismissChatTip();
   }

   public final void setupAdapter(SuperToolsHost host) {
      throw null;
   }

   /**
    * Shows or hides the remove tab's new dot. When visible and animated, it pulses its float
    * property from 1.0 to 0.5 and back over one second, forever (repeat count -1, mode 2).
    */
   public final void showRemoveNewDot(boolean visible, boolean animate) {
      LayoutEditSuperToolsBinding views = this.binding;
      ViewUtils.setVisible(views.removeNewDot, visible);
      if (visible && animate) {
         View view = views.removeNewDot;
         LinearInterpolator interpolator = new LinearInterpolator();
         // coerceIn keeps both ends inside 0..1.
         float from = RangeUtils.coerceIn(1.0F, 0.0F, 1.0F);
         float to = RangeUtils.coerceIn(0.5F, 0.0F, 1.0F);
         ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringCipher.decode("", ""), new float[]{from, to});
         animator.setDuration(1000L);
         animator.setStartDelay(0L);
         animator.setInterpolator(interpolator);
         animator.setRepeatCount(-1);
         animator.setRepeatMode(2);
         animator.start();
      }
   }

   /**
    * The magic AI guide is allowed only in magic AI mode, with loading not blocked, the view
    * attached and shown, interaction unlocked, the remote flag equal to 1, the stored A/B group 0,
    * and no guide or overlay fragment showing.
    */
   public final boolean shouldShowMagicAiGuide() {
      if (this.isMagicAi && !this.loadingBlocked && this.isAttachedToWindow() && this.isShown() && !this.interactionLocked) {
         Object result;
         try {
            result = ConfigReader.read(RemoteConfigs.store, null, StringCipher.decode("", ""), -1);
         } catch (Throwable throwable) {
            // A failing config read is kept as a failure and then treated as -1, which disables
            // the guide.
            result = new ResultFailure(throwable);
         }
         Integer value = (Integer) (!(result instanceof ResultFailure) ? result : null);
         if ((value != null ? value.intValue() : -1) == 1) {
            if (AppPrefs.getInt(PrefKeys.abGroupKey(), -1) == 0) {
               ImageEditNewActivity activity = this.getActivity();
               if (activity != null) {
                  if (!FragmentUtils.isShowing(activity, GuideOverlayFragment.class) && !FragmentUtils.isShowing(activity, OverlayFragment.class) && !FragmentUtils.isShowing(activity, FullScreenOverlayFragment.class)) {
                     return true;
                  }
               }
            }
         }
      }
      return false;
   }

   /**
    * Shows the guide on the magic AI tab now if that tab is laid out, or after its next layout.
    */
   public final void showMagicAiGuide() {
      if (!this.shouldShowMagicAiGuide()) {
         return;
      }
      View magicTab = this.binding.tvMagicAi;
      if (magicTab.isLaidOut() && !magicTab.isLayoutRequested()) {
         magicTab.post(new ViewPostAction(this, magicTab, (byte) 6));
         return;
      }
      magicTab.addOnLayoutChangeListener(new LayoutChangeAction(this, (byte) 2));
   }

   /**
    * Shows only the given panel among the panels, and null hides them all. Alpha is reset to 1 so
    * a panel faded elsewhere comes back opaque. A repeat call with the current panel returns at
    * once.
    */
   public final void showPanel(View panel) {
      if (!LangUtils.areEqual(this.selectedPanel, panel)) {
         this.selectedPanel = panel;
         Iterator iterator = this.recyclerViews.iterator();
         while (iterator.hasNext()) {
            View view = (ViewGroup) iterator.next();
            view.setAlpha(1.0F);
            ViewUtils.setVisible(view, view.equals(panel));
         }
      }
   }

   /**
    * Points the retouch guide at the icon of the item with type 4, only on the retouch tab with no
    * overlay, busy state, lock or open popup. The same guard runs again before each step because
    * the popup setup can change it.
    */
   public final void showRetouchGuide() {
      if (this.funcType == 0) {
         ImageEditNewActivity activity = this.getActivity();
         if (activity != null) {
            if (!FragmentUtils.isShowing(activity, OverlayFragment.class) && !FragmentUtils.isShowing(activity, FullScreenOverlayFragment.class) && !this.busy && !this.interactionLocked) {
               PopupWindow popup = this.popupWindow;
               if (popup == null || !popup.isShowing()) {
                  Iterator iterator = this.getRetouchAdapter().items.iterator();
                  int index = 0;
                  while (true) {
                     if (!iterator.hasNext()) {
                        index = -1;
                        break;
                     }
                     if (((EditItem) iterator.next()).funcType == 4) {
                        break;
                     }
                     index++;
                  }
                  if (index != -1) {
                     // The anchor is the item's icon view. If the row is not bound yet, no guide
                     // is shown.
                     View anchor = RecyclerUtils.findItemView(this.getRetouchAdapter(), index, R.id.iv_super_style_icon);
                     if (anchor != null) {
                        if (!FragmentUtils.isShowing(activity, OverlayFragment.class) && !FragmentUtils.isShowing(activity, FullScreenOverlayFragment.class) && !this.busy && !this.interactionLocked) {
                           PopupWindow current = this.popupWindow;
                           if (current != null && current.isShowing()) {
                              return;
                           }
                           // The preference is switched off before showing, so the guide is not
                           // offered again even if showing fails.
                           AppPrefs.put((PrefKey) PrefKeys.retouchGuideEnabled.getValue(), Boolean.FALSE);
                           EditItemAdapter retouchAdapter = this.getRetouchAdapter();
                           retouchAdapter.guideHighlighted = true;
                           retouchAdapter.refresh();
                           this.guidePopup = new RetouchGuidePopup(activity);
                           if (!FragmentUtils.isShowing(activity, OverlayFragment.class) && !FragmentUtils.isShowing(activity, FullScreenOverlayFragment.class) && !this.busy && !this.interactionLocked) {
                              PopupWindow shown = this.popupWindow;
                              if (shown != null && shown.isShowing()) {
                                 return;
                              }
                              RetouchGuidePopup guide = this.guidePopup;
                              if (guide != null) {
                                 // A failed show only leaves the guide hidden. The dismiss
                                 // listener is still attached below.
                                 try {
                                    guide.showAt(anchor);
                                 } catch (Exception ignored) {
                                    // Failures to show the guide are ignored
                                 }
                              }
                              PopupWindow guideWindow = this.guidePopup;
                              if (guideWindow != null) {
                                 guideWindow.setOnDismissListener(new PopupDismissLambda(this, (byte) 0));
                              }
                              return;
                           }
                        }
                        return;
                     }
                  }
                  return;
               }
            }
         }
      }
   }

   /**
    * Points the super style tip at the item with type 23 under the same guard as the retouch
    * guide.
    */
   public final void showSuperStyleTip() {
      ImageEditNewActivity activity = this.getActivity();
      if (activity != null) {
         if (!FragmentUtils.isShowing(activity, OverlayFragment.class) && !FragmentUtils.isShowing(activity, FullScreenOverlayFragment.class) && !this.busy && !this.interactionLocked) {
            PopupWindow popup = this.popupWindow;
            if (popup == null || !popup.isShowing()) {
               Iterator iterator = this.getRetouchAdapter().items.iterator();
               int index = 0;
               while (true) {
                  if (!iterator.hasNext()) {
                     index = -1;
                     break;
                  }
                  if (((EditItem) iterator.next()).funcType == 23) {
                     break;
                  }
                  index++;
               }
               if (index != -1) {
                  // The tip preference is switched off once the item is in the list, even when its
                  // row view is not found and no tip appears.
                  AppPrefs.put((PrefKey) PrefKeys.superStyleTipEnabled.getValue(), Boolean.FALSE);
                  View anchor = RecyclerUtils.findItemView(this.getRetouchAdapter(), index, R.id.iv_super_style_icon);
                  if (anchor != null) {
                     this.retouchTipPopup = new TipPopup(activity, 7);
                     if (!FragmentUtils.isShowing(activity, OverlayFragment.class) && !FragmentUtils.isShowing(activity, FullScreenOverlayFragment.class) && !this.busy && !this.interactionLocked) {
                        PopupWindow current = this.popupWindow;
                        if (current != null && current.isShowing()) {
                           return;
                        }
                        TipPopup tip = this.retouchTipPopup;
                        if (tip != null) {
                           tip.window.showAt(anchor);
                        }
                        TipPopup shownTip = this.retouchTipPopup;
                        if (shownTip != null) {
                           shownTip.doOnDismiss(new PopupDismissLambda(this, (byte) 1));
                           return;
                        }
                     }
                     return;
                  }
               }
               return;
            }
         }
      }
   }

   @Override
   public final void onDownloadCanceled(String key, boolean byUser) {
      BaseVmActivity activity = this.getActivity();
      if (activity != null) {
         if (LangUtils.areEqual(key, StringCipher.decode("", ""))) {
            if (this.isAttachedToWindow() && ((ImageEditViewModel) activity.getVm()).retouchDownloading) {
               this.getRetouchAdapter().retouchLoading = false;
               this.getRetouchAdapter().refresh();
               return;
            }
         } else if (LangUtils.areEqual(key, StringCipher.decode("", "")) && this.isAttachedToWindow()
                 && ((ImageEditViewModel) activity.getVm()).impressionDownloading) {
            ((ImageEditViewModel) activity.getVm()).impressionDownloading = false;
            this.getImpressionAdapter().impressionLoading = false;
            this.getImpressionAdapter().refresh();
         }
      }
   }

   /**
    * Decides whether item taps stay enabled after the tool bar returns. A request is pending when
    * there is a pending type while the panel state is known, the pending type is 31, or restricted
    * mode has a pending type from impressionFuncTypes. Pending requests keep clicks enabled only
    * when proAutoPopup is set and restricted mode does not apply. Otherwise clicks are disabled
    * and a coroutine is started. For example, pending 18 in restricted mode disables clicks.
    */
   public final void restoreClickState() {
      ImageEditNewActivity activity = this.getActivity();
      if (activity == null) {
         return;
      }
      boolean restricted;
      if (((ImageEditViewModel) activity.getVm()).isRestrictedMode) {
         Integer pending = this.pendingFuncType;
         restricted = impressionFuncTypes.contains(pending);
      } else {
         restricted = false;
      }
      int pendingType = this.pendingFuncType;
      if (pendingType != -1 && this.panelState != -1 || pendingType == 31 || restricted) {
         if (this.proAutoPopup && !restricted) {
            this.clickEnabled = true;
            return;
         }
         this.clickEnabled = false;
         KtxHelpers.launch(LangUtils.lifecycleScope(activity), null, new SuperToolsCoroutine(this, activity, null, (byte) 1), 3);
         return;
      }
      this.clickEnabled = true;
   }

   /**
    * Opens the chat screen full screen after closing popups, clearing the pending tag and ending
    * compare. Switching the tip preference off here stops showChatTip from offering the tip again.
    */
   public final void openChat() {
      this.dismissPopups();
      this.pendingTag = "";
      AppPrefs.put((PrefKey) PrefKeys.chatTipEnabled.getValue(), Boolean.FALSE);
      if (AppPrefs.isNewFunction(AppPrefs.INSTANCE, 34)) {
         AppPrefs.setNewFunction(34, false);
         String eventName = StringCipher.decode("", "");
         EventTracker.track(TrackEvent.EditClick, eventName);
      }
      ImageEditNewActivity activity = this.getActivity();
      if (activity == null) {
         return;
      }
      View compareView = this.activeIconView;
      if (compareView != null && compareView.isSelected()) {
         activity.resetCompare();
         UiEvents.post(activity, new CompareEvent(activity, true));
      }
      activity.openFragment(ChatFragment.class, null, R.id.full_container_chat, false, false);
   }

   /**
    * Starts the chat tip job only when none is active and the tip preference is still on.
    */
   public final void showChatTip() {
      ImageEditNewActivity activity = this.getActivity();
      if (activity != null) {
         JobHandle job = this.loadJob;
         if (job == null || !job.isActive()) {
            if (AppPrefs.getBoolean((PrefKey) PrefKeys.chatTipEnabled.getValue(), true)) {
               this.loadJob = KtxHelpers.launch(LangUtils.lifecycleScope(activity), null, new SuperToolsCoroutine(this, activity, null, (byte) 0), 3);
            }
         }
      }
   }
}
