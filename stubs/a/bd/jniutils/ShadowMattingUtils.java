// Stand-in (Robolectric shadow, registered in src/test/resources/robolectric.properties) for the native matting library, which can't load here.
package a.bd.jniutils;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native matting library: the skin model marks skin-coloured pixels, the hair
 * model dark pixels; run writes the mask (white where marked, alpha 0 elsewhere) into dst.
 */
@Implements(MattingUtils.class)
public class ShadowMattingUtils {

    @Implementation
    protected long init(Context context, String certificate, String segmentPath, String mattingPath, int size, boolean hair) {
        try {
            JSONObject json = new JSONObject(certificate);
            JSONArray list = json.getJSONArray("sha1");
            String[] sha1 = new String[list.length()];
            for (int i = 0; i < sha1.length; i++) {
                sha1[i] = list.getString(i);
            }
            if (!NativeLicence.check(sha1, json.getString("packageName"))) {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
        return NativeLicence.open(hair);
    }

    @Implementation
    protected void run(long handle, Bitmap src, Bitmap dst) {
        Object hair = NativeLicence.get(handle);
        if (!(hair instanceof Boolean)) {
            return;
        }
        int w = Math.min(src.getWidth(), dst.getWidth()), h = Math.min(src.getHeight(), dst.getHeight());
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float y = 0.299f * ((c >> 16) & 0xff) + 0.587f * ((c >> 8) & 0xff) + 0.114f * (c & 0xff);
            boolean marked = (Boolean) hair ? y < 60 : SkinRegions.isSkin(c);
            px[i] = marked ? 0xffffffff : 0;
        }
        dst.setPixels(px, 0, w, 0, 0, w, h);
    }

    @Implementation
    protected void release(long handle) {
        NativeLicence.close(handle);
    }
}
