package unnamed;

/** Makes the values the screens hold. */
public final class StateFactory {
    public static MutableValue createState(Object initial) {
        return new MutableValue(initial);
    }

    /** A held value whose changes are told to the content that shows it. */
    public static MutableStateHolder mutableState(Object initial) {
        return new MutableStateHolder(initial);
    }

    /** How home was opened, from AppState.launchMode. */
    public static StateKey of(byte mode) {
        return new StateKey(mode);
    }
}
