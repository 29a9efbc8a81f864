// Stand-in for the stack-blur library (com.camerasideas.stackblur, not served): blurs with a plain box blur of the given radius.
package com.camerasideas.stackblur;

import android.content.Context;
import android.graphics.Bitmap;

public final class StackBlurProcessor {
    private final Bitmap source;

    public StackBlurProcessor(Context context, Bitmap source) {
        this.source = source;
    }

    /** A blurred copy of the bitmap: each pixel averages the square of [radius] around it, horizontally then vertically. */
    public Bitmap blur(int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int r = Math.max(1, radius);
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = boxPass(pixels, w, h, r, true);
        int[] result = boxPass(pass, w, h, r, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(result, 0, w, 0, 0, w, h);
        return out;
    }

    private static int[] boxPass(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = -r; k <= r; k++) {
                    int sx = horizontal ? Math.min(w - 1, Math.max(0, x + k)) : x;
                    int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + k));
                    int c = in[sy * w + sx];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[y * w + x] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
