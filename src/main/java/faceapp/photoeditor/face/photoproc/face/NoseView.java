/*
 * Reshape panel that adds only the fixed view position 5 to ReshapeListView; the face panels here
 * use 0 to 6, one each.
 */
package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.reshape.ReshapeListView;

public class NoseView extends ReshapeListView {

    public NoseView(Context context) {
        super(context, null);
    }

    public NoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getViewPosition() {
        return 5;
    }
}
