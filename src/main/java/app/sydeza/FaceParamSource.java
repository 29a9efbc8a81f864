package app.sydeza;

/** The face and colour settings of one look, as the look's config gives them. */
public final class FaceParamSource {
    public int level;
    public int range;
    public int offset;
    public int strength;
    public int width;
    public int height;
    public int radius;
    public int angle;
    public int scale;
    public int smooth;
    public int sharpen;
    public int contrast;
    public int brightness;
    public int saturation;
    public int hue;
    public int red;
    public int green;
    public int blue;
    public int alpha;
    public int gamma;
    public int temperature;
    public int tint;
    public int exposure;
    public int shadow;
    public int highlight;
    public int vignette;
    public int grain;
}
