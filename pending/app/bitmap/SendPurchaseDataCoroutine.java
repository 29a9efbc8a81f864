/*
 * Coroutine body that asks Firebase Analytics for a scheduled task and attaches a completion
 * listener carrying the purchase, amount and data captured at construction. It first lazily
 * creates the analytics executor under the FirebaseAnalytics class lock and submits a b_2 callable
 * to it. If scheduling throws, it logs a warning and falls back to a task built from the
 * exception. That way a task always exists for the PurchaseCompleteListener to be registered on.
 * The coroutine never suspends and returns Unit without waiting for the task.
 */
package app.bitmap;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import J2.e_2;
import J2.n_2;
import J2.o_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import p3.a_2;
import p3.b_2;

@DebugMetadata(c = "faceapp.photoeditor.face.utils.IapFbUtils$sendData2Server$1", f = "IapFbUtils.kt", l = {}, m = "invokeSuspend")
public final class SendPurchaseDataCoroutine extends SuspendLambda implements Function2 {

    // These three values are copied unchanged into every new instance made by create and into the
    // listener.
    public final Purchase purchase;
    public final float amount;
    public final String data;

    public SendPurchaseDataCoroutine(Purchase purchase, float amount, String data, Continuation<? super SendPurchaseDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.purchase = purchase;
        this.amount = amount;
        this.data = data;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each coroutine start needs its own instance, so a fresh one is made with the same
        // captured purchase, amount and data.
        return (Continuation<Unit>) (Continuation) new SendPurchaseDataCoroutine(this.purchase, this.amount, this.data, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendPurchaseDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);

        AppContext.INSTANCE.getClass();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.appContext);

        o_2 task;
        try {
            a_2 executorService;
            // The executor is created at most once, and the check and assignment happen under the
            // class lock. It is built with a 30-second time value and an ArrayBlockingQueue of at
            // most 100 tasks.
            synchronized (FirebaseAnalytics.class) {
                if (firebaseAnalytics.b == null) {
                    firebaseAnalytics.b = new a_2(0, 1, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue(100));
                }
                executorService = firebaseAnalytics.b;
            }
            b_2 callable = new b_2(firebaseAnalytics);
            task = Tasks.c(callable, executorService);
        } catch (RuntimeException e) {
            String message = "Failed to schedule task for getAppInstanceId";

            firebaseAnalytics.a.zzB(5, message, null, null, null);

            // Replacing the task here lets the listener below still be attached when scheduling
            // failed.
            task = Tasks.d(e);
        }

        Purchase currentPurchase = this.purchase;
        float currentAmount = this.amount;
        String currentData = this.data;

        PurchaseCompleteListener listener = new PurchaseCompleteListener(currentPurchase, currentAmount, currentData);
        n_2 executor = TaskExecutors.a;
        // The listener is wrapped with TaskExecutors.a as its executor and then added to the
        // task's b; w is called on the task afterwards.
        e_2 listenerTask = new e_2(executor, listener);

        task.b.a(listenerTask);
        task.w();

        return Unit.INSTANCE;
    }
}
