/*
 * Plain data holder with public mutable fields and no logic. Until they are set, reference fields
 * are null, ints are 0 and the flag is false.
 */
package app.beauty.render;

import beauty.BeautyParams;
import app.config.Profile;
import app.sydeza.FaceParamSource;

public final class RenderParams {
    public BeautyParams leftMask;
    public FaceParamSource landmarks;
    public boolean enabled;
    public BeautyParams rightMask;
    public Profile filterParams;
    public int width;
    public int height;
    public String cacheKey;
    public String imagePath;
    public String name;
    public String label;
    public int intensity;
}
