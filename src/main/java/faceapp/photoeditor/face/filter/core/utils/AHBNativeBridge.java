/*
 * Exposes JNI entry points for a native library loaded once at class initialization. Buffers are
 * long handles from the native side, with retain and release counting, EGL binding, texture lookup
 * and size queries. Only loadFromBitmap checks isLibraryLoaded; calls to the other public natives
 * are made directly.
 */
package faceapp.photoeditor.face.filter.core.utils;

import android.graphics.Bitmap;
import android.util.Log;

import unnamed.PropertyKeys;

/**
 * JNI bridge for native hardware buffer handling.
 */
public final class AHBNativeBridge 
{
    public static final boolean isLibraryLoaded;
    
    // Load the native library
    static 
    {
        // A failed load is logged and leaves isLibraryLoaded false instead of propagating
        // UnsatisfiedLinkError, so the class still initializes.
        boolean loaded = false;
        try {
            System.loadLibrary(PropertyKeys.decode("", ""));
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(PropertyKeys.decode("", ""),
                  PropertyKeys.decode("", ""), e);
        }
        isLibraryLoaded = loaded;
    }
    
    // ========== Reference Counting ==========
    
    public static native long nativeRetain(long nativeHandle);
    
    public static native void nativeRelease(long nativeHandle);
    
    // ========== Buffer Loading ==========
    
    public static long loadFromBitmap(Bitmap bitmap) 
    {
        // Returns 0 when the library is absent, so callers must treat 0 as no buffer.
        return isLibraryLoaded ? nativeLoadFromBitmap(bitmap) : 0L;
    }
    
    
    private static native long nativeLoadFromBitmap(Bitmap bitmap);
    
    private static native long nativeLoadFromFile(String filePath, int flags);
    
    // ========== Binding Operations ==========
    
    public static native long nativeCreateBinding(long nativeHandle);
    
    public static native void nativeReleaseBinding(long eglImageHandle);
    
    public static native int nativeGetTexture(long eglImageHandle);
    
    // ========== Buffer Properties ==========
    
    public static native int nativeGetWidth(long nativeHandle);
    
    public static native int nativeGetHeight(long nativeHandle);
}
