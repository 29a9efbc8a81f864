/*
 * Builds a four-slot filter chain and draws each frame through two of its slots. Slot 0 renders
 * the input texture into an offscreen texture, and slot 3 draws that texture to the screen.
 * initFilters must run before draw, because draw returns without drawing while either of those
 * slots is empty.
 */
package app.sydeza;

import appstate.AppContextHolder;
import assets.AssetReader;
import chain.FilterChain;
import filter.LandmarkFilter;
import gpu.filter.PassThroughFilter;
import gpu.filter.ScreenOutputFilter;
import app.support.AppHelper;

import java.nio.FloatBuffer;

public final class BasicFilterChain extends FilterChain {


    @Override
    public final void draw(int textureId, FloatBuffer vBuffer, FloatBuffer texCoordBuffer) {
        if (getFilter(3) == null || getFilter(0) == null) return;

        // This pass uses the chain's own vertexBuffer and textureBuffer fields, while the screen
        // pass below uses the buffers passed in.
        int out = getFilter(0).renderToTexture(textureId, vertexBuffer, textureBuffer);
        getFilter(3).renderToScreen(out, vBuffer, texCoordBuffer);


    }

    @Override
    public final void initFilters() {
        resetFilters();

        setFilter(0, new PassThroughFilter(context,
                AssetReader.readText(AppContextHolder.appContext.getAssets(), AppHelper.decodeString("I2UQLwFoF2Q3ck1HFlV_bSpnBkkgcAV0Mg==", "jYUPX0xb"))));

        setFilter(1, new LandmarkFilter(context));

        setFilter(2, new SydeZaFilter(context));

        setFilter(3, new ScreenOutputFilter(context,
                AssetReader.readText(AppContextHolder.appContext.getAssets(), AppHelper.decodeString("GmUXLwFoJWQwchdHFVV7bRZnAU8bdBV1MjI=", "YRwKFuCo"))));

    }
}
