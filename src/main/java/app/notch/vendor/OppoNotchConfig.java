package app.notch.vendor;

import app.notch.OrientationConfigImpl;

/** The notch config used on Oppo devices: the platform's cutout API. */
public class OppoNotchConfig extends OrientationConfigImpl {
}
