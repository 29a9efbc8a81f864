// Stand-in for the Flutter engine's BinaryMessenger (messages to and from the Dart side).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
