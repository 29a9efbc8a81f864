package unnamed;

import faceapp.photoeditor.face.App;

/** Companion of AdManager: hands out its one instance. */
public final class AdFactory {
    private static AdManager manager;

    public static synchronized AdManager getAdManager() {
        if (manager == null) {
            manager = new AdManager(App.getAppContext());
        }
        return manager;
    }
}
