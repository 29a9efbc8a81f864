package app.notch.vendor;

import app.notch.OrientationConfigImpl;

/** The notch config of devices of other makers: the platform's cutout API. */
public class DefaultNotchConfig extends OrientationConfigImpl {
}
