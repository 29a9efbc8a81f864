// Stand-in for Firebase Cloud Messaging's entry point (i = the topics-subscriber task).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Task<TopicsSubscriber> i = Tasks.forResult(new TopicsSubscriber());

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }
}
