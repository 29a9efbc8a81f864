/*
 * Stores the suspended state of downloadPortraitModel between resumptions: the value it is resumed
 * with, the label word and the LoadModelUtils instance that owns the call.
 */
package app.bitmap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "faceapp.photoeditor.face.utils.LoadModelUtils", f = "LoadModelUtils.kt", l = 118, m = "downloadPortraitModel")
public final class DownloadPortraitModelContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LoadModelUtils owner;

    public DownloadPortraitModelContinuation(LoadModelUtils owner, Continuation<? super DownloadPortraitModelContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this continuation as resumed; unlike the body-model continuation,
        // this one re-enters through an instance call on owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.downloadPortraitModel(null, null, this);
    }
}
