package app.channels;

import java.io.IOException;

import app.call.MethodInvocation;
import app.common.CallResult;
import app.common.MethodCallChannel;

public final class NoOpMessageHandler implements MethodCallChannel.CallHandler {
    @Override
    public final void onMethodCall(MethodInvocation call, CallResult result) throws IOException {
        result.success(null);
    }
}
