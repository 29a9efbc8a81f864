package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.functions.Function0;

/**
 * Lazily made look values of the editor views (a LazyValue initializer), chosen by kind:
 * 2 the crop guide line colour; 21, 23 the brush circle paint drawn under the finger.
 */
public final class ViewConfigHolder implements Function0<Object> {
    private final Context context;
    private final byte kind;

    public ViewConfigHolder(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return context.getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.white_color_a50);
            case 21:
            case 23: {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(Color.WHITE);
                p.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
                return p;
            }
            default:
                throw new IllegalArgumentException("no view value of kind " + kind);
        }
    }
}
