// Stand-in for Play Billing's log-event builder (R8 name A_2): a(reason, operation, result) failure, b(operation) success.
package com.android.billingclient.api;

public final class A_2 {
    private A_2() {}

    public static String a(int reason, int operation, BillingResult result) {
        return "failure reason=" + reason + " op=" + operation + " " + result;
    }

    public static String b(int operation) {
        return "success op=" + operation;
    }
}
