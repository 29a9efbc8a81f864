/*
 * Runs a source bitmap through a chain of GPU filters drawn by an offscreen GL renderer. The
 * constructor builds one FilterGroup and a GlRenderer that draws it. setSource sizes the offscreen
 * buffer to the bitmap, queues the upload and keeps a CPU copy. applySettings can decode a layer
 * bitmap, then decodes a lookup bitmap when the overlay path has changed, and rebuilds the group's
 * chain from a FilterProperty, reading the copy for aspect ratio and render size. release tears
 * these down and nulls each field.
 */
package app.filter;

import app.bitmap.BitmapUtils;
import app.base.AppHolder;
import app.filter.effect.ColorBalance;
import app.filter.effect.ColorLut;
import app.filter.effect.FadeEffect;
import app.filter.effect.Glow;
import app.filter.effect.LookupFilter;
import app.filter.effect.Monochrome;
import app.filter.effect.OverlayFilter;
import app.filter.effect.Sepia;
import app.filter.effect.SkinGroup;
import app.filter.effect.Vignette;
import app.filter.effect.Warmth;

import app.filter.gl.BasicAdjustFilter;
import app.filter.gl.EnhancedAdjustFilter;
import app.filter.gl.FadeFilter;
import app.filter.gl.FilterGroup;
import app.filter.gl.GlFilter;
import app.filter.gl.GlRenderer;
import app.filter.gl.GlTextureUtil;
import app.filter.gl.HighlightsTint;
import app.filter.gl.LookupTable;
import app.filter.gl.OffscreenRenderer;
import app.filter.gl.ReleaseTask;
import app.filter.gl.Rotation;
import app.filter.gl.ScaleMode;
import app.filter.gl.SetSourceTask;
import app.filter.gl.ShadowsTint;
import app.filter.gl.SharpenPass;
import app.filter.gl.TextureFilter;

import app.filter.list.FilterItem;
import app.filter.lut.BitmapCache;
import app.filter.lut.LutBitmapLoader;
import app.filter.model.FilterProperty;

