/*
 * A one-shot layout listener: on the first layout change of its view, it unregisters itself and
 * posts a ViewPostAction of kind 6 for the held tools and that view.
 */
package unnamed;

import android.view.View;

import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

/** Once the magic AI tab is laid out, shows its guide. */
public final class LayoutChangeAction implements View.OnLayoutChangeListener {
    private final EditSuperTools tools;

    public LayoutChangeAction(EditSuperTools tools, byte kind) {
        this.tools = tools;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is removed before posting, so later layout passes cannot post the action
        // again.
        v.removeOnLayoutChangeListener(this);
        v.post(new ViewPostAction(tools, v, (byte) 6));
    }
}
