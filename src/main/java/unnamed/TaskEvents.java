/*
 * Keeps one static list of resource-task listeners, which TaskEventsInit creates on first use.
 * Every call prepares the list first, and register skips a listener that is already in it.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of resource tasks. */
public final class TaskEvents {
    /**
     * Null until TaskEventsInit.prepare runs.
     */
    static CopyOnWriteArrayList<ResourceTaskListener> listeners;

    private TaskEvents() {
    }

    public static void register(ResourceTaskListener listener) {
        TaskEventsInit.prepare();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(ResourceTaskListener listener) {
        TaskEventsInit.prepare();
        listeners.remove(listener);
    }
}
