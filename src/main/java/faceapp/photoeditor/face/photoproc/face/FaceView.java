/*
 * Reshape panel that adds only the fixed view position 2 to ReshapeListView; the face panels here
 * use 0 to 6, one each.
 */
package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.reshape.ReshapeListView;

// 脸型
public class FaceView extends ReshapeListView {
    public FaceView(Context context) {
        super(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getViewPosition() {
        return 2;
    }
}
