// Stand-in for the revenue-event reporter that R8 moved into the billing package (Event.reportRevenue): the
// report goes to the log, nowhere else.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class Event {
    private Event() {}

    public static void reportRevenue(Context context, Bundle revenue) {
        Log.i("Revenue", "ad revenue " + revenue);
    }
}
