/*
 * Holds the suspended state of BlurFilter.emitData: invokeSuspend stores the resumed value, flags
 * label, and calls emitData again with this object so it continues where it stopped.
 */
package app.picker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "faceapp.photoeditor.face.repository.PickerRepository", f = "PickerRepository.kt", l = {210}, m = "emitData")
public final class EmitDataContinuation extends ContinuationImpl {
    public Object result;
    public final BlurFilter this$0;
    public int label;

    public EmitDataContinuation(BlurFilter blurFilter, Continuation<? super EmitDataContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = blurFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the re-entry as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return BlurFilter.emitData(this.this$0, null, null, this);
    }
}
