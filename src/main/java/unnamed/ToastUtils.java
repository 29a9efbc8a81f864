package unnamed;

/** Short messages to the user: ToastHelper's. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(int duration, String text) {
        ToastHelper.show(duration, text);
    }
}
