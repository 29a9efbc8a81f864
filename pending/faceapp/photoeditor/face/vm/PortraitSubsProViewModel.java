/*
 * Exposes subscription prices as state flows of price pairs: the store's formatted price and a
 * derived per-period price, for one configured product and one fixed yearly product. The
 * constructor registers and queries product details through BillingManager. It then wraps
 * BillingManager.flowFor results in MonthlyPurchaseFlow and YearlyPurchaseFlow, whose emitters
 * call back into the format and load methods here. Prices the emitters cache in PriceStore are
 * read back by loadMonthlyPrice and loadYearlyPrice. Those load methods also give each state flow
 * its value before any details arrive.
 */
package faceapp.photoeditor.face.vm;

import ag.CoroutineScope;
import ag.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import b1.Preferences;

import com.android.billingclient.api.o0_2;

import dg.Flow;
import dg.StateFlow;
import dg.StateFlowImpl;

import gf.Pair;
import gf.Triple;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import o4.Logger;

import u4.Callback;

import zf.StringsKt;

import cd.BillingManager;
import c0.ProductRepository;
import oc.PriceStore;

public final class PortraitSubsProViewModel extends BaseViewModel {
    /**
     * Returned by formatYearlyPrice whenever it cannot compute a per-month price.
     */
    public static final String yearlyFallbackPrice;
    /**
     * Passed as the default to PriceStore.getPrice for the fixed yearly product, both in
     * loadYearlyPrice and for the details flow's initial triple.
     */
    public static final String priceKey;
    /**
     * Returned by formatMonthlyPrice when it cannot compute a price, and used as the stored-price
     * default in loadMonthlyPrice.
     */
    public static final String monthlyFallbackPrice;

    public final String productId;
    /**
     * Number of periods formatMonthlyPrice splits the monthly product's price across; zero or less
     * makes that method return the fallback.
     */
    public final int periodCount;
    /**
     * Starts at loadMonthlyPrice() and then follows each mapped details value from the configured
     * product's flow.
     */
    public final StateFlow monthlyPriceFlow;
    public final StateFlow yearlyPriceFlow;

    static {
        StringDecoder.decode("VzFGLks5", "testflag");
        yearlyFallbackPrice = StringDecoder.decode("VzRaMTc=", "testflag");
        priceKey = StringDecoder.decode("VzRNLks5", "testflag");
        monthlyFallbackPrice = StringDecoder.decode("VzFaMA==", "testflag");
    }

    public PortraitSubsProViewModel(Application application, String productId, int periodCount) {
        super(application);
        StringDecoder.decode("EnAEbBtjCHQHb24=", "testflag");
        StringDecoder.decode("EXUNSWQ=", "testflag");
        // Both fields must be set before the stateIn calls below, because loadMonthlyPrice and the
        // monthly emitter read them.
        this.productId = productId;
        this.periodCount = periodCount;
        StringDecoder.decode("EXUNSWQ=", "testflag");
        StringDecoder.decode("A3IbZAdjHUlk", "testflag");
        // Register a details flow for this product before querying it
        StateFlowImpl detailsFlow = new StateFlowImpl<>(ProductRepository.EMPTY);
        HashMap flows = BillingManager.productDetailsFlows;
        // An existing entry is kept, so a repeated product id does not replace the flow already
        // registered for it.
        if (!flows.containsKey(productId)) {
            flows.put(productId, detailsFlow);
        }
        String type = StringDecoder.decode("Gm4VcHA=", "testflag");
        List productIds = ProductRepository.listOf(productId);
        Callback callback = BillingManager.productDetailsCallback;
        // The query's results come back through BillingManager.productDetailsCallback, which is
        // passed along with the product list.
        BillingManager.client.queryProductDetails(type, productIds, callback);
        BillingManager.connect();
        Flow productFlow = BillingManager.flowFor(productId);
        // The initial value comes from cached prices, so the flow holds a pair before billing has
        // answered.
        this.monthlyPriceFlow = StringDecoder.stateIn(new MonthlyPurchaseFlow(productFlow, this), o0_2.u(this), this.loadMonthlyPrice());
        // This flow follows a fixed product id rather than productId, so the yearly price does not
        // depend on how the model was created.
        Flow yearlyFlow = BillingManager.flowFor(StringDecoder.decode("FWEXZQJpCi4ecgguH2UOcgt5", "testflag"));
        this.yearlyPriceFlow = StringDecoder.stateIn(new YearlyPurchaseFlow(yearlyFlow, this), o0_2.u(this), this.loadYearlyPrice());
        Flow detailsProductFlow = BillingManager.flowFor(StringDecoder.decode("FWEXZQJpCi4YaRcuH2UOcgt5", "testflag"));
        PriceDetailsFlow priceDetailsFlow = new PriceDetailsFlow(detailsProductFlow);
        CoroutineScope scope = o0_2.u(this);
        String detailsProductId = StringDecoder.decode("FWEXZQJpCi4YaRcuH2UOcgt5", "testflag");
        // Until details for that product arrive, all three slots of the initial triple hold the
        // same stored price.
        String defPrice = PriceStore.getPrice(detailsProductId, priceKey);
        StringDecoder.stateIn(priceDetailsFlow, scope, new Triple<>(defPrice, defPrice, defPrice));
    }

