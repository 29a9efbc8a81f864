package app.channels;

import java.io.IOException;
import java.util.HashMap;

import app.bridge.MessageBridge;
import app.call.MethodInvocation;
import app.common.BinaryMethodCodec;
import app.common.CallResult;
import app.common.MessageTransport;
import app.common.MethodCallChannel;

public final class RestorationHandler {

    public final boolean enabled;

    public byte[] data;

    public RestorationHandler(MessageBridge messenger) {
        MethodCallChannel channel = new MethodCallChannel(messenger,
                "flutter/restoration",
                BinaryMethodCodec.INSTANCE);

        MethodCallChannel.CallHandler callHandler = new MethodCallChannel.CallHandler() {
            @Override
            public final void onMethodCall(MethodInvocation call, CallResult result) throws IOException {
                String method = (String) call.method;
                Object arguments = call.arguments;
                MessageTransport.Reply reply = result.reply;
                switch (method.hashCode()) {
                    case 102230:
                        if (method.equals("get")) {
                            RestorationHandler.this.getData(result);
                            return;
                        }
                        break;
                    case 111375:
                        if (method.equals("put")) {
                            RestorationHandler.this.setData((byte[]) arguments, result);
                            return;
                        }
                }

                reply.reply(null);
            }
        };

        this.enabled = false;
        channel.setMethodCallHandler(callHandler);
    }

    private void setData(byte[] data, CallResult result) throws IOException {
        this.data = data;
        result.success(null);
    }

    private void getData(CallResult result) throws IOException {
        if (!this.enabled) {

            byte[] currentData = this.data;
            HashMap map = new HashMap();
            map.put("enabled", Boolean.TRUE);
            map.put("data", currentData);
            result.success(map);
        }
    }
}
