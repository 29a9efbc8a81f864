/*
 * A one-shot coroutine body for the editor tool bar. With kind 9 it opens function 11 through the
 * tool bar unless a FilterFragment is already showing; every other kind does nothing. It returns
 * Unit without suspending.
 */
package unnamed;

import app.imageedit.FilterFragment;

import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** 9: the filter tab is chosen: the filter page opens unless it is already there. */
public final class TabSwitchCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EditSuperTools tools;
    private final ImageEditNewActivity activity;
    private final byte kind;

    public TabSwitchCoroutine(EditSuperTools tools, ImageEditNewActivity activity, Continuation<?> completion, byte kind) {
        this.tools = tools;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // For example, kind 9 while the filter page is already up does nothing, so the page is not
        // opened a second time.
        if (kind == 9 && !FragmentUtils.isShowing(activity, FilterFragment.class)) {
            tools.openFunction(11, activity);
        }
        return Unit.INSTANCE;
    }
}
