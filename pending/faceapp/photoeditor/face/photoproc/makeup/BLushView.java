/*
 * Blush makeup panel on MakeUpBaseView that adds only the blush item list and the fixed view
 * position 2. That position is unique among the makeup panels here, which use 0 to 9.
 */
package faceapp.photoeditor.face.photoproc.makeup;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import unnamed.MakeUpBaseView;
import unnamed.MakeUpDataProvider;
import unnamed.MakeUpItem;

public class BLushView extends MakeUpBaseView {

    public BLushView(Context context) {
        this(context, null);
    }

    public BLushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<MakeUpItem> getMakeUpData() {
        // Looked up through MakeUpDataProvider.getData() on every call; this view keeps no
        // reference to the list.
        return MakeUpDataProvider.getData().blushItems;
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getViewPosition() {
        return 2;
    }
}
