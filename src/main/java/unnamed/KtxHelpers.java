package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Coroutine helpers of the tool bar. */
public final class KtxHelpers {
    private KtxHelpers() {
    }

    /** The compose view's content. */
    public static void setContent(androidx.compose.ui.platform.ComposeView view, ComposableLambdaHolder content) {
        Extensions.setContent(view, content);
    }

    /** launch(); bit 1 of defaultsMask: no context given, bit 2: the default start. */
    public static CoroutineJob launch(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaultsMask) {
        CoroutineContext ctx = (defaultsMask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return new CoroutineJob(BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block));
    }
}
