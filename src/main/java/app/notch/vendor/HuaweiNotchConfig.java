package app.notch.vendor;

import app.notch.OrientationConfigImpl;

/** The notch config used on Huawei devices: the platform's cutout API. */
public class HuaweiNotchConfig extends OrientationConfigImpl {
}
