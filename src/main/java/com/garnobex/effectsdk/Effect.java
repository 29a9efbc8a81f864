/*
 * Declares the Java side of a native effect library: loading the class loads two shared libraries,
 * and every operation is a static native method, so no Java object holds state between calls.
 * Integer constants give status values, with 0 for OK and -1 for unknown, and log levels that rise
 * from trace at 0 to off at 6. The methods cover context setup, creating items and setting their
 * parameters, passing landmarks, points, rotations and masks, and rendering bitmaps or textures
 * with an int array of items. nativeLog writes a text line to the Android debug log.
 */
package com.garnobex.effectsdk;

import android.graphics.Bitmap;
import android.util.Log;

import unnamed.LogCallback;

public class Effect {

    /**
     * Log tag that nativeLog writes under.
     */
    private static final String TAG = "EffectSDK";

    /**
     * Status values are small positive ints counting up from 0, with -1 kept apart for the unknown
     * case.
     */
    public static final int EFFECT_STATUS_OK = 0;
    public static final int EFFECT_STATUS_NO_CONTEXT = 1;
    public static final int EFFECT_STATUS_GL_NOTSUPPORT = 2;
    public static final int EFFECT_STATUS_ERROR_PARAM = 3;
    public static final int EFFECT_STATUS_EMPTY_DATA = 4;
    public static final int EFFECT_STATUS_EMPTY_PATH = 5;
    public static final int EFFECT_STATUS_ERROR_JSON = 6;
    public static final int EFFECT_STATUS_ERROR_INDEX = 7;
    public static final int EFFECT_STATUS_NOT_INIT = 8;
    public static final int EFFECT_STATUS_UNKNOWN = -1;

    /**
     * Levels rise with severity, so a higher number means fewer, more severe messages; 6 is the
     * off level.
     */
    public static final int LOG_LEVEL_TRACE = 0;
    public static final int LOG_LEVEL_DEBUG = 1;
    public static final int LOG_LEVEL_INFO = 2;
    public static final int LOG_LEVEL_WARN = 3;
    public static final int LOG_LEVEL_ERROR = 4;;
    public static final int LOG_LEVEL_CRITICAL = 5;
    public static final int LOG_LEVEL_OFF = 6;

    private static LogCallback s_logCallback;

    // 加载 SDK 库
    static {
        // The libraries load in this order when the class is first initialized; if either cannot
        // be found, initialization throws UnsatisfiedLinkError and no method of this class can be
        // used.
        System.loadLibrary("lua");
        System.loadLibrary("EffectSDK");
    }

    public static native void registerLogCallback();

    public static void setLogCallback(LogCallback callback) {

    }


    // ==================== Native 方法 ====================

    public static native void EffectSetLogLevel(int level);

    /**
     * 设置缓存文件路径
     */
    public static native int EffectSetCacheDir(String path);

    /**
     * Both calls take no arguments and return an int, which has the same type as the status
     * constants above.
     */
    public static native int EffectInitContext();
    public static native int EffectReleaseContext();
    public static native void EffectEnableAsync(boolean enable);

    public static native Bitmap EffectCropBitmap(final Bitmap bmp);
    public static native int EffectResetAiResource();

    /**
     * The source and destination are separate bitmaps; the texture variant takes a width and
     * height in place of a destination bitmap.
     */
    public static native int EffectRenderBitmap(Bitmap src, Bitmap dst, final int[] items);
    public static native int EffectRenderBitmapTexture(Bitmap src, int width, int height, final int[] items);

    public static native int EffectRenderTexture(int ini, int width, int height, int type, int outini, final int[] items);
    /**
     * Unlike the other render calls, this one returns an int array rather than a single int.
     */
    public static native int[] EffectRenderResizeOutputTexture(int ini, int inw, int inh, int outw, int outh, final int[] items);
    public static native String EffectGetVersion();

