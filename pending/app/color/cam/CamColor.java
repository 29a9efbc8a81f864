/*
 * Converts colors between packed ARGB ints and CAM16 appearance values (hue, chroma, lightness),
 * plus the UCS coordinates aStar and bStar used to measure color distance. All three paths use
 * ViewingConditions.DEFAULT, except toInt, which takes its conditions as an argument. fromInt runs
 * the forward model from sRGB. fromJch builds a value straight from lightness, chroma and hue
 * without touching RGB, and toInt inverts the model back to XYZ. The inflater chains fromJch,
 * toInt and fromInt to search for colors of a given tone.
 */
package app.color.cam;

import android.graphics.Color;

/**
 * Immutable. Both factories set the brightness field to 1.7·J/(1+0.007·J) from lightness J, so it
 * depends on lightness alone and feeds the distance measure together with aStar and bStar.
 */
public final class CamColor {
    public final float aStar;
    public final float bStar;
    public final float brightness;
    public final float chroma;
    public final float hue;
    public final float lightness;

    public CamColor(float hue, float chroma, float lightness, float brightness, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Forward path: each 0–255 channel is linearized and mapped to XYZ. It then passes through
     * CAT16 to cone-like responses, which are scaled by the viewing conditions' rgbD discount
     * factors.
     */
    public static CamColor fromInt(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float redL = ColorMath.linearized(Color.red(argb));
        float greenL = ColorMath.linearized(Color.green(argb));
        float blueL = ColorMath.linearized(Color.blue(argb));
        float[][] fArr = ColorMath.SRGB_TO_XYZ;
        float x = (fArr[0][0] * redL) + (fArr[0][1] * greenL) + (fArr[0][2] * blueL);
        float y = (fArr[1][0] * redL) + (fArr[1][1] * greenL) + (fArr[1][2] * blueL);
        float z = (redL * fArr[2][0]) + (greenL * fArr[2][1]) + (blueL * fArr[2][2]);
        float[][] fArr2 = ColorMath.CAT16;
        float l = (fArr2[0][0] * x) + (fArr2[0][1] * y) + (fArr2[0][2] * z);
        float l2 = (fArr2[1][0] * x) + (fArr2[1][1] * y) + (fArr2[1][2] * z);
        float l3 = (x * fArr2[2][0]) + (y * fArr2[2][1]) + (z * fArr2[2][2]);
        float l4 = vc.rgbD[0] * l;
        float l5 = vc.rgbD[1] * l2;
        float l6 = vc.rgbD[2] * l3;
        // The 0.42 power is taken on the magnitude and signum restores the sign below, so negative
        // responses compress symmetrically and a response of 0 yields 0.
        float r = (float) Math.pow(Math.abs(l4) * vc.fl / 100.0d, 0.42d);
        float g = (float) Math.pow(Math.abs(l5) * vc.fl / 100.0d, 0.42d);
        float b = (float) Math.pow(Math.abs(l6) * vc.fl / 100.0d, 0.42d);
        float rPrime = Math.signum(l4) * 400.0f * r / (r + 27.13f);
        float gPrime = Math.signum(l5) * 400.0f * g / (g + 27.13f);
        float bPrime = Math.signum(l6) * 400.0f * b / (b + 27.13f);
        // a and b are the red-green and yellow-blue opponent signals; u and p2 are weighted sums
        // that the chroma and lightness steps reuse.
        float a = (float) (gPrime * -12.0d + rPrime * 11.0d + bPrime) / 11.0f;
        float bb = (float) (rPrime + gPrime - bPrime * 2.0d) / 9.0f;
        float gPrime20 = gPrime * 20.0f;
        float u = (21.0f * bPrime + (rPrime * 20.0f + gPrime20)) / 20.0f;
        float p2 = (rPrime * 40.0f + gPrime20 + bPrime) / 20.0f;
        // atan2 returns angles in (-180, 180], so a result of -90 becomes 270 after the wrap,
        // keeping hue in [0, 360).
        float hueDegrees = (float) Math.atan2(bb, a) * 180.0f / 3.1415927f;
        if (hueDegrees < 0.0f) {
            hueDegrees += 360.0f;
        } else if (hueDegrees >= 360.0f) {
            hueDegrees -= 360.0f;
        }
        float hRad = 3.1415927f * hueDegrees / 180.0f;
        float ac = p2 * vc.nbb;
        float surround = vc.surround;
        float j = (float) Math.pow(ac / vc.aw, vc.z * surround) * 100.0f;
        Math.sqrt(j / 100.0f);
        float ac5 = vc.aw + 4.0f;
        // Hues under 20.14 degrees are shifted by 360 before the eccentricity cosine, so hue 10 is
        // evaluated as 370. t combines that factor with the a/b magnitude divided by u + 0.305.
        float t = (float) (Math.cos((hueDegrees < 20.14d ? 360.0f + hueDegrees : hueDegrees) * 3.141592653589793d / 180.0d + 2.0d) + 3.8d)
                * 0.25f * 3846.1538f * vc.nc * vc.ncb * (float) Math.sqrt(bb * bb + a * a) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64d - Math.pow(0.29d, vc.background), 0.73d) * (float) Math.pow(t, 0.9d);
        float c = alpha * (float) Math.sqrt(j / 100.0d);
        float m = vc.fLRoot * c;
        Math.sqrt(alpha * surround / ac5);
        // aStar and bStar are the Cartesian form of the log-compressed colorfulness mPrime at the
        // hue angle.
        float mPrime = (float) Math.log(m * 0.0228f + 1.0f) * 43.85965f;
        float aStar = mPrime * (float) Math.cos(hRad);
        float bStar = mPrime * (float) Math.sin(hRad);
        return new CamColor(hueDegrees, c, j, 1.7f * j / (0.007f * j + 1.0f), aStar, bStar);
    }

