package filter;

import android.content.Context;

import gpu.filter.BaseFilter;
import gpu.filter.GlFilterBase;

/** A blend pass whose second input is a texture made before (a lookup or pattern image). */
public class BaseLayerFilter extends GlFilterBase {
    public BaseLayerFilter(Context context, String fragmentShader, int textureId) {
        super(context, BaseFilter.VERTEX_SHADER, fragmentShader);
        this.textureId = textureId;
    }
}
