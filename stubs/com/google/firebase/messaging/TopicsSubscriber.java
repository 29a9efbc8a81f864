// Stand-in for Firebase Cloud Messaging's topic subscriber: keeps this device's topics locally (no server).
package com.google.firebase.messaging;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TopicsSubscriber {
    private final Set<String> topics = ConcurrentHashMap.newKeySet();

    TopicsSubscriber() {}

    /**
     * No topic-name check here; the SDK rejects invalid topic names.
     */
    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i("FirebaseMessaging", "Subscribed to topic " + topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.i("FirebaseMessaging", "Unsubscribed from topic " + topic);
        return Tasks.forResult(null);
    }
}
