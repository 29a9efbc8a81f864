package unnamed;

/** Told once a gesture has changed something (when the finger lifts). */
public interface ChangeListener {
    void onChange();
}
