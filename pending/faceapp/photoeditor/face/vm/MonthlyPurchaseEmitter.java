/*
 * Turns each product-details value from an upstream flow into a (formatted price, per-period
 * price) pair for the monthly product and passes it to the wrapped collector. Usable details have
 * their currency and micros cached in PriceStore before the pair is built with
 * PortraitSubsProViewModel.formatMonthlyPrice. Missing or incomplete details fall back to
 * loadMonthlyPrice, which rebuilds the pair from those cached values. The only suspension point is
 * the downstream emit, and EmitContinuation carries the call's state across it.
 */
package faceapp.photoeditor.face.vm;

import ag.StringDecoder;

import android.text.TextUtils;

import com.android.billingclient.api.j_2;

import dg.FlowCollector;

import gf.Pair;
import gf.Unit;

import kf.Continuation;

import lf.CoroutineSingletons;

import mf.ContinuationImpl;
import mf.DebugMetadata;

import b8.ResultKt;

import oc.PriceStore;

import b1.Preferences;

public final class MonthlyPurchaseEmitter<T> implements FlowCollector {
    public final FlowCollector collector;
    public final PortraitSubsProViewModel viewModel;

    public MonthlyPurchaseEmitter(FlowCollector collector, PortraitSubsProViewModel viewModel) {
        this.collector = collector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // Holds one emit call's state across a suspension: result is the value passed back on
        // resume, and label is 0 before the downstream emit and 1 after it.
        @DebugMetadata(c = "faceapp.photoeditor.face.vm.PortraitSubsProViewModel$special$$inlined$map$1$2", f = "PortraitSubsProViewModel.kt", l = 223, m = "emit")
        final class EmitContinuation extends ContinuationImpl {
            public Object result;
            public int label;

            public EmitContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The high bit tells the re-entered emit that this continuation is resuming and
                // must be reused rather than wrapped in a new one.
                this.label |= 0x80000000;
                return MonthlyPurchaseEmitter.this.emit(null, this);
            }
        }

        EmitContinuation continuation;
        // Reuse the continuation when this call resumes after a suspension
        reuse: {
            if (completion instanceof EmitContinuation) {
                continuation = (EmitContinuation) completion;
                int label = continuation.label;
                if ((label & 0x80000000) != 0) {
                    // Subtracting Integer.MIN_VALUE clears that high bit, so label again holds
                    // only the step number, 0 or 1.
                    continuation.label = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            continuation = new EmitContinuation(completion);
        }
        Object result = continuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = continuation.label;
        // Label 1 means the downstream emit already ran, so only a failure in result is rethrown
        // before returning Unit. Any other nonzero label is an impossible state.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("EGEYbFJ0BiBJcgJzE20KJ0diVGZdcjogU2kLdhxrESdTdx10GiAKbxxvEnQPbmU=", "testflag"));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            j_2 details = (j_2) value;
            j_2.a_2 subscriptionOfferDetails;
            String formattedPrice;
            long micros;
            String currency;
            if (details != null && (subscriptionOfferDetails = details.a()) != null) {
                StringDecoder.decode("HG4RUAdyCmgPcwIuAG8dbQZ0RWVWUC1pF2U=", "testflag");
                formattedPrice = subscriptionOfferDetails.a;
                micros = subscriptionOfferDetails.b;
                currency = subscriptionOfferDetails.c;
            } else {
                // Long.MAX_VALUE together with a null currency makes the check below fail, so a
                // null value or a missing offer goes to the stored price.
                micros = Long.MAX_VALUE;
                formattedPrice = "";
                currency = null;
            }
            PortraitSubsProViewModel model = this.viewModel;
            Pair monthlyPrice;
            // Only a positive micros value, a non-null currency and non-empty price text are
            // accepted. For example, 9,990,000 micros with a currency and text are cached and then
            // split per period.
            if (micros > 0L && currency != null && !TextUtils.isEmpty(formattedPrice)) {
                // Caching currency and micros here is what lets loadMonthlyPrice rebuild the
                // per-period text later, when no usable details arrive.
                PriceStore.put((Preferences.Key) PriceStore.Keys.monthlyCurrencyKey.getValue(), currency);
                PriceStore.put((Preferences.Key) PriceStore.Keys.monthlyMicrosKey.getValue(), Long.valueOf(micros));
                monthlyPrice = new Pair<>(formattedPrice, model.formatMonthlyPrice(micros, currency));
            } else {
                monthlyPrice = model.loadMonthlyPrice();
            }
            // The label is set before the downstream emit so that, if that emit suspends, the
            // resumed call takes the label-1 branch instead of redoing the mapping.
            continuation.label = 1;
            if (this.collector.emit(monthlyPrice, continuation) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
