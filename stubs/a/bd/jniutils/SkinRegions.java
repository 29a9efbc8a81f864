// Part of the native libraries' stand-in (with the Shadow* files beside it): the skin-colour face finder the shadows share.
package a.bd.jniutils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds skin-coloured blobs in a photo: pixels are sampled on a grid of at most 160 a side, kept
 * when their YCbCr colour lies in the skin range, and joined into 4-connected regions.
 */
final class SkinRegions {
    /** One region: its box in photo pixels and the share of its box that is skin. */
    static final class Region {
        final int left, top, right, bottom;
        final float fill;

        Region(int left, int top, int right, int bottom, float fill) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.fill = fill;
        }
    }

    private SkinRegions() {}

    static boolean isSkin(int color) {
        int r = (color >> 16) & 0xff, g = (color >> 8) & 0xff, b = color & 0xff;
        float y = 0.299f * r + 0.587f * g + 0.114f * b;
        float cb = 128 - 0.168736f * r - 0.331264f * g + 0.5f * b;
        float cr = 128 + 0.5f * r - 0.418688f * g - 0.081312f * b;
        return y > 60 && cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }

    /** Regions at least minSize pixels a side and filled at least minFill, largest first. */
    static List<Region> find(Bitmap bitmap, int minSize, float minFill, int maxCount) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int step = Math.max(1, (Math.max(w, h) + 159) / 160);
        int gw = (w + step - 1) / step, gh = (h + step - 1) / step;
        int[] row = new int[w];
        boolean[] skin = new boolean[gw * gh];
        for (int gy = 0; gy < gh; gy++) {
            bitmap.getPixels(row, 0, w, 0, gy * step, w, 1);
            for (int gx = 0; gx < gw; gx++) {
                skin[gy * gw + gx] = isSkin(row[gx * step]);
            }
        }
        List<int[]> found = new ArrayList<>();
        int[] label = new int[gw * gh];
        int[] queue = new int[gw * gh];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || label[start] != 0) continue;
            int head = 0, tail = 0, count = 0;
            int minX = gw, minY = gh, maxX = 0, maxY = 0;
            queue[tail++] = start;
            label[start] = found.size() + 1;
            while (head < tail) {
                int p = queue[head++];
                int x = p % gw, y = p / gw;
                count++;
                minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? p - 1 : -1, x < gw - 1 ? p + 1 : -1, y > 0 ? p - gw : -1, y < gh - 1 ? p + gw : -1};
                for (int q : next) {
                    if (q >= 0 && skin[q] && label[q] == 0) {
                        label[q] = label[start];
                        queue[tail++] = q;
                    }
                }
            }
            found.add(new int[]{count, minX, minY, maxX, maxY});
        }
        found.sort((a, b) -> Integer.compare(b[0], a[0]));
        List<Region> regions = new ArrayList<>();
        for (int[] f : found) {
            if (regions.size() >= maxCount) break;
            int left = f[1] * step, top = f[2] * step;
            int right = Math.min(w, (f[3] + 1) * step), bottom = Math.min(h, (f[4] + 1) * step);
            float fill = f[0] / (float) ((f[3] - f[1] + 1) * (f[4] - f[2] + 1));
            if (right - left >= minSize && bottom - top >= minSize && fill >= minFill) {
                regions.add(new Region(left, top, right, bottom, fill));
            }
        }
        return regions;
    }
}
