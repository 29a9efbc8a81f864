package beauty;

/**
 * The face and makeup settings of a style: the values its profile gives, the colour each makeup
 * filter draws with (0 = the layer's own colour) and the strength (percent) unless fullStrength.
 */
public final class BeautyParams {
    public String name;
    public int mode;
    public int softness;
    public int sharpness;
    public int noseSize;
    public int redness;
    public int eyeSize;
    public int fade;
    public int smoothing;
    public int lipGloss;
    public int blush;
    public int glow;
    public int eyeBrightness;
    public int tone;
    public int whitening;
    public int jawSize;
    public int lipColor;
    public int offsetX;
    public int offsetY;
    public String text;
    public int blushColor;
    public int contourColor;
    public int linerColor;
    public int shadowColor;
    public int lipsColor;
    public boolean fullStrength;
    public int strength = 100;
}
