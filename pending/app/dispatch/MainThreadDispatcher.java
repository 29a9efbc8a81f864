package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper(), new DispatchCallback());
    public boolean busy;

    /**
     * コールバックを実行します。実行中の場合や指定がある場合はメインスレッドのハンドラーに投稿します。
     *
     * @param filter 実行するコールバック。
     * @param immediate true の場合は常にハンドラーに投稿します。
     */
    public final synchronized void dispatch(SharpenFilter<?> filter, boolean immediate) {
        if (busy || immediate) {
            handler.obtainMessage(1, filter).sendToTarget();
        } else {
            busy = true;
            filter.release();
            busy = false;
        }
    }

    //ディスパッチ要求に応答し、フィルターコールバックを実行します。
    public static final class DispatchCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                SharpenFilter<?> callback = (SharpenFilter<?>) msg.obj;
                callback.release();
                return true;
            }
            return false;
        }
    }
}
