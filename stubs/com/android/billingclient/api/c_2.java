// Stand-in for Play Billing's BillingClientImpl (R8 name c_2). Its service is the in-process PlayStoreStandIn, bound
// from the start (a = 2); a = state, b = library version, e = context, f = logger, h = connection, l/p = features.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class c_2 extends BillingClient {
    public volatile int a = 2;
    public final String b = "7.0.0";
    public final Context e;
    public final Object f = new D_2();
    public ServiceConnection h;
    public final boolean l = true;
    public final boolean p = true;
    final PurchasesUpdatedListener updatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public c_2(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.updatedListener = listener;
    }

    /** isReady */
    public boolean n() {
        return a == 2;
    }

    /** queryPurchasesAsync */
    public void o(n_2 params, PurchasesResponseListener listener) {
        if (!n()) {
            handler.post(() -> listener.onQueryPurchasesResponse(C_2.j, new ArrayList<>()));
            return;
        }
        t(() -> {
            f_2 ok = C_2.i;
            java.util.List<Purchase> owned = PlayStoreStandIn.owned(params.a);
            handler.post(() -> listener.onQueryPurchasesResponse(ok, owned));
            return null;
        }, 30000L, () -> listener.onQueryPurchasesResponse(C_2.k, new ArrayList<>()), handler);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        o(params, listener);
    }

    /** The handler that callbacks are posted to. */
    public Handler p() {
        return handler;
    }

    /** The result to report when a call could not be scheduled. */
    public f_2 r() {
        return a == 0 || a == 3 ? C_2.j : C_2.l;
    }

    /** Runs the call on the service thread; the timeout runs on the handler if it has not finished by then. */
    public <T> Future<T> t(Callable<T> call, long timeoutMs, Runnable onTimeout, Handler callbackHandler) {
        Future<T> future = executor.submit(call);
        callbackHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, (long) (timeoutMs * 0.95));
        return future;
    }

    /** The store's purchase screen is not here: the flow ends at once, not paid. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!n()) return C_2.j;
        f_2 notPaid = new f_2(BillingResponseCode.USER_CANCELED, "Stand-in store: no payment was made.");
        handler.post(() -> updatedListener.onPurchasesUpdated(notPaid, null));
        return C_2.i;
    }
}
