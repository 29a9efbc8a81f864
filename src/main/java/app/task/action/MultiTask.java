/*
 * A Runnable that switches on kind, covering cases 3 to 13, each of which passes two untyped slots
 * to a static helper after casting them. There are no cases for kinds 0, 1 and 2, so those kinds,
 * like any other unlisted kind, fall into the default branch, which reloads two eye-shadow
 * textures. Callers must fill first and second with the exact types the chosen case casts to,
 * otherwise run throws ClassCastException.
 */
package app.task.action;

import app.beauty.gpu.BaseFilter;
import app.beauty.gpu.EyeShadowFilter;
import app.beauty.render.LayerParams;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.B6_2;
import com.inmobi.media.D5_2;
import com.inmobi.media.G0_2;
import com.inmobi.media.H1_2;
import com.inmobi.media.Kb;
import com.inmobi.media.S9;
import com.inmobi.media.h1_2;
import com.inmobi.media.ja;
import com.inmobi.media.k3_2;
import com.inmobi.media.k5_2;
import com.inmobi.media.ma;
import com.inmobi.media.p5_2;
import com.inmobi.media.u0_2;
import com.inmobi.media.w0_2;

import java.lang.ref.WeakReference;
import java.util.Map;

import android.app.ApplicationExitInfo;
import android.content.Context;

public final class MultiTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 0, 1, 2 or 14 all reach the default branch here.
        switch (kind) {
            case 3:
                B6_2.a((H1_2) first, (B6_2) second);
                return;
            case 4:
                D5_2.a((Map) first, (String) second);
                return;
            case 5:
                G0_2.a((G0_2) first, (ApplicationExitInfo) second);
                return;
            case 6:
                Kb.b((Kb) first, (Map) second);
                return;
            case 7:
                Kb.a((Kb) first, (h1_2) second);
                return;
            case 8:
                S9.a((S9) first, (String) second);
                return;
            case 9:
                ja.a((ja) first, (ma) second);
                return;
            case 10:
                k3_2.a((Map) first, (Context) second);
                return;
            case 11:
                k5_2.y((k5_2) first, (AdMetaInfo) second);
                return;
            case 12:
                p5_2.c((p5_2) first, (String) second);
                return;
            case 13:
                u0_2.a((w0_2) first, (WeakReference) second);
                return;
            default: {
                // Only here do first and second have to be an EyeShadowFilter and a LayerParams.
                BaseFilter filter = (EyeShadowFilter) first;
                LayerParams params = (LayerParams) second;
                int defaultIndex = EyeShadowFilter.defaultIndex;
                // This null-checks the filter before any path is built.
                filter.getClass();
                String s;
                // With hasShadow set, the folder is built from assetPath and "/shadow". Otherwise
                // it is assetPath unchanged.
                if (params.hasShadow) {
                    s = text.StringBuilders.build(new StringBuilder(), params.assetPath, "/shadow");
                } else {
                    s = params.assetPath;
                }
                String s1 = assets.AssetResolver.resolve(s, "/5.png");
                // The old handle goes into reloadTexture and its result overwrites the field, so
                // the params always keep what the filter returned.
                params.firstTexture = filter.reloadTexture(params.firstTexture, s1);
                String s2 = assets.AssetResolver.resolve(s, "/6.png");
                // 6.png is resolved from the same folder as 5.png, so the second texture always
                // shares the first's directory.
                params.secondTexture = filter.reloadTexture(params.secondTexture, s2);
                return;
            }
        }
    }
}
