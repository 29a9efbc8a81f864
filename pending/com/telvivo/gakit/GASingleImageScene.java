/*
 * Wraps a native single-image scene behind a Java API in which every public method forwards to a
 * private static native method, passing the handle mNativeObj held by the GAScene superclass as
 * the first argument. Callers supply an input bitmap or text, load effects or lookup-table
 * effects, tune post-processing values, and then read the result as a texture ID or a Bitmap.
 * Calls for landmarks, rotation, masks, render mode and per-item parameters are gated on
 * HAS_BEAUTIFY and return early while it is false. The two offscreen methods process a given
 * bitmap in one call and return the output.
 */
package com.telvivo.gakit;

import android.graphics.Bitmap;

public class GASingleImageScene extends  GAScene{
    /**
     * Compile-time switch checked at the top of the beautify-related methods; while it is false
     * they return before reaching native code, and getParams returns an empty string.
     */
    public static final boolean HAS_BEAUTIFY = false;
    /**
     * Only set here: setRenderMode forwards to native code but never writes this field, so
     * getRenderMode returns Default.
     */
    private GASingleImageSceneRenderMode mRenderMode = GASingleImageSceneRenderMode.Default;

    /**
     * Sends the enum's int value (Default 0, Beautify 1) to native code, and only when
     * HAS_BEAUTIFY is true.
     */
    public void setRenderMode(GASingleImageSceneRenderMode mode) {
        if(!HAS_BEAUTIFY){
            return;
        }
        this.nSetRenderMode(this.mNativeObj, mode.getValue());
    }

