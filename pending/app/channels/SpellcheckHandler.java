package app.channels;

import app.bridge.MessageBridge;
import app.call.MethodInvocation;
import app.common.BinaryMethodCodec;
import app.common.CallResult;
import app.common.MethodCallChannel;

public final class SpellcheckHandler {

    public SpellcheckHandler(MessageBridge messenger) {
        MethodCallChannel.CallHandler methodHandler = new MethodCallChannel.CallHandler() {
            @Override
            public final void onMethodCall(MethodInvocation call, CallResult result) {
                // calls on this channel are ignored
            }
        };

        new MethodCallChannel(messenger,
                "flutter/spellcheck",
                BinaryMethodCodec.INSTANCE)
                .setMethodCallHandler(methodHandler);
    }
}
