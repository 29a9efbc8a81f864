package app.task.action;

import app.beauty.gpu.BaseFilter;
import app.beauty.gpu.EyeShadowFilter;
import app.beauty.render.LayerParams;
/**
 * Runnable that dispatches on kind; first and second must match the types cast for that kind, or
 * run throws ClassCastException.
 */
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
        switch (kind) {
            // Any kind above 13 reaches here, so first must be an EyeShadowFilter and second a
            // LayerParams.
            default: {
                BaseFilter filter = (EyeShadowFilter) first;
                LayerParams params = (LayerParams) second;
                int defaultIndex = EyeShadowFilter.defaultIndex;
                filter.getClass();
                String s;
                // With hasShadow the textures come from the shadow subfolder, e.g. assetPath
                // "eyes/a" gives "eyes/a/shadow" before the file names are added.
                if (params.hasShadow) {
                    s = text.StringBuilders.build(new StringBuilder(), params.assetPath, "/shadow");
                } else {
                    s = params.assetPath;
                }
                String s1 = assets.AssetResolver.resolve(s, "/5.png");
                // Each texture field is replaced by the reload result, so params always holds what
                // reloadTexture returned.
                params.firstTexture = filter.reloadTexture(params.firstTexture, s1);
                String s2 = assets.AssetResolver.resolve(s, "/6.png");
                params.secondTexture = filter.reloadTexture(params.secondTexture, s2);
                return;
            }
        }
    }
}
