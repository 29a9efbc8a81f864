/*
 * Carries one filter's adjustment values, tint colours, paths, flags and nested HSL, tone-curve,
 * curves and extra values, so it can be passed between Android components in a Parcel, copied and
 * compared. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order and with the same types, and the nested objects travel through Java serialization. clone
 * also duplicates the nested objects, equals tests a chosen subset of fields with a float
 * tolerance, and isIdentity reports whether the scalar adjustments and curves all sit at their
 * neutral values.
 */
package app.filter.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public final class FilterProperty implements Cloneable, Serializable, Parcelable {
    /**
     * Rebuilds a FilterProperty by reading values in the order writeToParcel writes them; a field
     * added to one side must be added at the same position in the other, or every later read takes
     * the wrong bytes.
     */
    public static final Creator<FilterProperty> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            FilterProperty filterProperty = new FilterProperty();
            filterProperty.filterId = parcel.readString();
            filterProperty.version = parcel.readInt();
            filterProperty.brightness = parcel.readFloat();
            filterProperty.contrast = parcel.readFloat();
            filterProperty.hue = parcel.readFloat();
            filterProperty.saturation = parcel.readFloat();
            filterProperty.exposure = parcel.readFloat();
            filterProperty.lightAlpha = parcel.readFloat();
            filterProperty.warmth = parcel.readFloat();
            filterProperty.fade = parcel.readFloat();
            filterProperty.highlights = parcel.readFloat();
            filterProperty.shadows = parcel.readFloat();
            filterProperty.vignette = parcel.readFloat();
            filterProperty.grain = parcel.readFloat();
            filterProperty.sharpen = parcel.readFloat();
            filterProperty.shadowsTint = parcel.readFloat();
            filterProperty.highlightTint = parcel.readFloat();
            filterProperty.shadowsTintColor = parcel.readInt();
            filterProperty.highlightsTintColor = parcel.readInt();
            filterProperty.tintStrength = parcel.readFloat();
            filterProperty.grainSize = parcel.readFloat();
            filterProperty.partialRange = parcel.readFloat();
            filterProperty.green = parcel.readFloat();
            filterProperty.temperature = parcel.readFloat();
            filterProperty.lookupPath = parcel.readString();
            filterProperty.blurType = parcel.readInt();
            // Booleans travel as one byte each, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            filterProperty.flipped = parcel.readByte() != (byte) 0;
            filterProperty.overlayPath = parcel.readString();
            filterProperty.mirror = parcel.readByte() != (byte) 0;
            filterProperty.enabled = parcel.readByte() != (byte) 0;
            filterProperty.sepia = parcel.readByte() != (byte) 0;
            filterProperty.toned = parcel.readByte() != (byte) 0;
            filterProperty.enhanced = parcel.readByte() != (byte) 0;
            filterProperty.name = parcel.readString();
            filterProperty.blendMode = parcel.readInt();
            filterProperty.styleName = parcel.readString();
            filterProperty.sourceTag = parcel.readString();
            filterProperty.cacheKey = parcel.readString();
            // Nested values come back through Java serialization, which skips field initialisers,
            // so the restored toneCurveValue has its transient point arrays set to null.
            filterProperty.hslProperty = (HslValue) parcel.readSerializable();
            filterProperty.callback = (ExtraValue) parcel.readSerializable();
            filterProperty.toneCurveValue = (ToneCurveValue) parcel.readSerializable();
            filterProperty.extraData = parcel.readString();
            filterProperty.extraTag = parcel.readString();
            filterProperty.curvesToolValue = (CurvesToolValue) parcel.readSerializable();
            return filterProperty;
        }

        @Override
        public final Object[] newArray(int i) {
            // Required by the Parcelable contract for creating typed arrays; its slots start out
            // null.
            return new FilterProperty[i];
        }
    };
    /**
     * Fields with a default of 1.0, such as contrast, saturation, highlights, shadows,
     * tintStrength and green, are the neutral values isIdentity checks against; fields declared
     * without an initialiser start at 0, false or null.
     */
    public float contrast = 1.0f;
    public float saturation = 1.0f;
    public float highlights = 1.0f;
    public float shadows = 1.0f;
    public float exposure = 0.0f;
    public float tintStrength = 1.0f;
    public float grainSize = 2.3f;
    public boolean enhanced = false;
    public float green = 1.0f;
    public float temperature = 0.0f;
    public int blurType = 0;
    public boolean flipped = false;
    public String overlayPath = null;
    public boolean mirror = false;
    public boolean enabled = true;
    public int blendMode = 0;
    public float partialRange = 0.5f;
    /**
     * Nested values start as fresh default instances, so clone, equals and isIdentity can
     * dereference them without null checks.
     */
    public HslValue hslProperty = new HslValue();
    public ExtraValue callback = new ExtraValue();
    public String cacheKey;
    public CurvesToolValue curvesToolValue = new CurvesToolValue();
    public String extraData;
    public String extraTag;
    public String filterId;
    public float lightAlpha;
    public boolean sepia;
    public String sourceTag;
    public String styleName;
    public boolean toned;
    public ToneCurveValue toneCurveValue = new ToneCurveValue();
    public int version;
    public float brightness;
    public float fade;
    public float hue;
    public float grain;
    public float highlightTint;
    public float shadowsTint;
    public int shadowsTintColor;
    public int highlightsTintColor;
    public String lookupPath;
    public float sharpen;
    public float vignette;
    public String name;
    public float warmth;

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public final FilterProperty clone() {
        try {
            // super.clone copies every primitive and shares every String and nested reference; the
            // four nested objects are then replaced by their own clones, though HslValue's shallow
            // clone means the copy still points at the same float arrays.
            FilterProperty filterProperty = (FilterProperty) super.clone();
            filterProperty.hslProperty = (HslValue) this.hslProperty.clone();
            filterProperty.callback = (ExtraValue) this.callback.clone();
            filterProperty.curvesToolValue = (CurvesToolValue) this.curvesToolValue.clone();
            filterProperty.toneCurveValue = this.toneCurveValue.clone();
            return filterProperty;
        } catch (CloneNotSupportedException e) {
            // sneakyThrow throws the checked exception on unchanged; the throw keyword here only
            // tells the compiler this branch does not return.
            throw sneakyThrow(e);
        }
    }

    public final String toString() {
        return "FilterProperty{brightness=" + this.brightness + ", name=" + this.name + ", contrast=" + this.contrast + ", hue=" + this.hue + ", saturation=" + this.saturation + ", lightAlpha=" + this.lightAlpha + ", warmth=" + this.warmth + ", partialRange=" + this.partialRange + ", green=" + this.green + ", fade=" + this.fade + ", highlights=" + this.highlights + ", shadows=" + this.shadows + ", vignette=" + this.vignette + ", grain=" + this.grain + ", grainSize=" + this.grainSize + ", sharpen=" + this.sharpen + ", exposure=" + this.exposure + ", shadowsTintColor=" + this.shadowsTintColor + ", highlightsTintColor=" + this.highlightsTintColor + ", shadowsTint=" + this.shadowsTint + ", highlightTint=" + this.highlightTint + ", mHslProperty=" + this.hslProperty + ", curvesToolValue=" + this.curvesToolValue + '}';
    }

    /**
     * The write order below is the wire format CREATOR reads back; the flags argument is not used.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.filterId);
        parcel.writeInt(this.version);
        parcel.writeFloat(this.brightness);
        parcel.writeFloat(this.contrast);
        parcel.writeFloat(this.hue);
        parcel.writeFloat(this.saturation);
        parcel.writeFloat(this.exposure);
        parcel.writeFloat(this.lightAlpha);
        parcel.writeFloat(this.warmth);
        parcel.writeFloat(this.fade);
        parcel.writeFloat(this.highlights);
        parcel.writeFloat(this.shadows);
        parcel.writeFloat(this.vignette);
        parcel.writeFloat(this.grain);
        parcel.writeFloat(this.sharpen);
        parcel.writeFloat(this.shadowsTint);
        parcel.writeFloat(this.highlightTint);
        parcel.writeInt(this.shadowsTintColor);
        parcel.writeInt(this.highlightsTintColor);
        parcel.writeFloat(this.tintStrength);
        parcel.writeFloat(this.grainSize);
        parcel.writeFloat(this.partialRange);
        parcel.writeFloat(this.green);
        parcel.writeFloat(this.temperature);
        parcel.writeString(this.lookupPath);
        parcel.writeInt(this.blurType);
        parcel.writeByte(this.flipped ? (byte) 1 : (byte) 0);
        parcel.writeString(this.overlayPath);
        parcel.writeByte(this.mirror ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.sepia ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.toned ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.enhanced ? (byte) 1 : (byte) 0);
        parcel.writeString(this.name);
        parcel.writeInt(this.blendMode);
        parcel.writeString(this.styleName);
        parcel.writeString(this.sourceTag);
        parcel.writeString(this.cacheKey);
        // Each nested value is written with its whole serializable object graph, except
        // ToneCurveValue's transient point arrays, which are left out.
        parcel.writeSerializable(this.hslProperty);
        parcel.writeSerializable(this.callback);
        parcel.writeSerializable(this.toneCurveValue);
        parcel.writeString(this.extraData);
        parcel.writeString(this.extraTag);
        parcel.writeSerializable(this.curvesToolValue);
    }

    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof FilterProperty) {
            FilterProperty filterProperty = (FilterProperty) obj;
            // Floats match within 0.0005, so brightness 0.1 and 0.1003 are equal. Fields left out
            // here, such as name, filterId, version, temperature, grainSize, blendMode and the
            // boolean flags, do not affect the result.
            if (Math.abs(this.brightness - filterProperty.brightness) < 5.0E-4f && Math.abs(this.contrast - filterProperty.contrast) < 5.0E-4f && Math.abs(this.hue - filterProperty.hue) < 5.0E-4f && Math.abs(this.saturation - filterProperty.saturation) < 5.0E-4f && Math.abs(this.lightAlpha - filterProperty.lightAlpha) < 5.0E-4f && Math.abs(this.warmth - filterProperty.warmth) < 5.0E-4f && Math.abs(this.green - filterProperty.green) < 5.0E-4f && Math.abs(this.fade - filterProperty.fade) < 5.0E-4f && Math.abs(this.highlights - filterProperty.highlights) < 5.0E-4f && Math.abs(this.shadows - filterProperty.shadows) < 5.0E-4f && Math.abs(this.vignette - filterProperty.vignette) < 5.0E-4f && Math.abs(this.partialRange - filterProperty.partialRange) < 5.0E-4f && Math.abs(this.grain - filterProperty.grain) < 5.0E-4f && Math.abs(this.sharpen - filterProperty.sharpen) < 5.0E-4f && Math.abs(this.exposure - filterProperty.exposure) < 5.0E-4f && Math.abs(this.shadowsTint - filterProperty.shadowsTint) < 5.0E-4f && Math.abs(this.highlightTint - filterProperty.highlightTint) < 5.0E-4f && Math.abs(this.shadowsTintColor - filterProperty.shadowsTintColor) < 5.0E-4f && Math.abs(this.highlightsTintColor - filterProperty.highlightsTintColor) < 5.0E-4f && Math.abs(this.tintStrength - filterProperty.tintStrength) < 5.0E-4f && this.hslProperty.equals(filterProperty.hslProperty) && this.toneCurveValue.equals(filterProperty.toneCurveValue) && this.curvesToolValue.equals(filterProperty.curvesToolValue) && TextUtils.equals(this.overlayPath, filterProperty.overlayPath) && TextUtils.equals(this.lookupPath, filterProperty.lookupPath) && this.blurType == filterProperty.blurType) {
                // sourceTag must also match as text, with two nulls counting as equal under
                // TextUtils.equals.
                if (TextUtils.equals(this.sourceTag, filterProperty.sourceTag)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public final boolean isIdentity() {
        // Adjustments centred on 0 must lie within 0.0005 of 0 and those centred on 1 within
        // 0.0005 of 1. A tint counts as neutral when either its strength is near 0 or its colour
        // is 0, so shadowsTint 0.3 with shadowsTintColor 0 still passes. hslProperty,
        // toneCurveValue, grainSize, temperature and the lookup and overlay paths are not
        // consulted.
        return Math.abs(this.brightness) < 5.0E-4f && Math.abs(this.hue) < 5.0E-4f && Math.abs(this.lightAlpha) < 5.0E-4f && Math.abs(this.warmth) < 5.0E-4f && Math.abs(this.fade) < 5.0E-4f && Math.abs(this.vignette) < 5.0E-4f && Math.abs(this.grain) < 5.0E-4f && Math.abs(this.sharpen) < 5.0E-4f && Math.abs(this.exposure) < 5.0E-4f && ((Math.abs(this.shadowsTint) < 5.0E-4f || this.shadowsTintColor == 0) && ((Math.abs(this.highlightTint) < 5.0E-4f || this.highlightsTintColor == 0) && Math.abs(1.0f - this.contrast) < 5.0E-4f && Math.abs(1.0f - this.highlights) < 5.0E-4f && Math.abs(1.0f - this.shadows) < 5.0E-4f && Math.abs(1.0f - this.tintStrength) < 5.0E-4f && Math.abs(1.0f - this.saturation) < 5.0E-4f && Math.abs(1.0f - this.green) < 5.0E-4f && this.curvesToolValue.isDefault()));
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so it cannot fail at runtime; at the call site
        // T is inferred as RuntimeException, which removes the need for a throws clause.
        throw (T) thrown;
    }
}
