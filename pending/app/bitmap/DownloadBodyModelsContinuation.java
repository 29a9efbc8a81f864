/*
 * Stores the suspended state of LoadModelUtils.downloadBodyModels between resumptions: the value
 * it is resumed with, the label word and the owning LoadModelUtils instance.
 */
package app.bitmap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "faceapp.photoeditor.face.utils.LoadModelUtils", f = "LoadModelUtils.kt", l = 160, m = "downloadBodyModels")
public final class DownloadBodyModelsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LoadModelUtils owner;

    public DownloadBodyModelsContinuation(LoadModelUtils owner, Continuation<? super DownloadBodyModelsContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, the Kotlin convention for telling
        // a re-entry from a fresh call, before the static downloadBodyModels is called again with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return LoadModelUtils.downloadBodyModels(this.owner, null, null, this);
    }
}