    /**
     * Derives only the UCS coordinates and the brightness field from J, C and h, without an RGB
     * round trip. Nothing checks that the triple matches a real sRGB color.
     */
    public static CamColor fromJch(float lightness, float chroma, float hue) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float surround = vc.surround;
        double jRatio = lightness / 100.0d;
        Math.sqrt(jRatio);
        float ac5 = vc.aw + 4.0f;
        float m = vc.fLRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * surround / ac5);
        float mPrime = (float) Math.log(m * 0.0228d + 1.0d) * 43.85965f;
        double hRad = 3.1415927f * hue / 180.0f;
        float aStar = mPrime * (float) Math.cos(hRad);
        float bStar = mPrime * (float) Math.sin(hRad);
        return new CamColor(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), aStar, bStar);
    }

    /**
     * Inverse of fromInt. It recovers alpha from chroma and lightness, the achromatic signal from
     * lightness and the opponent a/b from hue. It then undoes the compression, rgbD and CAT16 to
     * reach XYZ.
     */
    public final int toInt(ViewingConditions vc) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float t;
        // A zero chroma or lightness forces t to 0, which also keeps lightness 0 from causing a
        // division by zero.
        if (chroma != 0.0d && lightness != 0.0d) {
            t = chroma / (float) Math.sqrt(lightness / 100.0d);
        } else {
            t = 0.0f;
        }
        // The exponent 1/0.9 here and 1/0.42 below invert the 0.9 and 0.42 powers applied in
        // fromInt.
        float alpha = (float) Math.pow(t / Math.pow(1.64d - Math.pow(0.29d, vc.background), 0.73d), 1.1111111111111112d);
        double hRad = this.hue * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0d + hRad) + 3.8d) * 0.25f;
        float ac = vc.aw * (float) Math.pow(lightness / 100.0d, 1.0d / vc.surround / vc.z);
        float p1 = eHue * 3846.1538f * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        float gamma = (0.305f + p2) * 23.0f * alpha / (alpha * 108.0f * hSin + (11.0f * alpha * hCos + p1 * 23.0f));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0f;
        float rA = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;
        // Inverts x ↦ 400x/(x+27.13). The max(0, …) keeps the power base from going negative when
        // |rA| exceeds 400.
        float rCBase = (float) Math.max(0.0d, Math.abs(rA) * 27.13d / (400.0d - Math.abs(rA)));
        float flScale = 100.0f / vc.fl;
        float rC = Math.signum(rA) * flScale * (float) Math.pow(rCBase, 2.380952380952381d);
        float gCBase = (float) Math.max(0.0d, Math.abs(gA) * 27.13d / (400.0d - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381d);
        float bCBase = (float) Math.max(0.0d, Math.abs(bA) * 27.13d / (400.0d - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381d);
        float rF = rC / vc.rgbD[0];
        float gF = gC / vc.rgbD[1];
        float bF = bC / vc.rgbD[2];
        float[][] fArr = ColorMath.CAT16_INVERSE;
        float x = (fArr[0][0] * rF) + (fArr[0][1] * gF) + (fArr[0][2] * bF);
        float y = (fArr[1][0] * rF) + (fArr[1][1] * gF) + (fArr[1][2] * bF);
        float z = (rF * fArr[2][0]) + (gF * fArr[2][1]) + (bF * fArr[2][2]);
        return I.a_2.a(x, y, z);
    }
}
