package faceapp.photoeditor.face.appdata.edit.blemish;

import android.content.Context;
import android.graphics.Bitmap;

import unnamed.PropertyKeys;

/**
 * Native bridge for acne/blemish processing.
 */
public class AcneProcessor 
{
    // Native library loading
    static 
    {
        System.loadLibrary(PropertyKeys.decode("", ""));
        System.loadLibrary(PropertyKeys.decode("", ""));
    }
    
    // ========== Native Methods ==========
    
    /**
     * Dilates a mask bitmap.
     * @param sourceMask Source mask
     * @param resultMask Output mask
     * @param width Image width
     * @param height Image height
     * @param radius Dilation radius
     */
    private native void dilateMask(Bitmap sourceMask, Bitmap resultMask, int width, int height, int radius);
    
    /**
     * Initializes the native processing context.
     * @param context Context for native resources
     * @return Native handle for subsequent calls
     */
    private native long initHandle(Context context);
    
    /**
     * Processes an image with the given mask.
     * @param nativeHandle Handle from initHandle
     * @param sourceImage Input image bitmap
     * @param acneMask Mask bitmap
     * @param resultImage Output image bitmap
     * @return Native result code
     */
    private native int process(long nativeHandle, Bitmap sourceImage, Bitmap acneMask, Bitmap resultImage);
    
    /**
     * Releases the native processing context.
     * @param nativeHandle Handle to release
     */
    private native void release(long nativeHandle);
}
