/*
 * Turns each product-details value from an upstream flow into a (formatted price, per-month price)
 * pair for the yearly product and passes it to the wrapped collector. It scans every phase of
 * every offer and keeps the smallest qualifying price. If a price is found, its currency and
 * micros are cached in PriceStore before formatYearlyPrice builds the pair; otherwise
 * loadYearlyPrice supplies the cached pair. The only suspension point is the downstream emit, and
 * EmitContinuation carries the call's state across it.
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

import java.util.ArrayList;
import java.util.Iterator;

public final class YearlyPurchaseEmitter<T> implements FlowCollector {
    public final FlowCollector collector;
    public final PortraitSubsProViewModel viewModel;

    public YearlyPurchaseEmitter(FlowCollector collector, PortraitSubsProViewModel viewModel) {
        this.collector = collector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // label is 0 on the first call and 1 once the downstream emit has started; result carries
        // the value passed back on resume.
        @DebugMetadata(c = "faceapp.photoeditor.face.vm.PortraitSubsProViewModel$special$$inlined$map$2$2", f = "PortraitSubsProViewModel.kt", l = 223, m = "emit")
        final class EmitContinuation extends ContinuationImpl {
            public Object result;
            public int label;

            public EmitContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                this.result = obj;
                this.label |= 0x80000000;
                return YearlyPurchaseEmitter.this.emit(null, this);
            }
        }

        EmitContinuation continuation;
        // Reuse the continuation when this call resumes after a suspension
        reuse: {
            if (completion instanceof EmitContinuation) {
                continuation = (EmitContinuation) completion;
                int label = continuation.label;
                if ((label & 0x80000000) != 0) {
                    // Clears the high bit set by invokeSuspend, so label holds only the step
                    // number.
                    continuation.label = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            continuation = new EmitContinuation(completion);
        }
        Object result = continuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = continuation.label;
        // Label 1 means the pair was already emitted, so only a failure in result is rethrown; any
        // other nonzero label is an impossible state.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("EGEYbFJ0BiBJcgJzE20KJ0diVGZdcjogU2kLdhxrESdTdx10GiAKbxxvEnQPbmU=", "testflag"));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            j_2 details = (j_2) value;
            // Starting at Long.MAX_VALUE means any phase of at least 1 micro can win. If none
            // does, price stays there and currency stays null.
            long price = Long.MAX_VALUE;
            String formattedPrice = "";
            String currency = null;
            if (details != null) {
                Iterable offers = details.h;
                // Null details or a null offer collection skip the scan, which leads to the cached
                // fallback below.
                if (offers != null) {
                    StringDecoder.decode("AHUWcxFyAHAaaQhuKWYJZRVEVHRTaTNz", "testflag");
                    Iterator iterator = offers.iterator();
                    while (iterator.hasNext()) {
                        // Keep the cheapest phase with recurrence mode 1
                        for (j_2.b_2 phase : (ArrayList<j_2.b_2>) ((j_2.d_2) iterator.next()).d.a) {
                            long micros = phase.b;
                            // Phases below 1 micro are skipped, and the strict comparison keeps
                            // the first of equal prices. For example, phases of 0, 29,990,000,
                            // 19,990,000 (e not 1) and 24,990,000 end with 24,990,000.
                            if (1L <= micros && micros < price && phase.e == 1) {
                                formattedPrice = phase.a;
                                currency = phase.c;
                                price = micros;
                            }
                        }
                    }
                }
            }
            PortraitSubsProViewModel model = this.viewModel;
            Pair yearlyPrice;
            // All three conditions must hold. A scan that matched nothing fails on the null
            // currency, so no bad values reach PriceStore.
            if (price > 0L && currency != null && !TextUtils.isEmpty(formattedPrice)) {
                // These cached values are what loadYearlyPrice reads back when later details have
                // no qualifying phase.
                PriceStore.put((Preferences.Key) PriceStore.Keys.yearlyCurrencyKey.getValue(), currency);
                PriceStore.put((Preferences.Key) PriceStore.Keys.yearlyMicrosKey.getValue(), Long.valueOf(price));
                yearlyPrice = new Pair<>(formattedPrice, model.formatYearlyPrice(price, currency));
            } else {
                yearlyPrice = model.loadYearlyPrice();
            }
            // Set before emitting, so a suspended downstream emit resumes in the label-1 branch
            // and the scan is not repeated.
            continuation.label = 1;
            if (this.collector.emit(yearlyPrice, continuation) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
