/*
 * Callback with a three-string result method and a no-argument confirm method.
 */
package app.listener;

public interface ResultCallback {
    void onResult(String str, String str2, String str3);

    void onConfirm();
}
