package unnamed;

import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Where the editor's loading of its photo (ImageEditNewActivity.loadBitmapSuspend) goes on after each suspension: its step, the last result and its argument. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SourceLoadContinuation extends ContinuationImpl {
    private final ImageEditNewActivity activity;
    public int label;
    public Object result;
    public boolean flag;

    public SourceLoadContinuation(ImageEditNewActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return activity.loadBitmapSuspend(this);
    }
}
