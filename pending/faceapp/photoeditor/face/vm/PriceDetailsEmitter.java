/*
 * Maps each product-details value from the upstream flow into a triple of price strings and passes
 * it to the wrapped collector. For non-null details, the triple holds the base price from one
 * OfferUtils.findOffer lookup, then the offer prices from two more lookups with fixed extra
 * strings. A null value instead repeats one price read from PriceStore. The only suspension point
 * is the downstream emit, and EmitContinuation carries the call's state across it.
 */
package faceapp.photoeditor.face.vm;

import ag.StringDecoder;

import com.android.billingclient.api.j_2;

import dg.FlowCollector;

import gf.Triple;
import gf.Unit;

import kf.Continuation;

import lf.CoroutineSingletons;

import mf.ContinuationImpl;
import mf.DebugMetadata;

import b8.ResultKt;

import oc.PriceStore;

import z7.OfferInfo;
import z7.OfferUtils;

public final class PriceDetailsEmitter<T> implements FlowCollector {
    public final FlowCollector collector;

    public PriceDetailsEmitter(FlowCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // label is 0 on the first call and 1 once the downstream emit has started; result carries
        // the value passed back on resume.
        @DebugMetadata(c = "faceapp.photoeditor.face.vm.PortraitSubsProViewModel$special$$inlined$map$3$2", f = "PortraitSubsProViewModel.kt", l = 223, m = "emit")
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
                return PriceDetailsEmitter.this.emit(null, this);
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
        // Label 1 means the triple was already emitted, so only a failure in result is rethrown;
        // any other nonzero label is an impossible state.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("EGEYbFJ0BiBJcgJzE20KJ0diVGZdcjogU2kLdhxrESdTdx10GiAKbxxvEnQPbmU=", "testflag"));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            j_2 details = (j_2) value;
            Triple triple;
            if (details != null) {
                // Only this lookup's basePrice is used; if it finds nothing, the base price is the
                // empty string, and the two slots below can inherit that.
                OfferInfo offerDetails = OfferUtils.findOffer(details, StringDecoder.decode("BWkELQtlCHICeQ==", "testflag"), null);
                OfferInfo firstOffer = OfferUtils.findOffer(details, StringDecoder.decode("BWkELQtlCHICeQ==", "testflag"), StringDecoder.decode("QTBZZBtzCm8bbnQ=", "testflag"));
                OfferInfo secondOffer = OfferUtils.findOffer(details, StringDecoder.decode("BWkELQtlCHICeQ==", "testflag"), StringDecoder.decode("RjBZZBtzCm8bbnQ=", "testflag"));
                String basePrice;
                if (offerDetails != null) {
                    basePrice = offerDetails.basePrice;
                } else {
                    basePrice = "";
                }
                // Missing offers fall back to the base price
                String firstPrice;
                // An offer that is found but has a null offerPrice also falls back. For example,
                // if the first lookup fails and the second returns an offer price, the triple is
                // (base, base, offer price).
                if (firstOffer == null || (firstPrice = firstOffer.offerPrice) == null) {
                    firstPrice = basePrice;
                }
                String secondPrice;
                if (secondOffer == null || (secondPrice = secondOffer.offerPrice) == null) {
                    secondPrice = basePrice;
                }
                // The slots are always base, first and second, in that order.
                triple = new Triple<>(basePrice, firstPrice, secondPrice);
            } else {
                // Unlike the monthly and yearly emitters, this path only reads PriceStore and
                // never writes to it.
                String productId = StringDecoder.decode("FWEXZQJpCi4ecgguH2UOcgt5", "testflag");
                String defaultPrice = StringDecoder.decode("VzRNLks5", "testflag");
                String price = PriceStore.getPrice(productId, defaultPrice);
                triple = new Triple<>(price, price, price);
            }
            // Set before emitting, so a suspended downstream emit resumes in the label-1 branch
            // and the triple is not built twice.
            continuation.label = 1;
            if (this.collector.emit(triple, continuation) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
