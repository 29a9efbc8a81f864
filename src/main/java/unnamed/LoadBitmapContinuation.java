package unnamed;

import faceapp.photoeditor.face.activity.cutout.CutoutEditActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Where the cut-out screen's loading of its photo (CutoutEditActivity.loadSourceBitmap) goes on after a suspension: its step and the last result. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LoadBitmapContinuation extends ContinuationImpl {
    private final CutoutEditActivity activity;
    public int label;
    public Object result;

    public LoadBitmapContinuation(CutoutEditActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return activity.loadSourceBitmap(this);
    }
}
