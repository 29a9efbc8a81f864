package app.channels;

import app.bridge.MessageBridge;
import app.call.MethodInvocation;
import app.common.CallResult;
import app.common.JsonCodec;
import app.common.MethodCallChannel;

public final class TextInputHandler {

    public TextInputHandler(MessageBridge messenger) {
        MethodCallChannel.CallHandler methodHandler = new MethodCallChannel.CallHandler() {
            @Override
            public final void onMethodCall(MethodInvocation call, CallResult result) {
                // calls on this channel are ignored
            }
        };

        new MethodCallChannel(messenger,
                "flutter/textinput",
                JsonCodec.INSTANCE)
                .setMethodCallHandler(methodHandler);
    }
}