    /**
     * Rebuilds the monthly pair from PriceStore: the stored price text for productId, plus a
     * per-period price from the cached micros and currency. With nothing cached, micros is -1 and
     * currency is empty, so the second item is monthlyFallbackPrice.
     */
    public final Pair<String, String> loadMonthlyPrice() {
        String price = PriceStore.getPrice(this.productId, monthlyFallbackPrice);
        Logger.log(6, StringDecoder.decode("FGUARBdmCHUCdD5lB3I/cg5jVFBTaXI=", "testflag"), "yearPrice=".concat(price));
        long micros = PriceStore.getLong((Preferences.Key) PriceStore.Keys.monthlyMicrosKey.getValue(), -1L);
        String currency = PriceStore.getString((Preferences.Key) PriceStore.Keys.monthlyCurrencyKey.getValue(), "");
        return new Pair<>(price, this.formatMonthlyPrice(micros, currency));
    }

    /**
     * Works like loadMonthlyPrice, but for the fixed yearly product and its own cached micros and
     * currency keys, with the second item from formatYearlyPrice.
     */
    public final Pair<String, String> loadYearlyPrice() {
        String productId = StringDecoder.decode("FWEXZQJpCi4ecgguH2UOcgt5", "testflag");
        String price = PriceStore.getPrice(productId, priceKey);
        Logger.log(6, StringDecoder.decode("FGUARBdmCHUCdD5lB3I/cg5jVFBTaXI=", "testflag"), "yearPrice=".concat(price));
        long micros = PriceStore.getLong((Preferences.Key) PriceStore.Keys.yearlyMicrosKey.getValue(), -1L);
        String currency = PriceStore.getString((Preferences.Key) PriceStore.Keys.yearlyCurrencyKey.getValue(), "");
        return new Pair<>(price, this.formatYearlyPrice(micros, currency));
    }

