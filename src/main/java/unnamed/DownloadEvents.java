package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of resource downloads. */
public final class DownloadEvents {
    public static final CopyOnWriteArrayList<ResourceDownloadListener> listeners = new CopyOnWriteArrayList<>();

    private DownloadEvents() {
    }

    public static void register(ResourceDownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
