package app.notch.vendor;

import app.notch.OrientationConfigImpl;

/** The notch config used on Xiaomi devices: the platform's cutout API. */
public class XiaomiNotchConfig extends OrientationConfigImpl {
}
