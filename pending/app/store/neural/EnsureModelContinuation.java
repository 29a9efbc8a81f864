/*
 * Stores the suspended state of CloudStoreRepository.ensureNeuralModelDownloaded between
 * resumptions, along with the repository that owns the call.
 */
package app.store.neural;

import app.model.NeuralModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "faceapp.photoeditor.face.appdata.store.CloudStoreRepository", f = "CloudStoreRepository.kt", l = 1338, m = "ensureNeuralModelDownloaded")
public final class EnsureModelContinuation extends ContinuationImpl {

    /**
     * model and flag are never written in this class, but they are kept on the continuation so the
     * resumed call can read them.
     */
    public NeuralModel model;
    public boolean flag;
    public Object result;
    public int label;
    public final CloudStoreRepository repository;

    public EnsureModelContinuation(CloudStoreRepository repository, Continuation<? super EnsureModelContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this continuation as resumed before the static
        // ensureNeuralModelDownloaded is re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return CloudStoreRepository.ensureNeuralModelDownloaded(this.repository, null, null, this);
    }
}
