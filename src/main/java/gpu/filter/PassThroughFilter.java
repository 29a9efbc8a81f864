package gpu.filter;

import android.content.Context;

import app.support.AppHelper;
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class PassThroughFilter extends BaseFilter
{
	public PassThroughFilter(Context context, String fragmentShader)
	{
		super(context, AppHelper.decodeString("", ""), fragmentShader);
	}

	public PassThroughFilter(Context context)
	{
		super(context, AppHelper.decodeString("", ""), GPUImageNativeLibrary.a(43));
	}
}