    @SuppressLint({"DefaultLocale"})
    public final String formatMonthlyPrice(long microsPrice, String currency) {
        // An empty currency, negative micros or a non-positive periodCount all end at
        // monthlyFallbackPrice; zero micros is still formatted.
        if (!TextUtils.isEmpty(currency)) {
            if (microsPrice >= (long) 0) {
                int n = periodCount;
                if (n > 0) {
                    // periodCount is known to be positive here, so this division never divides by
                    // zero.
                    float price = (float) microsPrice / 1.0E6f / (float) n;
                    String sprice = String.format(Locale.ENGLISH, StringDecoder.decode("VnM=", "testflag"), Arrays.copyOf(new Object[]{Float.valueOf(price)}, 1));

                    try {
                        // Digits after the decimal point decide the output format
                        int index = StringsKt.indexOf(sprice, StringDecoder.decode("Lg==", "testflag"), 0, false, 6) + 1;
                        String pricePost = sprice.substring(index);
                        // A tail of two or more characters uses the first format. A one-character
                        // tail that differs from the compared string uses the second format. The
                        // remaining case casts price to int and drops the fraction.
                        if (pricePost.length() >= 2) {
                            return String.format(StringDecoder.decode("VnNRLkBm", "testflag"), Arrays.copyOf(new Object[]{currency, Float.valueOf(price)}, 2));
                        } else if (!TextUtils.equals(pricePost, StringDecoder.decode("MA==", "testflag"))) {
                            return String.format(StringDecoder.decode("VnNRLkNm", "testflag"), Arrays.copyOf(new Object[]{currency, Float.valueOf(price)}, 2));
                        } else {
                            String monthsPrice = String.format(StringDecoder.decode("VnNRZA==", "testflag"), Arrays.copyOf(new Object[]{currency, Integer.valueOf((int) price)}, 2));
                            return monthsPrice;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return String.format(StringDecoder.decode("VnNRLkBm", "testflag"), Arrays.copyOf(new Object[]{currency, Float.valueOf(price)}, 2));
                    }
                }
            }
        }
        return monthlyFallbackPrice;
    }

    @SuppressLint({"DefaultLocale"})
    public final String formatYearlyPrice(long microsPrice, String currency) {
        // An empty currency or negative micros returns yearlyFallbackPrice, and no period count is
        // involved here.
        if (!TextUtils.isEmpty(currency)) {
            if (microsPrice >= (long) 0) {
                float price = (float) microsPrice / 1.0E6f / 12.0F;
                String sprice = String.format(Locale.ENGLISH, StringDecoder.decode("VnM=", "testflag"), Arrays.copyOf(new Object[]{Float.valueOf(price)}, 1));

                try {
                    // Digits after the decimal point decide the output format
                    int index = StringsKt.indexOf(sprice, StringDecoder.decode("Lg==", "testflag"), 0, false, 6) + 1;
                    String pricePost = sprice.substring(index);
                    if (pricePost.length() >= 2) {
                        return String.format(StringDecoder.decode("VnNRLkBm", "testflag"), Arrays.copyOf(new Object[]{currency, Float.valueOf(price)}, 2));
                    } else if (!TextUtils.equals(pricePost, StringDecoder.decode("MA==", "testflag"))) {
                        return String.format(StringDecoder.decode("VnNRLkNm", "testflag"), Arrays.copyOf(new Object[]{currency, Float.valueOf(price)}, 2));
                    } else {
                        String monthsPrice = String.format(StringDecoder.decode("VnNRZA==", "testflag"), Arrays.copyOf(new Object[]{currency, Integer.valueOf((int) price)}, 2));
                        return monthsPrice;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return String.format(StringDecoder.decode("VnNRLkBm", "testflag"), Arrays.copyOf(new Object[]{currency, Float.valueOf(price)}, 2));
                }
            }
        }
        return yearlyFallbackPrice;
    }

    /**
     * Lets a ViewModelProvider build the view model with the application, product id and period
     * count its constructor needs.
     */
    public static final class PortraitSubsProViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;
        public final String productId;
        public final int periodCount;

        public PortraitSubsProViewModelFactory(Application application, String productId, int periodCount) {
            StringDecoder.decode("EnAEbBtjCHQHb24=", "testflag");
            StringDecoder.decode("EXUNSWQ=", "testflag");
            this.application = application;
            this.productId = productId;
            this.periodCount = periodCount;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            StringDecoder.decode("Hm8QZR5DBWEdcw==", "testflag");
            return (T) new PortraitSubsProViewModel(this.application, this.productId, this.periodCount);
        }
    }
}
