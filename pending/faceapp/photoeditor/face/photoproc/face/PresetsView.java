/*
 * Shows a horizontal list of face presets and applies the one the user taps. initLayout builds the
 * list, and the selection methods redraw it. onItemClick hands the chosen FaceControlVar to the
 * presenter reached through presetsListener. From there the preset is applied through the view
 * model, or through an ApplyAction that may first wait for 3D face data. initLayout must run, and
 * both setFaceSelectedIndex and setInterfacePresetsListener must be called, before a tap has any
 * effect.
 */
package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.filter.core.face.FaceControlVar;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApplyAction;
import unnamed.ApplyCallback;
import unnamed.Analytics;
import unnamed.AppHolder;
import unnamed.ClickListener;
import unnamed.ConfirmAction;
import unnamed.EditState;
import unnamed.EditUtils;
import unnamed.EventType;
import unnamed.FaceBaseView;
import unnamed.FaceEditPresenter;
import unnamed.FeatureCheck;
import unnamed.FaceEditorView;
import unnamed.ApplyParams;
import unnamed.ItemListAdapter;
import unnamed.NetworkUtils;
import unnamed.PanelHost;
import unnamed.PresenterAction;
import unnamed.PresetsListener;
import unnamed.PresetsBridge;
import unnamed.PresetsScrollListener;
import unnamed.PromptDialog;
import unnamed.PropertyKeys;
import unnamed.ControlEntry;
import unnamed.SelectableAdapter;
import unnamed.SettingsStore;
import unnamed.UpgradeLevel;
import unnamed.ValueHolder;

public class PresetsView extends FaceBaseView implements FaceEditorView {
    /**
     * -1 means no face index has been set; onItemClick ignores every tap until
     * setFaceSelectedIndex stores another value.
     */
    public int selectedIndex = -1;
    public View rootView;
    public RecyclerView recyclerView;
    public SelectableAdapter adapter;
    public PresetsListener presetsListener;
    private final Map<Integer, Integer> wPosToIndexMap = new HashMap<>();
    public static final int defaultIndex = 0;
    public View presetsRoot;

    public PresetsView(Context context) {
        super(context, null);
    }

    public PresetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFaceSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getSelectedPosition() {
        return adapter.selectedPosition;
    }

