package unnamed;

/** An int a screen holds for its content (Compose's mutable int state). */
public final class IntState {
    private int value;

    public IntState(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public void setIntValue(int value) {
        this.value = value;
    }
}
