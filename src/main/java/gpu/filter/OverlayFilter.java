package gpu.filter;

import android.content.Context;

public final class OverlayFilter extends BaseFilter
{
	public OverlayFilter(Context context, String vertexShader, String fragmentShader)
	{
		super(context, vertexShader, fragmentShader);
	}
}
