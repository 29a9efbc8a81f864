package unnamed;

/** The baby-generator choice of two parents' photos: which one is being picked, the two photos, the button. */
public final class BabyGeneratorState {
    public final MutableValue selectingFirst = new MutableValue(Boolean.TRUE);
    public final MutableValue firstUri = new MutableValue(null);
    public final MutableValue secondUri = new MutableValue(null);
    public final MutableValue firstLabel = new MutableValue("");
    public final MutableValue secondLabel = new MutableValue("");
    public final MutableValue actionText = new MutableValue("");
    public final MutableValue ready = new MutableValue(Boolean.FALSE);

    public BabyGeneratorState(byte mask) {
    }
}
