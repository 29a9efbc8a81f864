package unnamed;

/** A value a screen holds and changes (the kind of state the screens' content reads). */
public abstract class MutableValueState {
    public abstract Object getValue();

    public abstract void setValue(Object value);
}
