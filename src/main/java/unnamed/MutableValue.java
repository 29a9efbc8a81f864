package unnamed;

/** A value a screen holds and changes; what it shows reads the current value. */
public final class MutableValue extends MutableValueState {
    private Object value;

    public MutableValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
