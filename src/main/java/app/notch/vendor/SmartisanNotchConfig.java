package app.notch.vendor;

import app.notch.OrientationConfigImpl;

/** The notch config used on Smartisan devices: the platform's cutout API. */
public class SmartisanNotchConfig extends OrientationConfigImpl {
}
