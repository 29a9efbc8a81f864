package mesh;

/**
 * The body reshape settings of the body page: five automatic strengths and the manual parts'
 * amounts (the third manual part has a left and a right side). All 0 means nothing changed.
 */
public class SegmentSource implements Cloneable {
    public float autoFirst;
    public float autoSecond;
    public float autoThird;
    public float autoFourth;
    public float autoFifth;
    public float manualFirst;
    public float manualSecond;
    public float manualThirdLeft;
    public float manualThirdRight;
    public float manualFourth;
    public float manualFifth;
    public float manualSixth;
    public float manualSeventh;
    public float manualEighth;
    public float manualNinth;

    @Override
    public SegmentSource clone() {
        try {
            return (SegmentSource) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
