package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Arrays;

/** The Dart side's page tracker: api is the messenger of the engine it talks to. */
public final class Tracker {
    public final BinaryMessenger api;

    public Tracker(BinaryMessenger api) {
        this.api = api;
    }

    public void track(Event event, String page, boolean restored) {
        new BasicMessageChannel<Object>(api, PropertyKeys.get("", ""), StandardMessageCodec.INSTANCE)
                .send(Arrays.asList((int) event.kind, page, restored), new ResultCallback(event, (byte) 0));
    }
}
