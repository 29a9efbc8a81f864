package unnamed;

/** An int a screen holds and changes. */
public final class IntValue {
    private int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getInt() {
        return value;
    }

    public void setInt(int value) {
        this.value = value;
    }
}
