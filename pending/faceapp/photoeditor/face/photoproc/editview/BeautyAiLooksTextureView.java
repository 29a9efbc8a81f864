/*
 * Renders the editor's source bitmap through a chain of GL makeup effects, face-landmark filters
 * and an optional overlay look, either to the screen through drawFrame or into a Canvas through
 * drawToCanvas. onGlCreated builds the filters and registers the effects under keys 1 to 10, then
 * prepareTexture uploads EditorState.sourceBitmap and draws the first frame. getMakeUpTexture is
 * the chain both draw paths share: each stage takes a texture id and returns the id of its output,
 * and the makeup stages also receive currentIndex. updateEffect, setShowOrigin and setCurrentIndex
 * change the settings, and requestRender queues a redraw through queueEvent. When the surface is
 * destroyed, the effect filters, the face group and the overlay renderer are destroyed and the
 * effect map is cleared.
 */
package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.util.SparseArray;

import app.AppContext;

import assets.AssetLoader;

import codec.StringDecoder;

import editor.EditorState;

import face.FaceData;
import face.FaceFilterGroup;

import filters.InputFilter;
import filters.LayerFilter;
import filters.OutputFilter;
import filters.RenderFilter;

import gl.GlUtils;

import glcore.EglHolder;
import glcore.FilterGroup;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import landmarks.FaceLandmarkFilter;

import makeup.BeautyFilter;
import makeup.BlushFilter;
import makeup.ContrastFilter;
import makeup.EffectParam;
import makeup.EffectParams;
import makeup.EyeFilter;
import makeup.HairFilter;
import makeup.LipFilter;
import makeup.MakeupEffect;
import makeup.ShapeFilter;
import makeup.SharpenFilter;
import makeup.SkinFilter;
import makeup.ToneFilter;

import offscreen.OffscreenBuffer;

import overlay.OverlayImage;

import renderers.GlRenderer;
import renderers.OverlayRenderer;

import rendertasks.UpdateTask;

import textureview.GlTextureViewBase;

import viewtasks.ViewRunnable;

