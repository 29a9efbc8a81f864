/*
 * Contact makeup panel on MakeUpBaseView that adds only the contact item list and the fixed view
 * position 9. That position is unique among the makeup panels here, which use 0 to 9.
 */
package faceapp.photoeditor.face.photoproc.makeup;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import unnamed.MakeUpBaseView;
import unnamed.MakeUpDataProvider;
import unnamed.MakeUpItem;

public class ContactView extends MakeUpBaseView {

    public ContactView(Context context) {
        this(context, null);
    }

    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<MakeUpItem> getMakeUpData() {
        // Looked up through MakeUpDataProvider.getData() on every call; this view keeps no
        // reference to the list.
        return MakeUpDataProvider.getData().contactItems;
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getViewPosition() {
        return 9;
    }
}
