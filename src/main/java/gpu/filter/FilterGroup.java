/*
 * Chains six filters into one effect. Input runs through dualFilter and then groupFilterB;
 * opacityFilter blends dualFilter's output with groupFilterB's result, and groupFilterA processes
 * that blend. texelFilter then combines groupFilterB's and groupFilterA's outputs over
 * dualFilter's output, and overlayFilter produces the final image. groupFilterA, opacityFilter and
 * groupFilterB get framebuffers and input sizes divided by scale2, while the others work at full
 * size. Size, release and destroy calls are forwarded to each child that is still non-null, and
 * setLandmarks feeds effect values into three of the filters.
 */
package gpu.filter;

import android.content.Context;

import app.sydeza.EditEffect;
import app.landmark.LandmarkSource;
import app.support.AppHelper;

import java.nio.FloatBuffer;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class FilterGroup extends BaseFilter implements LandmarkSource {

  public DualTextureFilter dualFilter;
  public TwoPassFilter groupFilterA;

  public OpacityFilter opacityFilter;
  public TwoPassFilter groupFilterB;
  public TexelSizeFilter texelFilter;
  public ImageInputFilter overlayFilter;
  /**
   * Downscale divisor for the three middle filters; with 3.0, a 1080x1920 input gives them
   * 360x640.
   */
  public final float scale2;

  public FilterGroup(Context context) {
    super(context, null, null);
    scale2 = 3.0F;
        dualFilter = new DualTextureFilter(context,AppHelper.decodeString("", ""),  GPUImageNativeLibrary.a(46));
        groupFilterA = new TwoPassFilter(context);
        // Both passes of each TwoPassFilter get sizeScale 1.5, and any pass that is null is
        // skipped.
        PassFilter firstPassA = groupFilterA.firstPass;
        if (firstPassA != null) {
          firstPassA.sizeScale = 1.5F;
        }
        PassFilter secondPassA = groupFilterA.secondPass;
        if (secondPassA != null) {
          secondPassA.sizeScale = 1.5F;
        }
        opacityFilter = new OpacityFilter(context,AppHelper.decodeString("", ""), GPUImageNativeLibrary.a(41));
        groupFilterB = new TwoPassFilter(context);
        PassFilter firstPassB = groupFilterB.firstPass;
        if (firstPassB != null) {
          firstPassB.sizeScale = 1.5F;
        }
        PassFilter secondPassB = groupFilterB.secondPass;
        if (secondPassB != null) {
          secondPassB.sizeScale = 1.5F;
        }
        texelFilter = new TexelSizeFilter(context,AppHelper.decodeString("", ""), GPUImageNativeLibrary.a(65));
        overlayFilter = new ImageInputFilter(context);
  }

  @Override public final void setLandmarks(List<EditEffect> effects) {
    // Only the first effect is read, and an empty list makes get(0) throw
    // IndexOutOfBoundsException.
    EditEffect effect = effects.get(0);
    if (dualFilter != null) {
      // scaleY is always forced to 0, and only scaleX follows the effect.
      dualFilter.scaleY = 0.0F;
      dualFilter.scaleX = effect.scaleX;
    }
    if (texelFilter != null) {
      // Intensity is scaled down; for example, 0.5 becomes 0.4.
      texelFilter.intensity = effect.intensity*0.8f ;
    }
    if (overlayFilter != null) {
      overlayFilter.setRadius(effect.radius);
    }
  }

  @Override public final void releaseFramebuffer() {
    super.releaseFramebuffer();
    if (dualFilter != null) {
      dualFilter.releaseFramebuffer();
    }
    if (groupFilterA != null) {
      groupFilterA.releaseFramebuffer();
    }
    if (opacityFilter != null) {
      opacityFilter.releaseFramebuffer();
    }
    if (groupFilterB != null) {
      groupFilterB.releaseFramebuffer();
    }
    if (texelFilter != null) {
      texelFilter.releaseFramebuffer();
    }
    if (overlayFilter != null) {
      overlayFilter.releaseFramebuffer();
    }
  }

  @Override public final boolean renderToScreen(int textureId, FloatBuffer cube, FloatBuffer textureBuffer) {
    int texture = textureId;
    int dualTexture;
    int opacityTexture;
    int updatedTexture;

    // -1 means there is no input texture, so nothing is drawn and false is returned.
    if (texture == -1) {
      return false;
    } else {
      // dualTexture stays the base image for both opacityFilter and texelFilter, while
      // groupFilterB's output is kept as their second input.
      dualTexture = dualFilter.renderToTexture(texture, cube, textureBuffer);
      if (groupFilterB != null) {
        opacityTexture = groupFilterB.renderToTexture(dualTexture, cube, textureBuffer);
      } else {
        opacityTexture = dualTexture;
      }
      if (opacityFilter != null) {
        // Stores groupFilterB's texture id, which OpacityFilter binds to unit 1 as its second
        // input beside dualTexture.
        opacityFilter.texture2Uniform = opacityTexture;
        updatedTexture = opacityFilter.renderToTexture(dualTexture,  cube, textureBuffer);
      } else {
        updatedTexture = opacityTexture;
      }
      if (groupFilterA != null) {
        updatedTexture = groupFilterA.renderToTexture(updatedTexture, cube, textureBuffer);
      }
      if (texelFilter != null) {
        // texelFilter gets groupFilterB's output and the groupFilterA result as extra textures,
        // with dualTexture as its main input.
        texelFilter.texture1 = opacityTexture;
        texelFilter.texture2 = updatedTexture;
        updatedTexture = texelFilter.renderToTexture(dualTexture, cube, textureBuffer);
      }
      if (overlayFilter != null) {
        // The last stage draws to the screen, so its boolean becomes this method's result; without
        // an overlay, nothing reaches the screen and false is returned.
        return overlayFilter.renderToScreen( updatedTexture, cube, textureBuffer);
      } else {
        return false;
      }
    }
  }

  /**
   * Runs the same chain as renderToScreen, but each of the six stages is null-checked, and the
   * overlay also renders into a texture whose id is returned. An input of -1 is returned
   * unchanged.
   */
  @Override public final int renderToTexture(int textureId, FloatBuffer cube, FloatBuffer textureBuffer) {
    int texture = textureId;
    int opacityTexture;
    int texelTexture;
    int texelTexture2;

    if (texture == -1) {
      return texture;
    } else {
      // If dualFilter has been destroyed, the raw input texture serves as the base texture.
      texelTexture2 = texture;
      if (dualFilter != null) {
        texelTexture2 = dualFilter.renderToTexture(texture, cube, textureBuffer);
      }
      if (groupFilterB != null) {
        opacityTexture = groupFilterB.renderToTexture(texelTexture2, cube, textureBuffer);
      } else {
        opacityTexture = texelTexture2;
      }
      if (opacityFilter != null) {
        opacityFilter.texture2Uniform = opacityTexture;
        texelTexture = opacityFilter.renderToTexture(texelTexture2, cube, textureBuffer);
      } else {
        texelTexture = opacityTexture;
      }
      if (groupFilterA != null) {
        texelTexture = groupFilterA.renderToTexture(texelTexture, cube, textureBuffer);
      }
      if (texelFilter != null) {
        texelFilter.texture1 = opacityTexture;
        texelFilter.texture2 = texelTexture;
        texelTexture = texelFilter.renderToTexture(texelTexture2, cube, textureBuffer);
      }
      if (overlayFilter != null) {
        texelTexture = overlayFilter.renderToTexture(texelTexture, cube, textureBuffer);
      }
      return texelTexture;
    }
  }

  /**
   * Framebuffers for groupFilterA, opacityFilter and groupFilterB are sized by dividing by scale2
   * and truncating toward zero, so 1000 / 3 gives 333. The other filters use the full size.
   */
  @Override public final void initFramebuffer(int width, int height) {
    super.initFramebuffer( width,  height);
    if (dualFilter != null) {
      dualFilter.initFramebuffer(width,height);
    }
    if (groupFilterA != null) {
      groupFilterA.initFramebuffer((int) ((float) width / scale2), ((int) ((float) height / scale2)));
    }
    if (opacityFilter != null) {
      opacityFilter.initFramebuffer((int) ((float) width / scale2), ((int) ((float) height / scale2)));
    }
    if (groupFilterB != null) {
      groupFilterB.initFramebuffer((int) ((float) width / scale2), ((int) ((float) height / scale2)));
    }
    if (texelFilter != null) {
      texelFilter.initFramebuffer(width, height);
    }
    if (overlayFilter != null) {
      overlayFilter.initFramebuffer(width, height);
    }
  }

  @Override public final void onOutputSizeChanged(int width, int height) {
    // The output size reaches every child unscaled, unlike the input size in onInputSizeChanged.
    outputWidth = width ;
    outputHeight = height;
    if (dualFilter != null) {
      dualFilter.outputWidth = width;
      dualFilter.outputHeight = height;
    }
    if (groupFilterA != null) {
      groupFilterA.onOutputSizeChanged(width,height);
    }
    if (opacityFilter != null) {
      opacityFilter.outputWidth = width;
      opacityFilter.outputHeight = height;
    }
    if (groupFilterB != null) {
      groupFilterB.onOutputSizeChanged(width,height);
    }
    if (texelFilter != null) {
      texelFilter.outputWidth = width;
      texelFilter.outputHeight = height;
    }
    if (overlayFilter != null) {
      overlayFilter.outputWidth = width;
      overlayFilter.outputHeight = height;
    }
  }

  @Override public final void onInputSizeChanged(int width, int height) {
    this.width = width;
    this. height = height;
    if (dualFilter != null) {
      dualFilter.width = width;
      dualFilter.height = height;
    }
    if (groupFilterA != null) {
      // Input sizes for these three filters are divided by scale2, matching the framebuffer sizes
      // set in initFramebuffer.
      groupFilterA.onInputSizeChanged((int) ((float) width / scale2), ((int) ((float) height / scale2)));
    }
    if (opacityFilter != null) {
      opacityFilter.width = (int) ((float) width / scale2);
      opacityFilter.height = (int) ((float) height / scale2);
    }
    if (groupFilterB != null) {
      groupFilterB.onInputSizeChanged((int) ((float) width / scale2), ((int) ((float) height / scale2)));
    }
    if (texelFilter != null) {
      texelFilter.width = width;
      texelFilter.height = height;
    }
    if (overlayFilter != null) {
      // this.height equals height here, since it was just assigned.
      overlayFilter.onInputSizeChanged(width,this. height);
    }
  }

  @Override public final void destroy() {
    // Each child is destroyed and then set to null, so later size, release and renderToTexture
    // calls skip it through their null checks.
    super.destroy();
    if (dualFilter != null) {
      dualFilter.destroy();
      dualFilter = null;
    }
    if (groupFilterA != null) {
      groupFilterA.destroy();
      groupFilterA = null;
    }
    if (opacityFilter != null) {
      opacityFilter.destroy();
      opacityFilter = null;
    }
    if (groupFilterB != null) {
      groupFilterB.destroy();
      groupFilterB = null;
    }
    if (texelFilter != null) {
      texelFilter.destroy();
      texelFilter = null;
    }
    if (overlayFilter != null) {
      overlayFilter.destroy();
      overlayFilter = null;
    }
  }
}
