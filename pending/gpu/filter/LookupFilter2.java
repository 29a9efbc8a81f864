package gpu.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import cam.BitmapLoadTask;
import app.support.AppHelper;
import gl.GlUtil;

public final class LookupFilter2 extends GlFilterBase {
    public static final int NONE;
    public int lookupTextureLocation;
    public int lookupTextureId;
    public int contrastLocation;
    public float contrast;
    public float intensity;
    public float saturation;
    public int saturationLocation;
    public int intensityLocation;

    static {
        NONE = 0;
    }

    public LookupFilter2(Context context, String fragmentShader) {
        this(context, AppHelper.decodeString("", ""), fragmentShader);
    }

    public LookupFilter2(Context context, String vertexShader, String fragmentShader) {
        super(context, vertexShader, fragmentShader);
        saturation = 1.0F;
        contrast = 1.0F;
    }


    @Override
    public final void initLocations() {
        super.initLocations();
        lookupTextureLocation = GLES20.glGetUniformLocation(this.program, AppHelper.decodeString("", ""));
        lookupTextureId = -1;
        intensityLocation = GLES20.glGetUniformLocation(this.program, AppHelper.decodeString("", ""));
        saturationLocation = GLES20.glGetUniformLocation(this.program, AppHelper.decodeString("", ""));
        contrastLocation = GLES20.glGetUniformLocation(this.program, AppHelper.decodeString("", ""));
        intensity = 1.0f;
    }

    @Override
    public final void applyMvpMatrix() {
        super.applyMvpMatrix();
        GlUtil.bindTexture(lookupTextureLocation, lookupTextureId, 2);
        GLES20.glUniform1f(intensityLocation, intensity);
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
    }

    @Override
    public final void destroy() {
        super.destroy();
        GlUtil.deleteTexture(lookupTextureId);
        lookupTextureId = -1;
    }

    public final void setLookupBitmap(Bitmap bitmap) {
        if (lookupTextureId == -1) {
            this.runOnDraw(new BitmapLoadTask(12, this, bitmap));
        }
    }

}