import app.media.MediaHelper;
import app.media.UriHelper;
import app.support.AppHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class FilterPipeline {
    public static final String TAG = AppHelper.decodeString("IW0FZxdGLWwhZUpBNXBeeRJy", "EPBJTXtg");
    public final Context context;
    /**
     * Nulled by release; setSource and applySettings dereference the renderer and group without
     * null checks, so neither may be called after release.
     */
    public GlRenderer glRenderer;
    /**
     * Mutable ARGB_8888 copy of the last source given to setSource; its size decides whether the
     * offscreen buffer can be reused, and applySettings reads it for the layer aspect ratio and
     * the render size.
     */
    public Bitmap copiedBitmap;
    /**
     * Created lazily by applySettings; its soft reference holds the first layer bitmap decoded,
     * which release recycles if it is still reachable.
     */
    public BitmapCache bitmapCache;
    /**
     * Always sized to the current source; rebuilt whenever setSource receives a bitmap of
     * different dimensions.
     */
    public OffscreenRenderer offscreenBuffer;
    /**
     * Its filter list is cleared and refilled on every applySettings call.
     */
    public FilterGroup filterGroup;

    /**
     * Links the renderer to a fresh group and fixes its orientation, with vertical flip on,
     * horizontal flip off and no rotation; center-crop scaling is set after init.
     */
    public FilterPipeline(Context app) {
        context = app;
        filterGroup = new FilterGroup();
        glRenderer = new GlRenderer(filterGroup);
        glRenderer.flipHorizontal = false;
        glRenderer.flipVertical = true;
        glRenderer.rotation = Rotation.NORMAL;
        glRenderer.init();
        glRenderer.scaleType = ScaleMode.CENTER_CROP;
    }

    /**
     * The group is released before the renderer, and the renderer's teardown is queued with
     * runOnDraw rather than done here, so it happens on its next draw. A second call does nothing
     * because each field is nulled once handled.
     */
    public final void release() {
        if (filterGroup != null) {
            filterGroup.release();
            filterGroup = null;
        }
        if (glRenderer != null) {
            glRenderer.runOnDraw(new ReleaseTask(glRenderer));
            glRenderer = null;
        }
        if (offscreenBuffer != null) {
            offscreenBuffer.release();
            offscreenBuffer = null;
        }
        if (bitmapCache != null) {
            SoftReference<Bitmap> ref = bitmapCache.ref;
            // Only a bitmap that GlTextureUtil reports valid is recycled; if the soft reference
            // was already cleared, the cache is just dropped.
            if (ref != null && GlTextureUtil.isValid(ref.get())) {
                MediaHelper.recycle(bitmapCache.ref.get());
                bitmapCache.ref = null;
            }
            bitmapCache = null;
        }
    }

    public final void setSource(Bitmap bitmap) {
        // When a buffer exists and the new bitmap has the same dimensions, only the CPU copy is
        // refreshed and the existing offscreen buffer is reused. The new bitmap is still handed
        // to the renderer through a SetSourceTask.
        if (offscreenBuffer != null && copiedBitmap != null && copiedBitmap.getWidth() == bitmap.getWidth() && copiedBitmap.getHeight() == bitmap.getHeight()) {
            glRenderer.runOnDraw(new SetSourceTask(glRenderer, bitmap, false));
            copiedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            return;
        }
        // On a size change, or with no buffer yet, the old buffer is released before a new one
        // with no shared EGL context is made for the new dimensions.
        if (offscreenBuffer != null) {
            offscreenBuffer.release();
            offscreenBuffer = null;
        }
        try {
            // If construction throws, the error is printed, offscreenBuffer stays null and
            // copiedBitmap keeps its old value, so the next call takes this rebuild path again.
            offscreenBuffer = new OffscreenRenderer(EGL10.EGL_NO_CONTEXT, bitmap.getWidth(), bitmap.getHeight());
            offscreenBuffer.bindRenderer(glRenderer);
            // The upload is queued on the renderer rather than done here, so it takes effect on
            // the renderer's next draw.
            glRenderer.runOnDraw(new SetSourceTask(glRenderer, bitmap, false));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The copy is mutable, because the second argument is true, and always ARGB_8888, whatever
        // the source's config.
        copiedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Runs in two stages. When filter.needsLoad is set, the bitmap named by settings.cacheKey is
     * decoded and attached to settings.layer. Then the group's chain is rebuilt from settings. The
     * group keeps the previous call's property, so an unchanged overlayPath skips decoding the
     * lookup bitmap again.
     */
    public final void applySettings(FilterItem filter) {
        FilterProperty settings = filter.property;
        if (filter.needsLoad) {
            if (BitmapUtils.isBitmapValid(copiedBitmap)) {
                // Example: a 4000x3000 source gives 4000 / 3000 ≈ 1.333; without a valid source
                // the ratio falls back to 1.0.
                settings.layer.aspectRatio = (float) copiedBitmap.getWidth() / copiedBitmap.getHeight();
            } else {
                settings.layer.aspectRatio = 1.0f;
            }
            if (bitmapCache == null) {
                bitmapCache = new BitmapCache();
            }
            BitmapCache cache = bitmapCache;
            String cacheKey = settings.cacheKey;
            cache.getClass();
            Bitmap overlayBitmap;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // Two-pass decode: the first pass reads only the bounds, computeSampleSize then
                // sets options from them, and the second pass decodes the pixels with that sample
                // size.
                options.inJustDecodeBounds = true;
                MediaHelper.decodeUri(context, UriHelper.toUri(cacheKey), options);
                cache.computeSampleSize(options);
                options.inJustDecodeBounds = false;
                overlayBitmap = MediaHelper.decodeUri(context, UriHelper.toUri(cacheKey), options);
                if (overlayBitmap != null) {
                    SoftReference<Bitmap> cacheRef = cache.ref;
                    Bitmap cachedBitmap = cacheRef != null ? cacheRef.get() : null;
                    // The soft reference is filled only when it is empty or cleared, so a bitmap
                    // it still holds is kept; the newly decoded bitmap is used for the layer
                    // either way.
                    if (cacheRef == null || cachedBitmap == null) {
                        cache.ref = new SoftReference<>(overlayBitmap);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                overlayBitmap = null;
            }
            if (BitmapUtils.isBitmapValid(overlayBitmap)) {
                // bitmapAspect is the layer image's own ratio, kept apart from layer.aspectRatio,
                // which comes from the source.
                float aspectRatio = (float) overlayBitmap.getWidth() / overlayBitmap.getHeight();
                settings.layer.bitmap = overlayBitmap;
                settings.layer.prepare(context);
                settings.layer.bitmapAspect = aspectRatio;
            }
            // Offset and scale are copied from the item whether or not the layer bitmap decoded.
            settings.layer.offsetY = filter.offsetY;
            settings.layer.scaleX = filter.scaleX;
            settings.layer.scaleY = filter.scaleY;
        }
        FilterGroup group = filterGroup;
        FilterProperty config = settings;
        // A null sharpenFilter marks a group whose passes were never created. They are all built
        // and initialised together once, and the adjust pass type follows group.enhanced at that
        // moment.
        if (group.sharpenFilter == null) {
            group.lookupTable = new LookupTable();
            group.sharpenFilter = new SharpenPass();
            group.adjustFilter = group.enhanced ? new EnhancedAdjustFilter() : new BasicAdjustFilter();
            group.fadeFilter = new FadeFilter();
            new GlFilter();
            group.skinGroup = new SkinGroup();
            group.skinGroup.init();
            group.sharpenFilter.init();
            group.adjustFilter.init();
            group.lookupTable.init();
            group.fadeFilter.init();
        }
        // With no overlay path, the lookup table is reset to the group's default path and bitmap
        // on every call.
        if (TextUtils.isEmpty(config.overlayPath)) {
            group.lookupTable = new LookupTable(group.defaultPath);
            group.lookupTable.setBitmap(group.defaultBitmap);
        } else if (group.currentProperty == null || !TextUtils.equals(group.currentProperty.overlayPath, config.overlayPath)) {
            String filePath = config.overlayPath;
            int blendMode = config.blendMode;
            LutBitmapLoader loader = group.lutLoader;
            loader.getClass();
            Bitmap lutBitmap = null;
            if (TextUtils.isEmpty(filePath)) {
                LutBitmapLoader.class.getSimpleName();
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inJustDecodeBounds = true;
                // A path with a separator is read as a file. blendMode values 3, 2 and 4 each read
                // its bytes through a different GPUImageNativeLibrary call, and any other value
                // decodes the path as a URI. A path without a separator is read from the app's
                // assets.
                if (filePath.contains(File.separator)) {
                    if (blendMode == 3) {
                        byte[] lutData = GPUImageNativeLibrary.decrypt2(context, filePath);
                        MediaHelper.decodeBytes(lutData, options);
                        loader.computeSampleSize(options);
                        options.inJustDecodeBounds = false;
                        lutBitmap = MediaHelper.decodeBytes(lutData, options);
                    } else if (blendMode == 2) {
                        byte[] lutData = GPUImageNativeLibrary.decrypt(context, filePath);
                        MediaHelper.decodeBytes(lutData, options);
                        loader.computeSampleSize(options);
                        options.inJustDecodeBounds = false;
                        lutBitmap = MediaHelper.decodeBytes(lutData, options);
                    } else if (blendMode == 4) {
                        byte[] lutData = GPUImageNativeLibrary.decrypt3(context, filePath);
                        // In mode 4 a null byte result leaves lutBitmap null, and the lookup table
                        // is given null below.
                        if (lutData != null) {
                            MediaHelper.decodeBytes(lutData, options);
                            loader.computeSampleSize(options);
                            options.inJustDecodeBounds = false;
                            lutBitmap = MediaHelper.decodeBytes(lutData, options);
                        }
                    } else {
                        MediaHelper.decodeUri(context, UriHelper.toUri(filePath), options);
                        loader.computeSampleSize(options);
                        options.inJustDecodeBounds = false;
                        lutBitmap = MediaHelper.decodeUri(context, UriHelper.toUri(filePath), options);
                    }
                } else {
                    String lutPath = filePath;
                    // A trailing ".png" is dropped before the asset lookup, so "warm.png" is
                    // requested as "warm" and "a.b.png" as "a.b".
                    if (lutPath.endsWith(".png")) {
                        lutPath = lutPath.substring(0, lutPath.lastIndexOf("."));
                    }
                    byte[] lutData = GPUImageNativeLibrary.aesDecrypt(context, context.getAssets(), lutPath);
                    MediaHelper.decodeBytes(lutData, options);
                    loader.computeSampleSize(options);
                    options.inJustDecodeBounds = false;
                    lutBitmap = MediaHelper.decodeBytes(lutData, options);
                }
                if (lutBitmap != null) {
                    SoftReference<Bitmap> cacheRef = loader.ref;
                    Bitmap cachedBitmap = cacheRef != null ? cacheRef.get() : null;
                    if (cacheRef == null || cachedBitmap == null) {
                        loader.ref = new SoftReference<>(lutBitmap);
                    }
                }
            }
            // Set even when decoding produced null, replacing the previous lookup bitmap.
            group.lookupTable.setBitmap(lutBitmap);
        }
        // Stored before the chain is rebuilt, so every check below and the next call's path
        // comparison use this property.
        group.currentProperty = config;
        // Both lists are cleared and refilled in full; only the pass objects themselves carry over
        // from the previous chain.
        if (group.pending != null) {
            group.pending.clear();
        }
        if (group.filters != null) {
            group.filters.clear();
        }
        // Passes are appended in a fixed order: lookup table, skin group, sharpen, adjust, then
        // fade.
        if (!TextUtils.isEmpty(group.currentProperty.overlayPath)) {
            group.filters.add(group.lookupTable);
        }
        // A name starting with "SK-" rebuilds the skin group's own chain. SK-1 to SK-4 each get a
        // hard-coded list, and any other SK- name gives an empty skin chain that is still built
        // and added.
        if (group.currentProperty.name != null && group.currentProperty.name.startsWith("SK-")) {
            SkinGroup skin = group.skinGroup;
            FilterProperty props = group.currentProperty;
            if (skin.pending != null) {
                skin.pending.clear();
            }
            if (skin.filters != null) {
                skin.filters.clear();
            }
            // Skin textures load with the context from AppHolder, not the pipeline's own context.
            Context appContext = (Context) AppHolder.getInstance().context;
            List<GlFilter> filters = skin.filters;
            List<GlFilter> gpuFilters = new ArrayList<>();
            if (props != null) {
                // SK-1, SK-3 and SK-4 load a texture chosen by props.blendMode and
                // props.sourceTag; SK-2 uses no texture.
                if ("SK-1".equals(props.name)) {
                    gpuFilters.add(new ColorBalance(0.17999998f, 1.5500001f, 0.0f));
                    gpuFilters.add(new Monochrome());
                    String flag = props.sourceTag;
                    Bitmap texture = skin.textureLoader.load(appContext, props.blendMode, flag);
                    gpuFilters.add(new OverlayFilter(texture));
                    gpuFilters.add(new FadeEffect());
                    gpuFilters.add(new Glow());
                } else if ("SK-2".equals(props.name)) {
                    gpuFilters.add(new ColorBalance());
                    gpuFilters.add(new Monochrome());
                    gpuFilters.add(new Sepia());
                } else if ("SK-3".equals(props.name)) {
                    gpuFilters.add(new ColorBalance());
                    gpuFilters.add(new Monochrome());
                    String flag = props.sourceTag;
                    Bitmap texture = skin.textureLoader.load(appContext, props.blendMode, flag);
                    TextureFilter lookupFilter = new LookupFilter(GPUImageNativeLibrary.a(53));
                    lookupFilter.setBitmap(texture);
                    gpuFilters.add(lookupFilter);
                    gpuFilters.add(new Warmth());
                    gpuFilters.add(new Vignette());
                } else if ("SK-4".equals(props.name)) {
                    gpuFilters.add(new ColorBalance(0.23999995f, 1.0f, 1.0f));
                    gpuFilters.add(new Monochrome());
                    ColorLut colorLut = new ColorLut(GPUImageNativeLibrary.a(12));
                    colorLut.intensity = 3.0f;
                    gpuFilters.add(colorLut);
                    String flag = props.sourceTag;
                    Bitmap texture = skin.textureLoader.load(appContext, props.blendMode, flag);
                    gpuFilters.add(new OverlayFilter(texture));
                }
            }
            // New filter objects are made on each call, and each is initialised after being added
            // and before skin.build().
            filters.addAll(gpuFilters);
            if (skin.filters != null) {
                for (GlFilter filter2 : skin.filters) {
                    filter2.init();
                }
            }
            skin.build();
            group.filters.add(group.skinGroup);
        }
        float sharpen = group.currentProperty.sharpen;
        // Values up to 0.0005 count as off. Sharpen 0.0004 adds no pass and leaves the uniform as
        // it was, while 0.2 sets the uniform and appends the pass.
        if (sharpen > 5.0E-4f) {
            SharpenPass sharpenPass = group.sharpenFilter;
            sharpenPass.sharpness = sharpen;
            sharpenPass.setFloat(sharpen, sharpenPass.sharpnessLocation);
            group.filters.add(group.sharpenFilter);
        }
        // The adjust uniforms are always set; the pass is added only when the property is not the identity.
        {
            BasicAdjustFilter adjusters = group.adjustFilter;
            adjusters.shadows = group.currentProperty.shadows;
            adjusters.setFloat(adjusters.shadows, adjusters.shadowsLocation);
            adjusters.highlights = group.currentProperty.highlights;
            adjusters.setFloat(adjusters.highlights, adjusters.highlightsLocation);
            adjusters.brightness = group.currentProperty.brightness;
            adjusters.setFloat(adjusters.brightness, adjusters.brightnessLocation);
            adjusters.contrast = group.currentProperty.contrast;
            adjusters.setFloat(adjusters.contrast, adjusters.contrastLocation);
            adjusters.saturation = group.currentProperty.saturation;
            adjusters.setFloat(adjusters.saturation, adjusters.saturationLocation);
            adjusters.warmth = group.currentProperty.warmth;
            adjusters.setFloat(adjusters.warmth, adjusters.warmthLocation);
            adjusters.vignette = group.currentProperty.vignette;
            adjusters.setFloat(adjusters.vignette, adjusters.vignetteLocation);
            adjusters.grain = group.currentProperty.grain;
            adjusters.setFloat(adjusters.grain, adjusters.grainLocation);
            adjusters.grainSize = group.currentProperty.grainSize;
            adjusters.setFloat(adjusters.grainSize, adjusters.grainSizeLocation);
            adjusters.fade = group.currentProperty.fade;
            adjusters.setFloat(adjusters.fade, adjusters.fadeLocation);
            adjusters.highlightsTintColor = group.currentProperty.highlightsTintColor;
            // Tint colours go through queued tasks rather than setFloat, so they reach the shader
            // on the adjust filter's next draw.
            adjusters.runOnDraw(new HighlightsTint(adjusters, adjusters.highlightsTintColor));
            adjusters.highlightTint = group.currentProperty.highlightTint;
            adjusters.setFloat(adjusters.highlightTint, adjusters.highlightTintLocation);
            adjusters.shadowsTintColor = group.currentProperty.shadowsTintColor;
            adjusters.runOnDraw(new ShadowsTint(adjusters, adjusters.shadowsTintColor));
            adjusters.shadowsTint = group.currentProperty.shadowsTint;
            adjusters.setFloat(adjusters.shadowsTint, adjusters.shadowsTintLocation);
            // hue is stored in degrees, the shader takes radians
            adjusters.hue = group.currentProperty.hue;
            // Example: 450 degrees gives 450 % 360 = 90, then 90 × π / 180 ≈ 1.5708. Java's %
            // keeps the sign, so −90 becomes about −1.5708.
            adjusters.setFloat(adjusters.hue % 360.0f * 3.1415927f / 180.0f, adjusters.hueLocation);
            // isIdentity alone decides whether the adjust pass joins the chain here.
            if (!group.currentProperty.isIdentity()) {
                group.filters.add(group.adjustFilter);
            }
        }
        // Fade amount is 1 − tintStrength. A tintStrength of 1.0 adds nothing, 0.7 adds the pass
        // with amount 0.3, and values above 1.0 give a negative amount and also skip it.
        if (1.0f - group.currentProperty.tintStrength > 5.0E-4f) {
            group.filters.add(group.fadeFilter);
            FadeFilter fade = group.fadeFilter;
            fade.fadeAmount = 1.0f - group.currentProperty.tintStrength;
            fade.setFloat(fade.fadeAmount, fade.fadeAmountLocation);
        }
        // The group never builds with an empty chain. When nothing else was added, the adjust
        // filter stands in as a pass-through, using the identity uniforms set in this call.
        if (group.filters.isEmpty()) {
            group.filters.add(group.adjustFilter);
        }
        // The render size is taken from the copied source; when no valid source exists, it is left
        // as it was.
        group.build();
        if (BitmapUtils.isBitmapValid(copiedBitmap)) {
            filterGroup.setRenderSize(copiedBitmap.getWidth(), copiedBitmap.getHeight());
        }
    }
}
