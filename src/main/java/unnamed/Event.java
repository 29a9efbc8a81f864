package unnamed;

/** A moment of the start the Dart side is told about: 8 = the start screen opened, 9 = it resumed. */
public final class Event {
    public final byte kind;

    public Event(byte kind) {
        this.kind = kind;
    }
}