    @Override
    public final void initLayout() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.presets_layout, this, true);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        presetsRoot = rootView.findViewById(R.id.cl_presets_root);
        Context context = this.context;
        adapter = new SelectableAdapter(context, (byte) 0);
        // Passed as the change payload, so the rebind of position 0 receives a non-empty payloads
        // list.
        Integer payload = 0;
        // refresh the item at position 0 when the extra item appears, disappears or stays
        boolean hadExtraItem = adapter.showsExtraItem(adapter.getDataCount());
        adapter.showDeleteTile = true;
        boolean hasExtraItem = adapter.showsExtraItem(adapter.getDataCount());
        if (hadExtraItem && !hasExtraItem) {
            adapter.notifyItemRemoved(0);
        } else if (hasExtraItem && !hadExtraItem) {
            adapter.notifyItemInserted(0);
        } else if (hadExtraItem && hasExtraItem) {
            adapter.notifyItemChanged(0, payload);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new PresetsScrollListener(this, (byte) 1));
        // Without an item animator, the insert, remove and change notifications at position 0 and
        // the selection refreshes take effect with no animation.
        recyclerView.setItemAnimator(null);

        // The empty view uses the same before-and-after check as the delete tile: if no extra item
        // showed before and setting emptyView makes one show, position 0 is reported as inserted.
        View view = LayoutInflater.from(context).inflate(R.layout.presets_empty_layout, null);
        boolean hadEmptyItem = adapter.showsExtraItem(adapter.getDataCount());
        adapter.emptyView = view;
        boolean hasEmptyItem = adapter.showsExtraItem(adapter.getDataCount());
        if (hadEmptyItem && !hasEmptyItem) {
            adapter.notifyItemRemoved(0);
        } else if (hasEmptyItem && !hadEmptyItem) {
            adapter.notifyItemInserted(0);
        } else if (hadEmptyItem && hasEmptyItem) {
            adapter.notifyItemChanged(0, payload);
        }
        adapter.clickListener = new ClickListener(this, (byte) 14);
        // Item taps are routed to this view's onItemClick.
        adapter.itemClickListener = this;
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        // adapter is null until initLayout has run, so an earlier call is dropped rather than
        // stored.
        if (adapter == null) {
            return;
        }
        adapter.selectedPosition = selectedPosition;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void syncSelection(int position, int viewPosition) {
        if (adapter != null) {
            // Only a position of 0 keeps a highlight: syncSelection(0, 3) selects item 3, while
            // syncSelection(2, 3) clears it to -1.
            adapter.selectedPosition = position == 0 ? viewPosition : -1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(ItemListAdapter adapter, View itemView, int position) {
        // The adapter parameter is not used; the item is looked up through the field, which exists
        // once initLayout has run.
        if (selectedIndex != -1 && this.adapter != null) {
            FaceControlVar controlVar = (FaceControlVar) this.adapter.getItem(position);
            if (presetsListener != null && controlVar != null) {
                this.adapter.getDataCount();
                // The listener must be a PresetsBridge whose presenter is a FaceEditPresenter;
                // otherwise these casts throw ClassCastException.
                PresetsBridge item = (PresetsBridge) presetsListener;
                Analytics.logEvent(((FaceEditPresenter) item.presenter).hostContext, EventType.SizeSave, PropertyKeys.get("", ""), true);
                FaceEditPresenter presenter = (FaceEditPresenter) item.presenter;
                // controlMap must hold an entry for the current function; its controlVar is passed
                // to ApplyAction as the mapped variable.
                ControlEntry curFunc = (ControlEntry) presenter.controlMap.get(((EditState) presenter.getViewModel()).currentFunction);
                FaceControlVar mappedVar = curFunc.controlVar;
                int newPos = position;
                // Read before the new selection is set, so lastPos still holds the previously
                // highlighted preset for ApplyAction and ConfirmAction.
                int lastPos = ((PanelHost) presenter.getBinding()).presetsView.getSelectedPosition();
                ((PanelHost) presenter.getBinding()).presetsView.setSelectedPosition(newPos);
                // A non-zero standardProgress goes through the view-model apply path; zero goes
                // through ApplyAction.
                if (controlVar.standardProgress != 0) {
                    presenter.pendingControlVar = controlVar;
                    ApplyParams params = new ApplyParams();
                    params.key = PropertyKeys.get("", "");
                    params.mode = 0;
                    params.label = PropertyKeys.get("", "");
                    params.source = presenter.getCurrentImage();
                    // With no connection the presenter is told and nothing is applied, although
                    // pendingControlVar and the new selection are already set.
                    if (!NetworkUtils.isConnected(presenter.hostContext)) {
                        presenter.onNetworkUnavailable();
                        return;
                    }
                    ((EditState) presenter.getViewModel()).applying = true;
                    // When the stored setting is below the ordinal of UpgradeLevel.BASIC and a
                    // banner id is present, the setting is written as 1 and a MainBanner event is
                    // reported before applying.
                    if (SettingsStore.getInt(SettingsStore.INSTANCE, AppHolder.getPrefKey()) < UpgradeLevel.BASIC.ordinal()) {
                        if (ValueHolder.mainBannerId.length() > 0) {
                            SettingsStore.putInt(AppHolder.getPrefKey(), 1);
                            EventType eventType = EventType.MainBanner;
                            EditUtils.report("", "", EditUtils.wrap(ValueHolder.mainBannerId), eventType);
                        }
                    }
                    ((EditState) presenter.getViewModel()).apply(presenter.getCurrentImage(), params);
                    presenter.applyRequested = true;
                } else {
                    ApplyAction applyAction = new ApplyAction(presenter, controlVar, mappedVar, curFunc, newPos, lastPos);
                    // A 3D preset needs face3DData in the view model; when that data is missing,
                    // the action waits for the 3D model request or for the prompt's confirm.
                    if (controlVar.is3DParams() && ((EditState) presenter.getViewModel()).face3DData == null) {
                        // If the feature check passes, ApplyCallback wraps the action for the
                        // model request; otherwise the prompt dialog is set up and its confirm
                        // carries lastPos and the action.
                        if (FeatureCheck.isAvailable(20)) {
                            FaceEditPresenter.request3DModel(presenter, new ApplyCallback(applyAction, (byte) 0), 1);
                        } else {
                            PromptDialog.setup((PromptDialog) presenter.promptDialog.getValue(), new PresenterAction(presenter, (byte) 2));
                            ((PromptDialog) presenter.promptDialog.getValue()).onConfirm = new ConfirmAction(presenter, lastPos, applyAction, (byte) 4);
                        }
                    } else {
                        // Either the preset is not 3D or the 3D data already exists, so it is
                        // applied at once.
                        applyAction.invoke();
                    }
                }
            }
        }
    }

    @Override
    public void setThemeColor(int color) {
        if (adapter == null) {
            return;
        }
        // The color is stored on the adapter and every item rebinds.
        adapter.themeColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setThemeBgColor(int color) {
        // presetsRoot is looked up in initLayout, so the background is set only after inflation.
        if (this.presetsRoot != null) {
            presetsRoot.setBackgroundColor(color);
        }
    }

    public void setInterfacePresetsListener(PresetsListener s) {
        this.presetsListener = s;
    }

}
