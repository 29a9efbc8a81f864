package app.sydeza;

/**
 * The edits of one face: the reshape amounts (about -1..1, 0 = unchanged) that move its landmarks,
 * and the skin filter's strength (intensity), blur radius and detail mix (scaleX).
 */
public final class EditEffect {
    public float intensity;
    public float radius;
    public float scaleX;
    public float foreheadHeight;
    public float templeWidth;
    public float cheekWidth;
    public float chinLength;
    public float eyeSize;
    public float eyeWidth;
    public float eyeHeight;
    public float eyeTilt;
    public float eyePosition;
    public float eyebrowSpacing;
    public float eyebrowHeight;
    public float eyebrowTilt;
    public float eyebrowArch;
    public float eyebrowThickness;
    public float noseSize;
    public float noseWing;
    public float noseBridge;
    public float noseTip;
    public float noseBase;
    public float nosePosition;
    public float mouthSize;
    public float mouthWidth;
    public float mouthPosition;

    // The size page's controls (ImageSizeFragment). Those that are one of the reshape amounts above
    // read and write it; the others are kept here for the filters that take them.
    public float faceSize;
    public float faceSlim;
    public float face;
    public float chinS;
    public float wrinkle;
    public float blemish;
    public float freckle;
    public float acne;
    public float eyeSpace;
    public float eyeDepth;
    public float eyelash;
    public float eyeFigure;
    public float eyeShadow;
    public float pouch;
    public float colorLens;
    public float eyeSharp;
    public float eyeBright;
    public float eyeWhite;
    public float lipDepth;
    public float lipPout;
    public float laughLines;
    public float lipsFigure;
    public float lipThick;
    public float lipRisk;
    public float lipCorner;
    public float lipStick;
    public float nostrilSize;
    public float noseFigure2;
    public float nosePillow;
    public float noseCurve;
    public float eyebrow;

    /**
     * Back to no edit: every amount 0. The size page does this when it opens, is cancelled and closes
     * (an applied result is already in the photo by then).
     */
    public void applyMask() {
        for (java.lang.reflect.Field field : EditEffect.class.getDeclaredFields()) {
            if (field.getType() == float.class && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                try {
                    field.setFloat(this, 0f);
                } catch (IllegalAccessException ignored) {
                    // public fields of this class
                }
            }
        }
    }

    public float getChinMid() { return chinLength; }
    public void setChinMid(float value) { chinLength = value; }
    public float getCheek() { return cheekWidth; }
    public void setCheek(float value) { cheekWidth = value; }
    public float getEyeAngle() { return eyeTilt; }
    public void setEyeAngle(float value) { eyeTilt = value; }
    public float getLipsSize() { return mouthSize; }
    public void setLipsSize(float value) { mouthSize = value; }
    public float getBrowSize() { return eyebrowThickness; }
    public void setBrowSize(float value) { eyebrowThickness = value; }
    public float getBrowShape() { return eyebrowArch; }
    public void setBrowShape(float value) { eyebrowArch = value; }
    public float getBrowSpace() { return eyebrowSpacing; }
    public void setBrowSpace(float value) { eyebrowSpacing = value; }
    public float getBrowAngle() { return eyebrowTilt; }
    public void setBrowAngle(float value) { eyebrowTilt = value; }
}
