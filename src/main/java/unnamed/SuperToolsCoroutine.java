/*
 * A coroutine body for the editor's tool bar that does one of two UI steps picked by kind. Kind 0
 * shows the chat tip; any other value makes the tool items clickable again. It finishes in one
 * call without suspending, and the completion passed in is not kept.
 */
package unnamed;

import android.view.View;

import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The tool bar's jobs on the editor's scope: 0 shows the chat tip, 1 lets the tool items be clicked again. */
public final class SuperToolsCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EditSuperTools tools;
    private final ImageEditNewActivity activity;
    private final byte kind;

    public SuperToolsCoroutine(EditSuperTools tools, ImageEditNewActivity activity, Continuation<?> completion, byte kind) {
        this.tools = tools;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        if (kind == 0) {
            // The tip is shown only while the activity is not finishing and the tool bar is still
            // in a window, because the job may run after the screen has started to close.
            if (!activity.isFinishing() && tools.isAttachedToWindow()) {
                tools.binding.chatTipView.setVisibility(View.VISIBLE);
            }
        } else {
            // Every kind other than 0 lands here, for example 1.
            tools.clickEnabled = true;
        }
        return Unit.INSTANCE;
    }
}
