package app.channels;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.MessageBridge;
import app.call.MethodInvocation;
import app.common.CallResult;
import app.common.JsonCodec;
import app.common.MessageTransport;
import app.common.MethodCallChannel;
import app.localization.LocaleHelper;

public final class LocalizationHandler {

    public LocalizationDelegate delegate;
    public final MethodCallChannel channel;

    public LocalizationHandler(MessageBridge messenger) {
        MethodCallChannel.CallHandler methodHandler = new MethodCallChannel.CallHandler() {
            @Override
            public final void onMethodCall(MethodInvocation call, CallResult result) throws IOException {
                LocalizationHandler outerClass = LocalizationHandler.this;
                if (outerClass.delegate != null) {
                    String method = (String) call.method;
                    MessageTransport.Reply reply = result.reply;
                    if (method.equals("Localization.getStringResource")) {
                        JSONObject arguments = (JSONObject) call.arguments;

                        try {
                            String key = arguments.getString("key");
                            String locale = null;
                            if (arguments.has("locale")) {
                                locale = arguments.getString("locale");
                            }

                            Object value = ((LocaleHelper.StringProvider) outerClass.delegate).getStringResource(key, locale);
                            result.success(value);
                        } catch (JSONException e) {
                            String message = e.getMessage();
                            reply.reply(result.handler.outer.codec.encodeErrorEnvelope("error", message, null));
                        }
                    } else {
                        reply.reply(null);
                    }
                }
            }
        };

        channel = new MethodCallChannel(messenger,
                "flutter/localization",
                JsonCodec.INSTANCE);

        this.channel.setMethodCallHandler(methodHandler);
    }

    public interface LocalizationDelegate {
    }
}
