// Stand-in for the app's fork of gpuimage's GPUImageNativeLibrary (its native asset decryption and shader table).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public final class GPUImageNativeLibrary {
    /** gpuimage's pass-through fragment shader. */
    private static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

    private GPUImageNativeLibrary() {}

    /** The fork's shader table is not known: every index gives the pass-through shader. */
    public static String a(int index) {
        return NO_FILTER_FRAGMENT_SHADER;
    }

    /** The files here are stored plain, so "decrypting" is reading them; null when unreadable. */
    public static byte[] decrypt(Context context, String filePath) {
        try {
            return Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static byte[] decrypt2(Context context, String filePath) {
        return decrypt(context, filePath);
    }

    public static byte[] decrypt3(Context context, String filePath) {
        return decrypt(context, filePath);
    }

    public static byte[] aesDecrypt(Context context, AssetManager assets, String name) {
        try (InputStream in = assets.open(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
