/*
 * Reshape panel that adds only the fixed view position 0 to ReshapeListView; the face panels here
 * use 0 to 6, one each.
 */
package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.reshape.ReshapeListView;

// 3d
public class Face3DView extends ReshapeListView {
    public Face3DView(Context context) {
        super(context, null);
    }

    public Face3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getViewPosition() {
        return 0;
    }
}
