/*
 * Content provider built on BaseProvider whose only override throws if the context or provider
 * info is null and then passes both to super.attachInfo.
 */
package faceapp.photoeditor.face.appdata;

import android.content.Context;
import android.content.pm.ProviderInfo;

import unnamed.BaseProvider;

public final class FileProvider extends BaseProvider 
{
    public static final int DEFAULT_FLAGS;
    
    static 
    {
        DEFAULT_FLAGS = 0;
    }
    
    // BaseProvider overrides
    @Override
    public final void attachInfo(Context context, ProviderInfo info)
    {
        context.getClass();
        info.getClass();
        
        super.attachInfo(context, info);
    }
}
