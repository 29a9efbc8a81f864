package app.channels;

import java.util.HashMap;

import app.bridge.MessageBridge;
import app.call.MethodInvocation;
import app.common.BinaryMethodCodec;
import app.common.CallResult;
import app.common.MethodCallChannel;
import app.inject.ServiceLocator;

public final class DeferredComponentHandler {

    public DeferredComponentHandler(MessageBridge messenger) {

        MethodCallChannel.CallHandler methodHandler = new MethodCallChannel.CallHandler() {
            @Override
            public final void onMethodCall(MethodInvocation call, CallResult result) {
                // calls on this channel are ignored
            }
        };

        new MethodCallChannel(messenger,
                "flutter/deferredcomponent",
                BinaryMethodCodec.INSTANCE)
                .setMethodCallHandler(methodHandler);

        ServiceLocator.getInstance();

        new HashMap<>();
    }
}
