package unnamed;

/** Services of the Dart side: its page tracker, once a Flutter engine has set one up; null while there is none. */
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public static Tracker tracker;
}
