package unnamed;

/** Two values handed back together (a tool's list and its adapter). */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
