/*
 * Reshape panel that adds only the fixed view position 4 to ReshapeListView; the face panels here
 * use 0 to 6, one each.
 */
package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.reshape.ReshapeListView;

public class LipsView extends ReshapeListView {

    public LipsView(Context context) {
        super(context, null);
    }

    public LipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getViewPosition() {
        return 4;
    }
}
