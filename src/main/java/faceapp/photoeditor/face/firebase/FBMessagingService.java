/*
 * Firebase Cloud Messaging service whose two callbacks only write to the log under one tag.
 */
package faceapp.photoeditor.face.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * 将推送消息和刷新后的令牌以Log信息输出日志
 */
public final class FBMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Log.d("MyFirebaseMsgService", "收到消息: " + message);
    }

    /**
     * Logged at error level, unlike messages, which are logged at debug level.
     */
    @Override
    public final void onNewToken(String token) {
        Log.e("MyFirebaseMsgService", "刷新后的令牌: ".concat(token));
    }
}
