package unnamed;

import android.content.Context;

import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 0: the content of the tool bar's blur panel (EditSuperTools.blurPanelContent). */
public final class BlurContentLambda implements Function2<UiComposer, Integer, Unit> {
    private final EditSuperTools tools;
    private final Context context;
    private final byte kind;

    public BlurContentLambda(EditSuperTools tools, Context context, byte kind) {
        this.tools = tools;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke(UiComposer composer, Integer changed) {
        if (kind == 0) {
            EditSuperTools.blurPanelContent(tools, context, new ComposerHandle(composer.host), changed);
        }
        return Unit.INSTANCE;
    }
}
