package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.support.AppHelper;
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class ImageInputFilter extends BaseFilter {
    public int radiusLocation;
    public int horizontalOffsetLocation;
    public int verticalOffsetLocation;

    public ImageInputFilter(Context context) {
        super(context, GPUImageNativeLibrary.a(24), GPUImageNativeLibrary.a(40));
    }

    @Override
    public final void initLocations() {
        super.initLocations();
        horizontalOffsetLocation = GLES20.glGetUniformLocation(this.program, AppHelper.decodeString("", ""));
        verticalOffsetLocation = GLES20.glGetUniformLocation(this.program, AppHelper.decodeString("", ""));
        radiusLocation = GLES20.glGetUniformLocation(this.program, AppHelper.decodeString("", ""));
        setRadius(0.0F);
    }

    @Override
    public final void onInputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        // offsets are based on a reference width of 1080
        setFloat(0.0009259259F, horizontalOffsetLocation);
        setFloat(1.0F / (1080.0F / width * height), verticalOffsetLocation);
    }

    public final void setRadius(float f) {
        f = f < -4.0f ? -4.0f : (f > 4.0f ? 4.0f : f);
        setFloat(f, radiusLocation);
    }
}