    /**
     * Takes raw bytes and returns an int of the same type as the item parameter that the
     * parameter, texture and destroy methods below accept.
     */
    public static native int EffectCreateItem(byte[] data);
    public static native int EffectDestroyItem(int item);
    /**
     * Takes no argument, so it covers every item at once, where EffectDestroyItem takes a single
     * int item.
     */
    public static native int EffectDestroyAllItems();

    // effect params
    public static native int EffectSetParamf(int item, String name, float val);
    /**
     * Each setter name with its getter reads and writes a value under a string name for one item:
     * f for one float, b for a boolean, fv for a float array, s for a string.
     */
    public static native float EffectGetParamf(int item, String name);
    public static native int EffectSetParamb(int item, String name, boolean val);
    public static native int EffectSetParamfv(int item, String name, final float []val);
    public static native float[] EffectGetParamfv(int item, String name);

    /**
     * These variants add one int index, a face id or a human id, ahead of the name, so a value can
     * differ per face or per person on the same item.
     */
    public static native int EffectSetParamfWithFaceID(int item, int faceid, String name, float val);
    public static native float EffectGetParamfWithFaceID(int item, int faceid, String name);
    public static native int EffectSetParamfWithHumanID(int item, int humanId, String name, float val);
    public static native float EffectGetParamfWithHumanID(int item, int humanId, String name);

    public static native int EffectSetParams(int item, String name, String val);
    public static native String EffectGetParams(int item, String name);
    public static native String EffectGetParamsWithHumanID(int item, int humanId, String name);


    public static native int EffectSetTex(int item, String name, Bitmap bitmap);
    public static native int EffectSetItemsQueue(int index, int []line);

    /**
     * Methods with All in the name take one array for every entry, and the others take an index
     * and the array for that single entry.
     */
    public static native int EffectSetAll3DPoints(final float []points);
    public static native int EffectSet3DPoints(int index, final float []points);
    public static native int EffectSetLandmarks(int index, final int []points);
    public static native int EffectSetAllHumanPoints(final int []points);
    public static native int EffectSetHumanPoints(int index, final int []points);
    public static native int EffectSetAllLandmarks(final int []points);
    public static native int EffectSetAllRotation(final float[] rotation);
    public static native int EffectSetRotation(int index, final float []rotation);
    public static native int EffectSetHumanCutOut(Bitmap bitmap);
    public static native int EffectSetImageMatting(Bitmap bitmap);
    public static native int EffectSetChinEnhance(final Bitmap bitmap);
    public static native int EffectSetHairSegMask(Bitmap bitmap);
    public static native int EffectSetSkinSegMask(Bitmap bitmap);
    public static native int EffectSetHumanSegMask(Bitmap bitmap);
    public static native int EffectSetOccuMask(Bitmap bitmap);
    public static native int[] EffectGetUpdateLandmarks(int index);
    public static native int[] EffectGetAllUpdateLandmarks();
    public static native int EffectBindItems(int item, int []items);

    /**
     * Takes a width, a height and a landmark array, and returns a new float array.
     */
    public static native float[] EffectFlipLandmarks(int width, int height, final float []landmarks);

    /**
     * The Normalize variants take float arrays, while the plain landmark and human point setters
     * take int arrays.
     */
    public static native int EffectSetAllLandmarksNormalize(final float []points);
    public static native int EffectSetLandmarksNormalize(int index, final float []points);
    public static native int EffectSetAllHumanPointsNormalize(final float []points);
    public static native int EffectSetHumanPointsNormalize(int index, final float []points);
    public static native int EffectSetAll3DPointsNormalize(final float []points);
    public static native int EffectSet3DPointsNormalize(int index, final float []points);
    public static native float[] EffectGetAllUpdateLandmarksNormalize();

    public static native int EffectRenderTextureBitmap(int texture, int width, int height, Bitmap bitmap, final int []items);

    /**
     * Prefixes each message with "C++: " and logs it at debug level under TAG.
     */
    public static void nativeLog(String message) {
        Log.d(TAG, "C++: " + message);
    }
}