    /**
     * A null bitmap is dropped here, so native code never receives null and the previous input
     * stays in place.
     */
    public void setInputBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        nSetInputBitmap(this.mNativeObj, bitmap);
    }

    /**
     * A null string is ignored in the same way as a null bitmap in setInputBitmap.
     */
    public void setText(String text) {
        if (text == null) {
            return;
        }
        this.nSetText(this.mNativeObj, text);
    }

    /**
     * Returns whatever the native side gives back for the current input.
     */
    public Bitmap getInputBitmap() {
        return nGetInputBitmap(this.mNativeObj);
    }

    /**
     * The handle is handed to GAScene, which stores it in mNativeObj; every later call reads it
     * from there.
     */
    public GASingleImageScene(long nativeObj) {
        super(nativeObj);
    }

    /**
     * The cast to GAEffectSliderConfig[] selects the two-argument overload below, which passes
     * null slider configs to nLoadEffect.
     */
    public GAEffectInfo loadEffect(String effect) {
        return this.loadEffect(effect, (GAEffectSliderConfig[])null);
    }

    /**
     * Changes one named parameter of a loaded effect, picked by index, without reloading it.
     */
    public void updateEffectParam(int index, String key, double value) {
        this.nUpdateEffectParam(this.mNativeObj, index, key, value);
    }

    /**
     * Asks the native side whether another effect may be loaded now; callers can check it before
     * loadEffect.
     */
    public boolean canLoadEffect() {
        return this.nCanLoadEffect(this.mNativeObj);
    }

    public void clearEffects() {
        this.nClearEffects(this.mNativeObj);
    }

    public void clearEffectsWithParam(boolean param) {
        this.nClearEffectsWithParam(this.mNativeObj, param);
    }

    /**
     * The force flag is passed to native code unchanged; the one-argument overload below fixes it
     * to false.
     */
    public void setEffectsHidden(boolean hidden, boolean force) {
        this.nSetEffectsHidden(this.mNativeObj, hidden, force);
    }

    public void setEffectsHidden(boolean hidden) {
        this.setEffectsHidden(hidden, false);
    }

    public int createItem(String name) {
        return -1;
    }

    public void destroyItem(int itemId) {
    }

    /**
     * Runs the superclass finalizer first and then zeroes the handle, so any call made afterwards
     * passes 0 to native code.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.mNativeObj = 0L;
    }

    public int getResultTextureID() {
        return this.nGetResultTextureID(this.mNativeObj);
    }

    /**
     * The option is passed as the enum object itself rather than its int value.
     */
    public Bitmap getResultBitmap(GASingleImageScene.GATextureBitmapConvertOption option) {
        return this.nGetResultBitmap(this.mNativeObj, option);
    }

    /**
     * The refresh flag goes to native code; the four-argument overload below passes false.
     */
    public void setBackgroundColor(float red, float green, float blue, float alpha, boolean refresh) {
        this.nSetBackgroundColor(this.mNativeObj, red, green, blue, alpha, refresh);
    }

    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        this.setBackgroundColor(red, green, blue, alpha, false);
    }

    /**
     * Forwards straight to native code; the postSet methods that follow each send a single value
     * the same way.
     */
    public void enablePostProcess() {
        this.nEnablePostProcess(this.mNativeObj);
    }

    public void postSetContrast(float value) {
        this.nPostSetContrast(this.mNativeObj, value);
    }

    public void postSetExposure(float value) {
        this.nPostSetExposure(this.mNativeObj, value);
    }

    public void postSetFadeAmount(float value) {
        this.nPostSetFadeAmount(this.mNativeObj, value);
    }

    public void postSetGrain(float value) {
        this.nPostSetGrain(this.mNativeObj, value);
    }

    public void postSetGrainSize(float value) {
        this.nPostSetGrainSize(this.mNativeObj, value);
    }

    public void postSetGreen(float value) {
        this.nPostSetGreen(this.mNativeObj, value);
    }

    public void postSetHighLights(float value) {
        this.nPostSetHighLights(this.mNativeObj, value);
    }

    /**
     * Tint colours are passed as packed int colours, unlike the float amounts of the other post
     * setters.
     */
    public void postSetHighlightsTintColor(int color) {
        this.nPostSetHighLightTintColor(this.mNativeObj, color);
    }

    public void postSetHighlightsTintIntensity(float value) {
        this.nPostSetHighlightsTintIntensity(this.mNativeObj, value);
    }

    public void postSetHue(float value) {
        this.nPostSetHue(this.mNativeObj, value);
    }

    public void postSetSaturation(float value) {
        this.nPostSetSaturation(this.mNativeObj, value);
    }

    public void postSetShadows(float value) {
        this.nPostSetShadows(this.mNativeObj, value);
    }

    public void postSetShadowsTintColor(int color) {
        this.nPostSetShadowsTintColor(this.mNativeObj, color);
    }

    public void postSetShadowsTintIntensity(float value) {
        this.nPostSetShadowsTintIntensity(this.mNativeObj, value);
    }

    public void postSetSharpen(float value) {
        this.nPostSetSharpen(this.mNativeObj, value);
    }

    public void postSetVignette(float value) {
        this.nPostSetVignette(this.mNativeObj, value);
    }

    public void postSetWarmth(float value) {
        this.nPostSetWarmth(this.mNativeObj, value);
    }

    /**
     * Sends a whole GAPostProcessConfig in one call rather than one value per postSet call.
     */
    public void updatePostConfig(GAPostProcessConfig config) {
        this.nUpdatePostConfig(this.mNativeObj, config);
    }

    /**
     * Pixel-coordinate landmarks as an int array plus a count; the normalized variant below takes
     * floats. Both do nothing while HAS_BEAUTIFY is false.
     */
    public void setLandmarks(int index, int[] points, int count) {
        if(!HAS_BEAUTIFY){
            return;
        }
        this.nSetLandMarks(this.mNativeObj, index, points, count);
    }

    public void setLandmarksNormalize(int index, float[] points, int count) {
        if(!HAS_BEAUTIFY){
            return;
        }
        this.nSetLandmarksNormalize(this.mNativeObj, index, points, count);
    }

    /**
     * Both loadEffect overloads end here; the returned GAEffectInfo comes straight from native
     * code.
     */
    public GAEffectInfo loadEffect(String effect, GAEffectSliderConfig[] sliderConfigs) {

        return this.nLoadEffect(this.mNativeObj, effect, sliderConfigs);
    }

    /**
     * The setParam and getParams methods address an item by itemId and a string key, and all of
     * them are gated on HAS_BEAUTIFY.
     */
    public void setParamf(int itemId, String key, float value) {
        if(!HAS_BEAUTIFY){
            return;
        }
        this.nSetParamf(this.mNativeObj, itemId, key, value);
    }

    public void setParams(int itemId, String key, String value) {
        if(!HAS_BEAUTIFY){
            return;
        }
        this.nSetParams(this.mNativeObj, itemId, key, value);
    }

    /**
     * While the gate is off this returns an empty string instead of calling nGetParams.
     */
    public String getParams(int itemId, String key) {
        if(!HAS_BEAUTIFY){
            return "";
        }
        return this.nGetParams(this.mNativeObj, itemId, key);
    }

    public void setParamb(int itemId, String key, boolean value) {
        if(!HAS_BEAUTIFY){
            return;
        }
        this.nSetParamb(this.mNativeObj, itemId, key, value);
    }

    /**
     * Not gated on HAS_BEAUTIFY, so the target always reaches native code.
     */
    public void setEnlargeTarget(int target) {
        this.nSetEnlargeTarget(this.mNativeObj, target);
    }

    public void setImageMatting(Bitmap mask) {

    }

    /**
     * Gated like setLandmarks; the index and count are forwarded unchanged with the float array.
     */
    public void setRotation(int index, float[] rotation, int count) {
        if(!HAS_BEAUTIFY){
            return;
        }
        this.nSetRotation(this.mNativeObj, index, rotation, count);
    }

    /**
     * Gated on HAS_BEAUTIFY, and the mask is passed without a null check.
     */
    public void setOccuMask(Bitmap mask) {
        if(!HAS_BEAUTIFY){
            return;
        }
        this.nSetOccuMask(this.mNativeObj, mask);
    }

    /**
     * Loads an effect from a lookup-table bitmap at the given intensity and returns the native
     * GAEffectInfo.
     */
    public GAEffectInfo loadLookUpEffect(Bitmap lookUp, float intensity) {
        return this.nLoadLookUpEffect(this.mNativeObj, lookUp, intensity);
    }

    /**
     * Overrides the GAScene method and forwards the flag straight to native code.
     */
    @Override
    public void setOffscreenFlag(boolean offscreen) {
        this.nSetOffscreenFlag(this.mNativeObj, offscreen);
    }

    public GASingleImageSceneRenderMode getRenderMode() {
        return this.mRenderMode;
    }

    public void resetAIResource() {
    }

    public void renderHandles(int[] handles, int count) {
    }

    /**
     * A null input returns null without calling native code; other arguments, including effect,
     * are passed unchecked.
     */
    public Bitmap processOffscreenEffect(Bitmap bitmap, String effect, GAEffectSliderConfig[] sliderConfigs, GAPostProcessConfig postConfig, GASingleImageScene.GATextureBitmapConvertOption option) {
        return bitmap == null ? null : this.nProcessOffscreenEffect(this.mNativeObj, bitmap, effect, sliderConfigs, postConfig, option);
    }

    /**
     * Both the input bitmap and the lookup bitmap must be non-null; if either is null the result
     * is null and native code is not called.
     */
    public Bitmap processOffscreenLookUpEffect(Bitmap bitmap, Bitmap lookUp, GAEffectSliderConfig[] sliderConfigs, GAPostProcessConfig postConfig, GASingleImageScene.GATextureBitmapConvertOption option) {
        return bitmap != null && lookUp != null ? this.nProcessOffscreenLookUpEffect(this.mNativeObj, bitmap, lookUp, sliderConfigs, postConfig, option) : null;
    }

    /**
     * The native entry points are static, so each one receives the scene handle explicitly as its
     * first argument.
     */
    private static native int nCreateItem(long nativeObj, String name);

    private static native void nDestroyItem(long nativeObj, int itemId);

    private static native void nSetInputBitmap(long nativeObj, Bitmap bitmap);

    private static native GAEffectInfo nLoadEffect(long nativeObj, String effect, GAEffectSliderConfig[] sliderConfigs);

    private static native void nUpdateEffectParam(long nativeObj, int index, String key, double value);

    private static native boolean nCanLoadEffect(long nativeObj);

    private static native void nClearEffects(long nativeObj);

    private static native void nClearEffectsWithParam(long nativeObj, boolean param);

    private static native void nSetEffectsHidden(long nativeObj, boolean hidden, boolean force);

    private static native void nSetBackgroundColor(long nativeObj, float red, float green, float blue, float alpha, boolean refresh);

    private static native Bitmap nGetInputBitmap(long nativeObj);

    private static native void nSetText(long nativeObj, String text);

    private static native void nSetRenderMode(long nativeObj, int mode);

    private static native int nGetResultTextureID(long nativeObj);

    private static native Bitmap nGetResultBitmap(long nativeObj, GASingleImageScene.GATextureBitmapConvertOption option);

    private static native void nEnablePostProcess(long nativeObj);

    private static native void nPostSetContrast(long nativeObj, float value);

    private static native void nPostSetExposure(long nativeObj, float value);

    private static native void nPostSetFadeAmount(long nativeObj, float value);

    private static native void nPostSetGrain(long nativeObj, float value);

    private static native void nPostSetGrainSize(long nativeObj, float value);

    private static native void nPostSetGreen(long nativeObj, float value);

    private static native void nPostSetHue(long nativeObj, float value);

    private static native void nPostSetSaturation(long nativeObj, float value);

    private static native void nPostSetShadows(long nativeObj, float value);

    private static native void nPostSetShadowsTintColor(long nativeObj, int color);

    private static native void nPostSetShadowsTintIntensity(long nativeObj, float value);

    private static native void nPostSetHighLights(long nativeObj, float value);

    private static native void nPostSetHighLightTintColor(long nativeObj, int color);

    private static native void nPostSetHighlightsTintIntensity(long nativeObj, float value);

    private static native void nPostSetSharpen(long nativeObj, float value);

    private static native void nPostSetVignette(long nativeObj, float value);

    private static native void nPostSetWarmth(long nativeObj, float value);

    private static native void nUpdatePostConfig(long nativeObj, GAPostProcessConfig config);

    private static native void nSetLandMarks(long nativeObj, int index, int[] points, int count);

    private static native void nSetLandmarksNormalize(long nativeObj, int index, float[] points, int count);

    private static native void nSetParamf(long nativeObj, int itemId, String key, float value);

    private static native void nSetParams(long nativeObj, int itemId, String key, String value);

    private static native String nGetParams(long nativeObj, int itemId, String key);

    private static native void nSetParamb(long nativeObj, int itemId, String key, boolean value);

    private static native void nSetEnlargeTarget(long nativeObj, int target);

    private static native void nSetImageMatting(long nativeObj, Bitmap mask);

    private static native void nSetRotation(long nativeObj, int index, float[] rotation, int count);

    private static native void nSetOccuMask(long nativeObj, Bitmap mask);

    private static native GAEffectInfo nLoadLookUpEffect(long nativeObj, Bitmap lookUp, float intensity);

    private static native void nSetOffscreenFlag(long nativeObj, boolean offscreen);

    private static native void nResetAIResource(long nativeObj);

    private static native void nRenderHandles(long nativeObj, int[] handles, int count);

    private static native Bitmap nProcessOffscreenEffect(long nativeObj, Bitmap bitmap, String effect, GAEffectSliderConfig[] sliderConfigs, GAPostProcessConfig postConfig, GASingleImageScene.GATextureBitmapConvertOption option);

    private static native Bitmap nProcessOffscreenLookUpEffect(long nativeObj, Bitmap bitmap, Bitmap lookUp, GAEffectSliderConfig[] sliderConfigs, GAPostProcessConfig postConfig, GASingleImageScene.GATextureBitmapConvertOption option);

    /**
     * How a result texture is turned into a Bitmap; getResultBitmap and the offscreen methods pass
     * the constant itself, while getValue exposes its int code.
     */
    public static enum GATextureBitmapConvertOption {
        DoNothing(0),
        Premultiply(1),
        FilterTransparentPixel(2);

        private int value;

        private GATextureBitmapConvertOption(int value) {
            this.value = 0;
            this.value = value;
        }

        /**
         * Linear search over the constants; an unknown code falls back to DoNothing, so
         * fromValue(2) gives FilterTransparentPixel and fromValue(7) gives DoNothing.
         */
        public static GASingleImageScene.GATextureBitmapConvertOption fromValue(int value) {
            GASingleImageScene.GATextureBitmapConvertOption[] options = values();
            int length = options.length;

            for (int i = 0; i < length; ++i) {
                GASingleImageScene.GATextureBitmapConvertOption option = options[i];
                if (option.value == value) {
                    return option;
                }
            }

            return DoNothing;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Its int value is what setRenderMode sends to nSetRenderMode.
     */
    public static enum GASingleImageSceneRenderMode {
        Default(0),
        Beautify(1);

        private int value;

        private GASingleImageSceneRenderMode(int value) {
            this.value = 0;
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
