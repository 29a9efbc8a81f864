package unnamed;

/** The picker's face-choice dialog: the two options chosen, whether it shows, and why it was opened. */
public final class StateHolder {
    public final IntValue firstOption = new IntValue(-1);
    public final IntValue secondOption = new IntValue(-1);
    public final MutableValue visible = new MutableValue(Boolean.FALSE);
    public final MutableValue allUnsuitable = new MutableValue(Boolean.FALSE);
    public final MutableValue neverAskAgain = new MutableValue(Boolean.FALSE);

    public StateHolder(byte mask) {
    }
}
