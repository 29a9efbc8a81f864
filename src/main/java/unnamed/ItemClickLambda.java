/*
 * Forwards an adapter item click, with its adapter, view and position, to
 * EditSuperTools.onToolItemClick for the held tools. This happens only when the object was built
 * with kind 15; any other kind makes the click do nothing.
 */
package unnamed;

import android.view.View;

import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

/** A tool item's click: 15 opens the tool of the item (EditSuperTools.onToolItemClick). */
public final class ItemClickLambda {
    private final EditSuperTools tools;
    private final byte kind;

    public ItemClickLambda(EditSuperTools tools, byte kind) {
        this.tools = tools;
        this.kind = kind;
    }

    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        if (kind == 15) {
            EditSuperTools.onToolItemClick(tools, adapter, view, position);
        }
    }
}