public class BeautyAiLooksTextureView extends GlTextureViewBase {
    public OutputFilter outputFilter;
    public InputFilter inputFilter;
    public FaceFilterGroup faceFilterGroup;
    public OverlayRenderer overlayRenderer;
    public TextureListener textureListener;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Passed as the second argument to every makeup filter's renderLayer or applyEffect call, so
     * changing it affects the next rendered frame.
     */
    public int currentIndex;
    public EffectParams effectParams;
    public OverlayImage overlayImage;
    /**
     * Keyed 1 to 10 by onGlCreated. A key that has no entry returns null from get, which is the
     * case hasEffect checks.
     */
    public final SparseArray<MakeupEffect> effects = new SparseArray<>();
    public boolean overlayReady = false;
    public final ArrayList<FaceData> faces = new ArrayList<>();
    public final Context context;
    /**
     * These vertex and texture coordinate buffers are shared by the face landmark filters and the
     * overlay renderer.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;

    public BeautyAiLooksTextureView(Context context, AttributeSet set) {
        super(context, set, 0);
        this.context = context;
        // Caps the preview size kept by the base class, converted from 600 dp to pixels.
        maxPreviewSize = EditorState.dpToPx(600);
        vertexBuffer = GlUtils.createFloatBuffer(GlUtils.CUBE);
        textureBuffer = GlUtils.createFloatBuffer(GlUtils.TEXTURE_COORDS);
    }

    /**
     * Starts from the uploaded inputTexture and feeds it through the input filter, the registered
     * makeup effects, the face landmark filters and the overlay. Each stage replaces texture with
     * its output, so the order below fixes which effect sees which result. The returned id is what
     * drawFrame and drawToCanvas hand to the output filter.
     */
    private int getMakeUpTexture() {
        int texture = this.inputTexture;
        SparseArray<MakeupEffect> effects = this.effects;
        if (effects == null) {
            return texture;
        }
        InputFilter input = inputFilter;
        if (input != null) {
            // The input filter converts the raw uploaded texture before any effect reads it.
            texture = input.processTexture(texture);
        }
        // Skin runs as two optional stages, the layer filter and then the color filter, instead of
        // going through getFilter like the others.
        if (hasEffect(1)) {
            SkinFilter skinFilter = (SkinFilter) effects.get(1);
            int index = currentIndex;
            // A failure in the skin stage is logged and skipped, and the chain continues with the
            // last texture that was produced.
            try {
                LayerFilter layerFilter = skinFilter.layerFilter;
                if (layerFilter != null) {
                    texture = layerFilter.renderLayer(texture, index);
                }
                RenderFilter colorFilter = skinFilter.colorFilter;
                if (colorFilter != null) {
                    texture = colorFilter.applyEffect(texture, index);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppContext.logException(e);
            }
        }
        if (hasEffect(2)) {
            texture = effects.get(2).getFilter().applyEffect(texture, currentIndex);
        }
        if (hasEffect(3)) {
            texture = effects.get(3).getFilter().applyEffect(texture, currentIndex);
        }
        if (hasEffect(4)) {
            // The cast requires key 4 to hold an EyeFilter, which is what onGlCreated registers;
            // its filter field is used directly.
            EyeFilter eyeFilter = (EyeFilter) effects.get(4);
            int index = currentIndex;
            texture = eyeFilter.filter.applyEffect(texture, index);
        }
        // Keys run 7, 6, 5 here, so the ToneFilter, then the ShapeFilter, then the HairFilter are
        // applied, not in numeric order.
        if (hasEffect(7)) {
            texture = effects.get(7).getFilter().applyEffect(texture, currentIndex);
        }
        if (hasEffect(6)) {
            texture = effects.get(6).getFilter().applyEffect(texture, currentIndex);
        }
        if (hasEffect(5)) {
            texture = effects.get(5).getFilter().applyEffect(texture, currentIndex);
        }
        if (hasEffect(8)) {
            texture = effects.get(8).getFilter().applyEffect(texture, currentIndex);
        }
        if (hasEffect(9)) {
            texture = effects.get(9).getFilter().applyEffect(texture, currentIndex);
        }
        if (hasEffect(10)) {
            texture = effects.get(10).getFilter().applyEffect(texture, currentIndex);
        }
        ArrayList<FaceData> faceList = faces;
        try {
            // The landmark filters at group positions 1 and 2 each receive the face list before
            // drawing. The whole stage is skipped when there are no faces or when showOrigin is
            // set.
            if (faceList != null && !faceList.isEmpty()) {
                FilterGroup group = faceFilterGroup;
                if (!group.showOrigin) {
                    ((FaceLandmarkFilter) group.filterAt(1)).setFaces(faceList);
                    texture = faceFilterGroup.filterAt(1).onDraw(texture, vertexBuffer, textureBuffer);
                    ((FaceLandmarkFilter) faceFilterGroup.filterAt(2)).setFaces(faceList);
                    texture = faceFilterGroup.filterAt(2).onDraw(texture, vertexBuffer, textureBuffer);
                }
            }
            OverlayImage image = overlayImage;
            if (image != null) {
                OverlayRenderer renderer = overlayRenderer;
                // The overlay is drawn only while the renderer is enabled, and setShowOrigin turns
                // that flag off.
                if (renderer != null && renderer.enabled) {
                    // While overlayReady is false, each frame checks the upload again and
                    // reapplies the image transform.
                    if (!overlayReady) {
                        Bitmap bitmap = image.bitmap;
                        // The overlay texture is uploaded on the GL thread only once
                        if (renderer.overlayTexture == -1) {
                            renderer.runOnDraw(new UpdateTask(2, renderer, bitmap));
                        }
                        overlayRenderer.setTransform(overlayImage.transform);
                    }
                    OverlayRenderer currentRenderer = overlayRenderer;
                    OverlayImage currentImage = overlayImage;
                    // Intensity and blend mode are copied from the image on every frame, so edits
                    // to the image show on the next draw.
                    currentRenderer.lookIntensity = currentImage.intensity;
                    currentRenderer.lookBlendMode = currentImage.blendMode;
                    texture = currentRenderer.renderFrame(texture, vertexBuffer, textureBuffer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texture;
    }

    @Override
    public final void release() {
        super.release();
        RenderFilter input = inputFilter;
        if (input != null) {
            input.destroyFrameBuffers();
            input.destroy();
        }
        RenderFilter output = outputFilter;
        if (output != null) {
            output.destroyFrameBuffers();
            output.destroy();
        }
        FilterGroup group = faceFilterGroup;
        if (group != null) {
            group.destroyFilters();
        }
        OverlayRenderer renderer = overlayRenderer;
        if (renderer != null) {
            renderer.release();
        }
    }

    @Override
    public final int drawToCanvas(Canvas canvas) {
        this.imageWidth = canvas.getWidth();
        this.imageHeight = canvas.getHeight();
        makeCurrent();
        int makeUpTexture = getMakeUpTexture();
        // Flipped coordinates are used only for this read-back pass and are reset at the end, so
        // that later drawFrame calls use the normal orientation.
        outputFilter.setTextureCoords(GlUtils.FLIPPED_TEXTURE_COORDS);
        int width = this.imageWidth;
        int height = this.imageHeight;
        // 0 on success, 263 when no result could be read back
        int errorCode = 0;
        GLES20.glViewport(0, 0, width, height);
        // This offscreen buffer is sized to the canvas, exists only for this call and is destroyed
        // before returning.
        OffscreenBuffer buffer = new OffscreenBuffer();
        buffer.create(this.imageWidth, this.imageHeight);
        outputFilter.drawTexture(makeUpTexture);
        Bitmap result = getResult();
        if (result != null) {
            // Flag 3 combines ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, which smooths the drawn
            // bitmap.
            Paint paint = new Paint(3);
            if (canvas.getWidth() == this.imageWidth && canvas.getHeight() == this.imageHeight) {
                canvas.drawBitmap(result, 0.0F, 0.0F, paint);
            } else {
                int resultWidth = this.imageWidth;
                int resultHeight = this.imageHeight;
                Matrix matrix = new Matrix();
                int canvasWidth = canvas.getWidth();
                int canvasHeight = canvas.getHeight();
                if (canvasWidth != resultWidth || canvasHeight != resultHeight) {
                    float sourceWidth = resultWidth;
                    float sourceHeight = resultHeight;
                    float targetWidth = canvasWidth;
                    float targetHeight = canvasHeight;
                    float scale;
                    // Scale so the result covers the whole canvas
                    if (targetWidth / targetHeight > sourceWidth / sourceHeight) {
                        scale = targetWidth / sourceWidth;
                    } else {
                        scale = targetHeight / sourceHeight;
                    }
                    matrix.postScale(scale, scale, 0.0F, 0.0F);
                }
                canvas.drawBitmap(result, matrix, paint);
            }
            // The result is recycled right after drawing, so it must not be used beyond this
            // point.
            result.recycle();
        } else {
            errorCode = 263;
        }
        outputFilter.setTextureCoords(GlUtils.textureCoords());
        buffer.destroy();
        System.gc();
        return errorCode;
    }

    @Override
    public final void onGlCreated() {
        Context context = this.context;
        Throwable error;
        try {
            (faceFilterGroup = new FaceFilterGroup()).init(context);
            // The asset text and the decoded string are passed to the OverlayRenderer constructor
            // as its two string arguments.
            String assetText = AssetLoader.readText(AppContext.context.getAssets(), StringDecoder.decode("AWUHLwFoCGQLckhHNlUmbQZnVFNZaTFGHWwRZXI=", "testflag"));
            String decodedText = StringDecoder.decode("EnQAchtiHHQLIBFlBTRPYTdvQmlGaTBuTwoQbhpmG3IeIBlhBjRJdiNhE3IPeFRhE3RDaVB1K2VUdgBjRyAVVBZ4AHUAZSpvAXIDO2xhG3QVaVN1RmV/dhFjUSASVBF4B3UGZTFvBnIKMlwKRgoZYRV5WG5VICllFzJFdBZ4AHUBZTdvHXINaQBhE2VdChlhFXlYblUgKWUXMkV0FngAdQFlN28dcg1pAGETZVQ7ZSBtdl5pViAyYR1uTSl5e34gUyBUZx5fOW8daRNpCW5PPUd2fGFGcjZ4VCpFYSNvB2kHaRtuSQpJIE4gE2UedBpyAkNeb0BkNm4VdAAgTiAVVBZ4AHUAZSpvAXIDLh55VApHIBEgRmUndAFyAEMcbwZkGm4VdBcyST1OYTNlHnQacgJDXm9AZG0uDHleCn0=",
                    "testflag");
            overlayRenderer = new OverlayRenderer(context, decodedText, assetText);
            outputFilter = new OutputFilter();
            inputFilter = new InputFilter();
            inputTexture = -1;
        } catch (Exception e) {
            error = e;
            error.printStackTrace();
            return;
        }
        SparseArray<MakeupEffect> effects = this.effects;
        try {
            Context context1 = getContext();
            // getMakeUpTexture looks effects up by these keys and casts keys 1 and 4, so they must
            // keep a SkinFilter and an EyeFilter or rendering throws ClassCastException.
            effects.put(1, new SkinFilter(context1));
            Context context2 = getContext();
            effects.put(2, new LipFilter(context2));
            Context context3 = getContext();
            effects.put(3, new BlushFilter(context3));
            Context context4 = getContext();
            effects.put(4, new EyeFilter(context4));
            Context context5 = getContext();
            effects.put(5, new HairFilter(context5));
            Context context6 = getContext();
            effects.put(6, new ShapeFilter(context6));
            Context context7 = getContext();
            effects.put(7, new ToneFilter(context7));
            Context context8 = getContext();
            effects.put(8, new ContrastFilter(context8));
            Context context9 = getContext();
            effects.put(9, new SharpenFilter(context9));
            Context context10 = getContext();
            effects.put(10, new BeautyFilter(context10));
            prepareTexture(true);
            TextureListener listener = textureListener;
            if (listener != null) {
                listener.onTextureReady();
            }
            return;
        } catch (Exception e) {
            error = e;
        }
        error.printStackTrace();
    }

    /**
     * Uploads the source bitmap only while inputTexture is -1, and draws only when redraw is true.
     * drawFrame calls this with false, which uploads without recursing back into drawFrame.
     */
    public final void prepareTexture(boolean redraw) {
        int texture = this.inputTexture;
        if (texture == -1 || redraw) {
            try {
                if (texture == -1) {
                    this.inputTexture = GlUtils.loadTexture(EditorState.sourceBitmap);
                }
                if (redraw) {
                    drawFrame();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only for a key that holds a non-null effect. The loops over 0 to 10 rely on
     * this to skip key 0 and any keys cleared on surface teardown.
     */
    public final boolean hasEffect(int index) {
        SparseArray<MakeupEffect> effects = this.effects;
        boolean result = false;
        if (effects == null) {
            return false;
        }
        return effects.get(index) != null ? true : result;
    }

    /**
     * Does nothing until the EGL surface exists. The viewport is inset by offsetX and offsetY on
     * each side; for example, a width of 1080 with offsetX 40 gives a viewport starting at x=40
     * that is 1000 wide.
     */
    public final void drawFrame() {
        try {
            if (this.eglSurface == null) {
                return;
            }
            makeCurrent();
            prepareTexture(false);
            int makeUpTexture = getMakeUpTexture();
            GLES20.glViewport((int) offsetX, (int) offsetY, (int) (getWidth() - offsetX * 2.0F), (int) (getHeight() - offsetY * 2.0F));
            outputFilter.drawTexture(makeUpTexture);
            // While paused, the frame is still rendered but the buffers are not swapped, so it is
            // never shown.
            if (!paused) {
                EglHolder holder = eglHolder;
                EGLSurface surface = this.eglSurface;
                EGL14.eglSwapBuffers(holder.eglDisplay, surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        int index = 0;
        SparseArray<MakeupEffect> effects;
        while (true) {
            effects = this.effects;
            if (index >= 11) {
                break;
            }
            if (hasEffect(index)) {
                effects.get(index).getFilter().destroy();
            }
            index++;
        }
        FilterGroup group = faceFilterGroup;
        if (group != null) {
            group.destroyFilters();
        }
        OverlayRenderer renderer = overlayRenderer;
        if (renderer != null) {
            renderer.release();
        }
        effects.clear();
        super.onSurfaceTextureDestroyed(texture);
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        int sizeChanged;
        if (surfaceWidth == width && surfaceHeight == height) {
            sizeChanged = 0;
        } else {
            surfaceWidth = width;
            surfaceHeight = height;
            sizeChanged = 1;
        }
        GLES20.glViewport(0, 0, width, height);
        if (sizeChanged != 0) {
            updateSurface();
            FilterGroup group = faceFilterGroup;
            if (group != null) {
                if (group.getFrameBufferCount() == 0) {
                    faceFilterGroup.createFrameBuffers();
                }
                FilterGroup currentGroup = faceFilterGroup;
                int newWidth = surfaceWidth;
                int newHeight = surfaceHeight;
                currentGroup.outputWidth = newWidth;
                currentGroup.outputHeight = newHeight;
                int imageWidth = this.imageWidth;
                if (imageWidth != 0) {
                    int imageHeight = this.imageHeight;
                    if (imageHeight != 0) {
                        currentGroup.onInputSizeChanged(imageWidth, imageHeight);
                    }
                }
            }
            GlRenderer renderer = overlayRenderer;
            if (renderer != null) {
                int newWidth = surfaceWidth;
                int newHeight = surfaceHeight;
                renderer.viewWidth = newWidth;
                renderer.viewHeight = newHeight;
                int imageWidth = this.imageWidth;
                if (imageWidth != 0) {
                    int imageHeight = this.imageHeight;
                    if (imageHeight != 0) {
                        renderer.setInputSize(imageWidth, imageHeight);
                    }
                }
            }
        }
        requestRender();
    }

    /**
     * Setters and size changes call this instead of drawFrame, handing the redraw to queueEvent as
     * a ViewRunnable with code 5.
     */
    public final void requestRender() {
        queueEvent(new ViewRunnable(this, 5));
    }

    /**
     * With includeSkin set, the skin parameters are reapplied every time. The target effect's
     * parameters are applied only while its changed flag is set, and the flag is then cleared so
     * repeated calls skip that step, while updateParams runs on every call. effectParams must be
     * set, and it must hold a param for index whenever that effect exists. For example,
     * updateEffect(2, true) with a changed lip param applies the skin param, applies the lip
     * param, clears the flag, then calls updateParams on the lip effect.
     */
    public final void updateEffect(int index, boolean includeSkin) {
        SparseArray<MakeupEffect> effects = this.effects;
        if (includeSkin && hasEffect(1)) {
            EffectParam param = effectParams.params.get(1);
            effects.get(1).applyParam(param);
        }
        EffectParam param = effectParams.params.get(index);
        if (hasEffect(index)) {
            if (param.changed) {
                effects.get(index).applyParam(param);
                param.changed = false;
            }
            if (effects.get(index) != null) {
                effects.get(index).updateParams(effectParams);
            }
        }
    }

    /**
     * Does not request a render; the new index is used on the next draw.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Toggles effectEnabled on each effect's filter, and on the skin color filter separately. It
     * also sets the face group's showOrigin flag to skip the landmark stage and disables the
     * overlay renderer. The input and output filters still run.
     */
    public void setShowOrigin(boolean showOrigin) {
        for (int index = 0; index < 11; index++) {
            if (hasEffect(index)) {
                SparseArray<MakeupEffect> effects = this.effects;
                if (index == 1) {
                    ((SkinFilter) effects.get(index)).colorFilter.effectEnabled = !showOrigin ? 1 : 0;
                }
                effects.get(index).getFilter().effectEnabled = !showOrigin ? 1 : 0;
            }
        }
        FilterGroup group = faceFilterGroup;
        if (group != null) {
            group.showOrigin = showOrigin;
        }
        GlRenderer renderer = overlayRenderer;
        if (renderer != null) {
            renderer.enabled = !showOrigin;
        }
        requestRender();
    }

    public void setTextureListener(TextureListener listener) {
        textureListener = listener;
    }

    /**
     * Called once onGlCreated has registered every effect and the first prepareTexture draw has
     * run.
     */
    public interface TextureListener {
        void onTextureReady();
    }
}
