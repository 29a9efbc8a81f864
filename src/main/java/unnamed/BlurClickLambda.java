package unnamed;

import android.content.Context;

import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

import kotlin.Unit;

/** 0: a blur option of the panel was chosen (EditSuperTools.onBlurOptionClick with its index). */
public final class BlurClickLambda implements IntCallback {
    private final EditSuperTools tools;
    private final Context context;
    private final byte kind;

    public BlurClickLambda(EditSuperTools tools, Context context, byte kind) {
        this.tools = tools;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object index) {
        if (kind == 0) {
            EditSuperTools.onBlurOptionClick(tools, context, (Integer) index);
        }
        return Unit.INSTANCE;
    }
}
