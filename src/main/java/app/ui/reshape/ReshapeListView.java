package app.ui.reshape;

import app.support.AppHelper;

import app.settings.ui.SpacingItemDecoration;

import app.ui.adapter.FaceItemAdapter;

import app.image.FaceItem;

import app.media.ItemClickHelper;

import app.bitmap.AppUtils;

import a.bd.jniutils.AdjustMode;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReshapeListView extends RecyclerView implements ItemClickHelper.OnItemClickListener {
    public final Context context;
    public final FaceItemAdapter adapter;
    public FaceItemClickListener clickListener;

    /** Told which item of which tab was picked. */
    public interface FaceItemClickListener {
        void onFaceItemClick(int tabIndex, int position, FaceItem item);
    }

    public ReshapeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReshapeListView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, 0);
        this.context = context;
        this.adapter = new FaceItemAdapter();
        this.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        float pixels = AppUtils.dpToPx(context, 5.0f);
        this.addItemDecoration(new SpacingItemDecoration(0, 0, (int) pixels));
        this.setAdapter(this.adapter);
        ItemClickHelper.attachTo(this).listener = this;
        ArrayList<AdjustGroup> groups = new ArrayList<>(5);
        AdjustGroup group;
        {
            String TaskModify = AppHelper.decodeString("", "");
            context.getString(2131755532);
            FaceAdjustItem[] adjusts = new FaceAdjustItem[10];
            {
                String faceSize = ReshapeListView.this.context.getResources().getString(2131755182);
                FaceAdjustItem adjust = new FaceAdjustItem(faceSize, AppHelper.decodeString("", ""), 2131231101, true, AdjustMode.FACE_SIZE);
                adjusts[0] = adjust;
            }
            {
                String faceThin = ReshapeListView.this.context.getResources().getString(2131755184);
                FaceAdjustItem adjust = new FaceAdjustItem(faceThin, AppHelper.decodeString("", ""), 2131231104, false, AdjustMode.FACE_THIN);
                adjusts[1] = adjust;
            }
            {
                String faceSmall = ReshapeListView.this.context.getResources().getString(2131755185);
                FaceAdjustItem adjust = new FaceAdjustItem(faceSmall, AppHelper.decodeString("", ""), 2131231105, false, AdjustMode.FACE_SMALL);
                adjusts[2] = adjust;
            }
            {
                String faceWidth = ReshapeListView.this.context.getResources().getString(2131755188);
                FaceAdjustItem adjust = new FaceAdjustItem(faceWidth, AppHelper.decodeString("", ""), 2131231108, true, AdjustMode.FACE_WIDTH);
                adjusts[3] = adjust;
            }
            {
                String faceJaw = ReshapeListView.this.context.getResources().getString(2131755586);
                FaceAdjustItem adjust = new FaceAdjustItem(faceJaw, AppHelper.decodeString("", ""), 2131231103, true, AdjustMode.FACE_JAW);
                adjusts[4] = adjust;
            }
            {
                String faceV = ReshapeListView.this.context.getResources().getString(2131755187);
                FaceAdjustItem adjust = new FaceAdjustItem(faceV, AppHelper.decodeString("", ""), 2131231107, false, AdjustMode.FACE_V);
                adjusts[5] = adjust;
            }
            {
                String faceJawbone = ReshapeListView.this.context.getResources().getString(2131755183);
                FaceAdjustItem adjust = new FaceAdjustItem(faceJawbone, AppHelper.decodeString("", ""), 2131231102, true, AdjustMode.FACE_JAWBONE);
                adjusts[6] = adjust;
            }
            {
                String faceCheekbone = ReshapeListView.this.context.getResources().getString(2131755180);
                FaceAdjustItem adjust = new FaceAdjustItem(faceCheekbone, AppHelper.decodeString("", ""), 2131231099, true, AdjustMode.FACE_CHEEKBONE);
                adjusts[7] = adjust;
            }
            {
                String faceTemple = ReshapeListView.this.context.getResources().getString(2131755186);
                FaceAdjustItem adjust = new FaceAdjustItem(faceTemple, AppHelper.decodeString("", ""), 2131231106, false, AdjustMode.FACE_TEMPLE);
                adjusts[8] = adjust;
            }
            {
                String faceForehead = ReshapeListView.this.context.getResources().getString(2131755181);
                FaceAdjustItem adjust = new FaceAdjustItem(faceForehead, AppHelper.decodeString("", ""), 2131231100, true, AdjustMode.FACE_FOREHEAD);
                adjusts[9] = adjust;
            }
            group = new AdjustGroup(TaskModify, 0, adjusts);
        }
        groups.add(group);

        AdjustGroup group2;
        {
            String TaskModify2 = AppHelper.decodeString("", "");
            context.getString(2131755530);
            FaceAdjustItem[] adjusts2 = new FaceAdjustItem[12];
            {
                String eyeSize = ReshapeListView.this.context.getResources().getString(2131755164);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeSize, AppHelper.decodeString("", ""), 2131231088, false, AdjustMode.EYE_SIZE);
                adjusts2[0] = adjust;
            }
            {
                String eyeWidth = ReshapeListView.this.context.getResources().getString(2131755169);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeWidth, AppHelper.decodeString("", ""), 2131231093, false, AdjustMode.EYE_WIDTH);
                adjusts2[1] = adjust;
            }
            {
                String eyeDistance = ReshapeListView.this.context.getResources().getString(2131755159);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeDistance, AppHelper.decodeString("", ""), 2131231082, true, AdjustMode.EYE_DISTANCE);
                adjusts2[2] = adjust;
            }
            {
                String eyeHeight = ReshapeListView.this.context.getResources().getString(2131755160);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeHeight, AppHelper.decodeString("", ""), 2131231083, false, AdjustMode.EYE_HEIGHT);
                adjusts2[3] = adjust;
            }
            {
                String eyeTilt = ReshapeListView.this.context.getResources().getString(2131755167);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeTilt, AppHelper.decodeString("", ""), 2131231091, false, AdjustMode.EYE_TILT);
                adjusts2[4] = adjust;
            }
            {
                String eyeTailUp = ReshapeListView.this.context.getResources().getString(2131755166);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeTailUp, AppHelper.decodeString("", ""), 2131231090, false, AdjustMode.EYE_TAIL_UP);
                adjusts2[5] = adjust;
            }
            {
                String eyeDroop = ReshapeListView.this.context.getResources().getString(2131755165);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeDroop, AppHelper.decodeString("", ""), 2131231089, false, AdjustMode.EYE_DROOP);
                adjusts2[6] = adjust;
            }
            {
                String eyelidDown = ReshapeListView.this.context.getResources().getString(2131755168);
                FaceAdjustItem adjust = new FaceAdjustItem(eyelidDown, AppHelper.decodeString("", ""), 2131231092, false, AdjustMode.EYELID_DOWN);
                adjusts2[7] = adjust;
            }
            {
                String eyePupilSize = ReshapeListView.this.context.getResources().getString(2131755163);
                FaceAdjustItem adjust = new FaceAdjustItem(eyePupilSize, AppHelper.decodeString("", ""), 2131231087, false, AdjustMode.EYE_PUPIL_SIZE);
                adjusts2[8] = adjust;
            }
            {
                String eyeInnerCorner = ReshapeListView.this.context.getResources().getString(2131755161);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeInnerCorner, AppHelper.decodeString("", ""), 2131231084, false, AdjustMode.EYE_INNER_CORNER);
                adjusts2[9] = adjust;
            }
            {
                String eyeTailCorner = ReshapeListView.this.context.getResources().getString(2131755162);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeTailCorner, AppHelper.decodeString("", ""), 2131231085, false, AdjustMode.EYE_TAIL_CORNER);
                adjusts2[10] = adjust;
            }
            {
                String eyeLift = ReshapeListView.this.context.getResources().getString(2131755587);
                FaceAdjustItem adjust = new FaceAdjustItem(eyeLift, AppHelper.decodeString("", ""), 2131231086, false, AdjustMode.EYE_LIFT);
                adjusts2[11] = adjust;
            }
            group2 = new AdjustGroup(TaskModify2, 1, adjusts2);
        }
        groups.add(group2);

        AdjustGroup group3;
        {
            String TaskModify3 = AppHelper.decodeString("", "");
            context.getString(2131755533);
            FaceAdjustItem[] adjusts3 = new FaceAdjustItem[9];
            {
                String lipsSize = ReshapeListView.this.context.getResources().getString(2131755361);
                FaceAdjustItem adjust = new FaceAdjustItem(lipsSize, AppHelper.decodeString("", ""), 2131231123, true, AdjustMode.LIPS_SIZE);
                adjusts3[0] = adjust;
            }
            {
                String lipsWidth = ReshapeListView.this.context.getResources().getString(2131755367);
                FaceAdjustItem adjust = new FaceAdjustItem(lipsWidth, AppHelper.decodeString("", ""), 2131231129, false, AdjustMode.LIPS_WIDTH);
                adjusts3[1] = adjust;
            }
            {
                String lipsHeight = ReshapeListView.this.context.getResources().getString(2131755359);
                FaceAdjustItem adjust = new FaceAdjustItem(lipsHeight, AppHelper.decodeString("", ""), 2131231121, false, AdjustMode.LIPS_HEIGHT);
                adjusts3[2] = adjust;
            }
            {
                String lipsThickness = ReshapeListView.this.context.getResources().getString(2131755364);
                FaceAdjustItem adjust = new FaceAdjustItem(lipsThickness, AppHelper.decodeString("", ""), 2131231126, false, AdjustMode.LIPS_THICKNESS);
                adjusts3[3] = adjust;
            }
            {
                String lipsThicknessTop = ReshapeListView.this.context.getResources().getString(2131755366);
                FaceAdjustItem adjust = new FaceAdjustItem(lipsThicknessTop, AppHelper.decodeString("", ""), 2131231128, false, AdjustMode.LIPS_THICKNESS_TOP);
                adjusts3[4] = adjust;
            }
            {
                String lipsThicknessBottom = ReshapeListView.this.context.getResources().getString(2131755365);
                FaceAdjustItem adjust = new FaceAdjustItem(lipsThicknessBottom, AppHelper.decodeString("", ""), 2131231127, false, AdjustMode.LIPS_THICKNESS_BOTTOM);
                adjusts3[5] = adjust;
            }
            {
                String lipsSmile = ReshapeListView.this.context.getResources().getString(2131755363);
                FaceAdjustItem adjust = new FaceAdjustItem(lipsSmile, AppHelper.decodeString("", ""), 2131231125, false, AdjustMode.LIPS_SMILE);
                adjusts3[6] = adjust;
            }
            {
                String lipsM = ReshapeListView.this.context.getResources().getString(2131755360);
                FaceAdjustItem adjust = new FaceAdjustItem(lipsM, AppHelper.decodeString("", ""), 2131231122, false, AdjustMode.LIPS_M);
                adjusts3[7] = adjust;
            }
            {
                String lipsTilt = ReshapeListView.this.context.getResources().getString(2131755362);
                FaceAdjustItem adjust = new FaceAdjustItem(lipsTilt, AppHelper.decodeString("", ""), 2131231124, false, AdjustMode.LIPS_TILT);
                adjusts3[8] = adjust;
            }
            group3 = new AdjustGroup(TaskModify3, 2, adjusts3);
        }
        groups.add(group3);

        AdjustGroup group4;
        {
            String TaskModify4 = AppHelper.decodeString("", "");
            context.getString(2131755534);
            FaceAdjustItem[] adjusts4 = new FaceAdjustItem[7];
            {
                String noseSize = ReshapeListView.this.context.getResources().getString(2131755421);
                FaceAdjustItem adjust = new FaceAdjustItem(noseSize, AppHelper.decodeString("", ""), 2131231148, true, AdjustMode.NOSE_SIZE);
                adjusts4[0] = adjust;
            }
            {
                String noseWing = ReshapeListView.this.context.getResources().getString(2131755423);
                FaceAdjustItem adjust = new FaceAdjustItem(noseWing, AppHelper.decodeString("", ""), 2131231150, true, AdjustMode.NOSE_WING);
                adjusts4[1] = adjust;
            }
            {
                String noseTipSize = ReshapeListView.this.context.getResources().getString(2131755422);
                FaceAdjustItem adjust = new FaceAdjustItem(noseTipSize, AppHelper.decodeString("", ""), 2131231149, true, AdjustMode.NOSETIP_SIZE);
                adjusts4[2] = adjust;
            }
            {
                String noseLift = ReshapeListView.this.context.getResources().getString(2131755418);
                FaceAdjustItem adjust = new FaceAdjustItem(noseLift, AppHelper.decodeString("", ""), 2131231145, false, AdjustMode.NOSE_LIFT);
                adjusts4[3] = adjust;
            }
            {
                String noseBridge = ReshapeListView.this.context.getResources().getString(2131755417);
                FaceAdjustItem adjust = new FaceAdjustItem(noseBridge, AppHelper.decodeString("", ""), 2131231144, true, AdjustMode.NOSE_BRIDGE);
                adjusts4[4] = adjust;
            }
            {
                String noseRoot = ReshapeListView.this.context.getResources().getString(2131755420);
                FaceAdjustItem adjust = new FaceAdjustItem(noseRoot, AppHelper.decodeString("", ""), 2131231147, true, AdjustMode.NOSE_ROOT);
                adjusts4[5] = adjust;
            }
            {
                String noseSize2 = ReshapeListView.this.context.getResources().getString(2131755419);
                FaceAdjustItem adjust = new FaceAdjustItem(noseSize2, AppHelper.decodeString("", ""), 2131231146, false, AdjustMode.NOSE_SIZE);
                adjusts4[6] = adjust;
            }
            group4 = new AdjustGroup(TaskModify4, 3, adjusts4);
        }
        groups.add(group4);

        AdjustGroup group5;
        {
            String TaskModify5 = AppHelper.decodeString("", "");
            context.getString(2131755531);
            FaceAdjustItem[] adjusts5 = new FaceAdjustItem[5];
            {
                String eyebrowWidth = ReshapeListView.this.context.getResources().getString(2131755175);
                FaceAdjustItem adjust = new FaceAdjustItem(eyebrowWidth, AppHelper.decodeString("", ""), 2131231097, false, AdjustMode.EYEBROW_WIDTH);
                adjusts5[0] = adjust;
            }
            {
                String eyebrowDistance = ReshapeListView.this.context.getResources().getString(2131755172);
                FaceAdjustItem adjust = new FaceAdjustItem(eyebrowDistance, AppHelper.decodeString("", ""), 2131231094, true, AdjustMode.EYEBROW_DISTANCE);
                adjusts5[1] = adjust;
            }
            {
                String eyebrowLift = ReshapeListView.this.context.getResources().getString(2131755174);
                FaceAdjustItem adjust = new FaceAdjustItem(eyebrowLift, AppHelper.decodeString("", ""), 2131231096, true, AdjustMode.EYEBROW_LIFT);
                adjusts5[2] = adjust;
            }
            {
                String eyebrowTilt = ReshapeListView.this.context.getResources().getString(2131755176);
                FaceAdjustItem adjust = new FaceAdjustItem(eyebrowTilt, AppHelper.decodeString("", ""), 2131231098, true, AdjustMode.EYEBROW_TILT);
                adjusts5[3] = adjust;
            }
            {
                String eyebrowLength = ReshapeListView.this.context.getResources().getString(2131755173);
                FaceAdjustItem adjust = new FaceAdjustItem(eyebrowLength, AppHelper.decodeString("", ""), 2131231095, false, AdjustMode.EYEBROW_LENGTH);
                adjusts5[4] = adjust;
            }
            group5 = new AdjustGroup(TaskModify5, 4, adjusts5);
        }
        groups.add(group5);

        // Build the adapter items from the group shown by this tab
        ArrayList<FaceItem> beans = new ArrayList<>();
        AdjustGroup current = groups.get(this.getTabIndex());
        for (FaceAdjustItem faceAdjustItem : current.items) {
            FaceItem faceItem = new FaceItem();
            faceItem.groupKey = current.key;
            faceItem.flagged = faceAdjustItem.flagged;
            faceItem.groupIndex = current.index;
            faceItem.key = faceAdjustItem.key;
            faceItem.title = faceAdjustItem.title;
            faceItem.iconRes = faceAdjustItem.iconRes;
            beans.add(faceItem);
        }
        this.adapter.submitList(beans);
        if (this.getTabIndex() == 0) {
            FaceItemAdapter fragment = this.adapter;
            int oldPosition = fragment.selectedPosition;
            if (oldPosition != 0) {
                fragment.selectedPosition = 0;
                if (oldPosition != -1) {
                    fragment.notifyItemChanged(oldPosition);
                }
                fragment.notifyItemChanged(fragment.selectedPosition);
            }
        }

    }

    public int getTabIndex() {
        return getViewPosition() - 2;
    }

    /** The panel's place among the face tabs: the 3D face and ratio tabs come before the five lists (0-4 above). */
    public int getViewPosition() {
        return 2;
    }

    public List<FaceItem> getReshapeBeans() {
        return this.adapter.reshapeBeans;
    }

    public final boolean hasAdjusted() {
        int size = this.adapter.getItemCount();

        for (int index = 0; index < size; ++index) {
            FaceItem item = (FaceItem) this.adapter.getItem(index);
            if (item != null && item.adjusted) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onItemClick(int position) {
        if (position != -1) {
            FaceItem faceItemBtn = (FaceItem) this.adapter.getItem(position);
            setSelectedPosition(position);
            if (this.clickListener != null) {
                this.clickListener.onFaceItemClick(getTabIndex(), position, faceItemBtn);
            }
        }
    }

    public int getSelectedPosition() {
        return adapter.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        FaceItemAdapter fragment = adapter;
        int previous = fragment.selectedPosition;
        if (previous != position) {
            fragment.selectedPosition = position;

            if (previous != -1) {
                fragment.notifyItemChanged(previous);
            }

            fragment.notifyItemChanged(fragment.selectedPosition);
        }
    }

    public void setFaceItemClickListener(FaceItemClickListener listener) {
        this.clickListener = listener;
    }
}
