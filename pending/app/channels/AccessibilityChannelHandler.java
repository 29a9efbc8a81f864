package app.channels;

import app.bridge.MessageBridge;
import app.common.BinaryMessageCodec;
import app.common.MessageChannel;
import app.common.ReplyCallback;

public final class AccessibilityChannelHandler {

    public AccessibilityChannelHandler(MessageBridge messenger) {

        MessageChannel.Listener<Object> messageHandler = new MessageChannel.Listener<Object>() {
            @Override
            public final void onMessage(Object message, ReplyCallback reply) {
                reply.reply(null);
            }
        };

        (new MessageChannel<>(messenger, "flutter/accessibility",
                BinaryMessageCodec.INSTANCE, null))
                .setMessageHandler(messageHandler);
    }
}
