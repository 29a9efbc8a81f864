package app.notch.vendor;

import app.notch.OrientationConfigImpl;

/** The notch config used on Vivo devices: the platform's cutout API. */
public class VivoNotchConfig extends OrientationConfigImpl {
}
