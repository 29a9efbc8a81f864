/*
 * Reshape panel that adds only the fixed view position 6 to ReshapeListView; the face panels here
 * use 0 to 6, one each.
 */
package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.reshape.ReshapeListView;

// 眉毛
public class EyeBrowsView extends ReshapeListView {

    public EyeBrowsView(Context context) {
        super(context, null);
    }

    public EyeBrowsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getViewPosition() {
        return 6;
    }
}
