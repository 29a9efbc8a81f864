/*
 * Builds a drawable from a bitmap looked up under overlay.b.o.f. It blurs the bitmap with a
 * RenderScript intrinsic when the settings in overlay.b.o allow it, then posts the result through
 * zzt.l wrapped in zzj. Nothing is posted when the lookup returns null.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.overlay.zzj;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.internal.zzu;

public final class BlurBitmapTask extends zzb {
    public final zzm overlay;

    public BlurBitmapTask(zzm overlay) {
        super();
        this.overlay = overlay;
    }

    @Override
    public final void zza() {
        Bitmap bitmap = (Bitmap) zzu.B.v.a.get(overlay.b.o.f);
        BitmapDrawable blurred;
        if (bitmap != null) {
            zzk mgr = overlay.b.o;
            Context ctx = overlay.a;
            //ぼかしが有効で半径が範囲内の場合のみぼかし効果を適用
            if (!mgr.d || mgr.e <= 0.0f || mgr.e > 25.0f) {
                blurred = new BitmapDrawable(ctx.getResources(), bitmap);
            } else {
                try {
                    // Scaling to the same size yields a separate input bitmap, and output starts
                    // as a copy of it that the blur then overwrites.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                            bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap output = Bitmap.createBitmap(scaled);
                    RenderScript rs = RenderScript.create(ctx);
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    Allocation input = Allocation.createFromBitmap(rs, scaled);
                    Allocation out = Allocation.createFromBitmap(rs, output);
                    // The blur reads from input and writes to out, which is then copied back into
                    // output.
                    blur.setRadius(mgr.e);
                    blur.setInput(input);
                    blur.forEach(out);
                    out.copyTo(output);
                    input.destroy();
                    out.destroy();
                    blur.destroy();
                    rs.destroy();
                    blurred = new BitmapDrawable(ctx.getResources(), output);
                } catch (RuntimeException e) {
                    blurred = new BitmapDrawable(ctx.getResources(), bitmap);
                }
            }
            //結果をハンドラーに投稿
            zzt.l.post(new zzj(this, blurred));
        }
    }
}
