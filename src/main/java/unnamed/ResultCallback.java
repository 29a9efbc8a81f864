/*
 * Takes the Dart side's reply to a tracked event and only writes it to the log.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

/** The Dart side's answer to a tracked event (0 = logged). */
public final class ResultCallback implements BasicMessageChannel.Reply<Object> {
    private final Event event;
    private final byte kind;

    public ResultCallback(Event event, byte kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        // The reply is logged under the tag "Tracker" with the event's kind; nothing else is done
        // with it.
        Log.d("Tracker", "event " + event.kind + " answered: " + reply);
    }
}
