/*
 * Inflates a selector XML into a ColorStateList, reading each direct child item's color, alpha and
 * optional L* tone and pairing it with the state attributes the item declares. A color that
 * references another color-state-list resource is inflated recursively, and that list's default
 * color is used. When an alpha multiplier or a valid L* is given, the color is rebuilt. For L*, a
 * CAM16 search over chroma and tone keeps the hue, then the scaled alpha replaces the top byte.
 * Colors and state specs grow in parallel arrays and are copied to exact size at the end.
 */
package app.color.cam;

import res.attrs.StyleableIds;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {
    /**
     * One TypedValue per thread, reused when resolving nested color references instead of
     * allocating one per item.
     */
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();

    public static ColorStateList createFromXml(Resources r, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        // Advances to the first START_TAG (2), or stops at END_DOCUMENT (1) so an empty document
        // raises the exception below.
        int type = parser.next();
        while (true) {
            if (type == 2 || type == 1) {
                break;
            }
            type = parser.next();
        }
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * The parser must sit on the root start tag, which must be selector. Parsing ends at
     * END_DOCUMENT or at the end tag closing the selector.
     */
    public static ColorStateList createFromXmlInner(Resources r, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Only items exactly one level below the selector are read. Deeper start tags are skipped,
        // and any end tag shallower than innerDepth ends the loop.
        int innerDepth = parser.getDepth() + 1;
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == 3) {
                break;
            }
            if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray a = theme == null ? r.obtainAttributes(attrs, StyleableIds.attrIdsOne) : theme.obtainStyledAttributes(attrs, StyleableIds.attrIdsOne, 0, 0);
                int baseColor;
                // Index 0 is read as a resource id first so a reference can be told apart from an
                // inline color; -1 means none.
                int subColorRes = a.getResourceId(0, -1);
                if (subColorRes != -1) {
                    TypedValue value = tempTypedValue.get();
                    if (value == null) {
                        value = new TypedValue();
                        tempTypedValue.set(value);
                    }
                    r.getValue(subColorRes, value, true);
                    // Types 28 through 31 are the TypedValue color-int range, so a plain color is
                    // read directly. Any other type is inflated as a color state list, and any
                    // failure there falls back to getColor with default -65281.
                    if (value.type >= 28 && value.type <= 31) {
                        baseColor = a.getColor(0, -65281);
                    } else {
                        try {
                            XmlResourceParser subParser = r.getXml(subColorRes);
                            try {
                                ColorStateList sc = createFromXml(r, subParser, theme);
                                baseColor = sc.getDefaultColor();
                            } finally {
                                subParser.close();
                            }
                        } catch (Exception e) {
                            baseColor = a.getColor(0, -65281);
                        }
                    }
                } else {
                    baseColor = a.getColor(0, -65281);
                }
                float alphaMod = 1.0f;
                // Index 1 wins over index 3 as the alpha multiplier; if neither is present the
                // multiplier stays 1.
                if (a.hasValue(1)) {
                    alphaMod = a.getFloat(1, 1.0f);
                } else if (a.hasValue(3)) {
                    alphaMod = a.getFloat(3, 1.0f);
                }
                // Index 2 is consulted only on API 31 and up when present; otherwise index 4 is
                // read. The default -1 lies outside 0..100, so a missing tone disables the L*
                // adjustment.
                float lStar = Build.VERSION.SDK_INT >= 31 && a.hasValue(2) ? a.getFloat(2, -1.0f) : a.getFloat(4, -1.0f);
                // recycle comes after every read from a; the state loop below works on attrs, not
                // on the TypedArray.
                a.recycle();
                int j = 0;
                int numAttrs = attrs.getAttributeCount();
                int[] stateSpec = new int[numAttrs];
                // Every attribute except color, alpha and two other fixed ids becomes a state. Its
                // id is kept positive when the attribute's boolean value is true and negated
                // otherwise, and j counts the entries written.
                for (int i = 0; i < numAttrs; i++) {
                    int stateResId = attrs.getAttributeNameResource(i);
                    if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha && stateResId != 2130968627 && stateResId != 2130969220) {
                        int i2 = j + 1;
                        if (!attrs.getAttributeBooleanValue(i, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[j] = stateResId;
                        j = i2;
                    }
                }
                // Cuts stateSpec to the j entries actually filled; an item with no state
                // attributes gets an empty spec.
                int[] stateSpec2 = StateSet.trimStateSet(stateSpec, j);
                boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
                if (alphaMod != 1.0f || hasLStar) {
                    // Scales the base color's alpha and rounds it; alpha 255 with multiplier 0.5
                    // gives (int)(127.5 + 0.5) = 128.
                    int alpha = r5.a_2.q((int) ((Color.alpha(baseColor) * alphaMod) + 0.5f), 0, 255);
                    // Move the color to the requested L* while keeping its hue and as much chroma as possible
                    lStarAdjust:
                    if (hasLStar) {
                        CamColor baseCam = CamColor.fromInt(baseColor);
                        ViewingConditions vc = ViewingConditions.DEFAULT;
                        float highChroma = baseCam.chroma;
                        // Colors with chroma under 1, or a target tone rounding to 0 or 100, skip
                        // the search and take argbFromLstar directly.
                        if (!(highChroma < 1.0d) && !(Math.round(lStar) <= 0.0f) && !(Math.round(lStar) >= 100.0f)) {
                            float baseHue = baseCam.hue;
                            float hue;
                            if (baseHue < 0.0f) {
                                hue = 0.0f;
                            } else {
                                hue = Math.min(360.0f, baseHue);
                            }
                            float lowChroma = 0.0f;
                            float midChroma = highChroma;
                            CamColor answer = null;
                            boolean isFirstLoop = true;
                            // The outer loop bisects chroma until lowChroma and highChroma are
                            // within 0.4. The first pass tries the base color's full chroma.
                            while (Math.abs(lowChroma - highChroma) >= 0.4f) {
                                float bestLstarDiff = 1000.0f;
                                float lStarLower = 0.0f;
                                float lStarUpper = 100.0f;
                                float bestCam16Diff = 1000.0f;
                                CamColor possibleAnswer = null;
                                // The inner loop bisects tone between 0 and 100 until the bounds
                                // are within 0.01, comparing each candidate's measured L* with the
                                // target.
                                while (Math.abs(lStarLower - lStarUpper) > 0.01f) {
                                    float midLstar = (lStarUpper - lStarLower) / 2.0f + lStarLower;
                                    int intermediateColor = CamColor.fromJch(midLstar, midChroma, hue).toInt(ViewingConditions.DEFAULT);
                                    float red = ColorMath.linearized(Color.red(intermediateColor));
                                    float green = ColorMath.linearized(Color.green(intermediateColor));
                                    float blue = ColorMath.linearized(Color.blue(intermediateColor));
                                    float[] yRow = ColorMath.SRGB_TO_XYZ[1];
                                    // Y is the second row of SRGB_TO_XYZ applied to the linearized
                                    // channels, divided by 100. L* then follows the CIE formula:
                                    // linear up to 0.008856, cube root above.
                                    float y = (blue * yRow[2] + (green * yRow[1] + red * yRow[0])) / 100.0f;
                                    float intermediateLstar;
                                    if (y <= 0.008856452f) {
                                        intermediateLstar = y * 903.2963f;
                                    } else {
                                        intermediateLstar = ((float) Math.cbrt(y)) * 116.0f - 16.0f;
                                    }
                                    float lstarDelta = Math.abs(lStar - intermediateLstar);
                                    // A candidate counts only if its L* is within 0.2 of the
                                    // target. It must also lie within 1 of the same lightness and
                                    // chroma at the requested hue, using the UCS distance
                                    // 1.41·d^0.63.
                                    if (lstarDelta < 0.2f) {
                                        CamColor cam16 = CamColor.fromInt(intermediateColor);
                                        CamColor cam16Constrained = CamColor.fromJch(cam16.lightness, cam16.chroma, hue);
                                        float dJ = cam16.brightness - cam16Constrained.brightness;
                                        float dA = cam16.aStar - cam16Constrained.aStar;
                                        float dB = cam16.bStar - cam16Constrained.bStar;
                                        float camError = (float) (Math.pow(Math.sqrt(dB * dB + (dA * dA + dJ * dJ)), 0.63d) * 1.41d);
                                        if (camError <= 1.0f) {
                                            bestCam16Diff = camError;
                                            possibleAnswer = cam16;
                                            bestLstarDiff = lstarDelta;
                                        }
                                    }
                                    // Exits early only on an exact match; otherwise the tone
                                    // bounds move toward the target.
                                    if (bestLstarDiff == 0.0f && bestCam16Diff == 0.0f) {
                                        break;
                                    }
                                    if (intermediateLstar < lStar) {
                                        lStarLower = midLstar;
                                    } else {
                                        lStarUpper = midLstar;
                                    }
                                }
                                // On the first pass, a hit at full chroma is taken at once and
                                // leaves the labeled block, so only the alpha step below still
                                // runs. A miss starts bisection at half chroma.
                                if (isFirstLoop) {
                                    if (possibleAnswer != null) {
                                        baseColor = possibleAnswer.toInt(vc);
                                        break lStarAdjust;
                                    }
                                    midChroma = (highChroma - lowChroma) / 2.0f + lowChroma;
                                    isFirstLoop = false;
                                } else {
                                    // A chroma with no acceptable candidate lowers the upper
                                    // bound. A hit is kept and raises the lower bound, so answer
                                    // ends as the highest chroma that matched.
                                    if (possibleAnswer == null) {
                                        highChroma = midChroma;
                                    } else {
                                        answer = possibleAnswer;
                                        lowChroma = midChroma;
                                    }
                                    midChroma = (highChroma - lowChroma) / 2.0f + lowChroma;
                                }
                            }
                            // If no chroma matched, the color falls back to argbFromLstar for the
                            // target tone.
                            baseColor = answer == null ? ColorMath.argbFromLstar(lStar) : answer.toInt(vc);
                        } else {
                            baseColor = ColorMath.argbFromLstar(lStar);
                        }
                    }
                    // Keeps the RGB of the possibly adjusted color and replaces its top byte with
                    // the scaled alpha.
                    baseColor = 0xffffff & baseColor | alpha << 24;
                }
                int newSize = listSize + 1;
                if (newSize > colorList.length) {
                    // Both arrays start at 20 and grow together; the 21st item grows them from 20
                    // to 40.
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = baseColor;
                if (newSize > stateSpecList.length) {
                    int[][] grownSpecs = (int[][]) Array.newInstance(stateSpecList.getClass().getComponentType(), listSize <= 4 ? 8 : listSize * 2);
                    System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
                    stateSpecList = grownSpecs;
                }
                stateSpecList[listSize] = stateSpec2;
                listSize = newSize;
            }
        }
        // Trims both arrays to listSize, so ColorStateList receives one state spec per color in
        // document order. An empty selector yields empty arrays.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
