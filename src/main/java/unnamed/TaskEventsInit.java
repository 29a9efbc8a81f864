package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Makes TaskEvents' listener list on first use. */
public final class TaskEventsInit {
    private TaskEventsInit() {
    }

    public static synchronized void prepare() {
        if (TaskEvents.listeners == null) {
            TaskEvents.listeners = new CopyOnWriteArrayList<>();
        }
    }
}
