/*
 * Static OpenGL ES 2.0 helpers for the filter passes. They build direct native-order vertex
 * buffers, compile shaders and link programs, create or re-upload textures from bitmaps or assets,
 * and make framebuffer-and-texture pairs for off-screen passes. Apart from the buffer, matrix and
 * asset-reading helpers, every method makes GL calls and needs a current context on the calling
 * thread. Failures come back as return values, not exceptions: 0 for a failed program or an
 * unusable bitmap, -1 for an undecodable asset image, null for unreadable shader text. Several
 * methods just call another helper under a second name.
 */
package gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;

/** OpenGL ES 2 helpers: programs, textures, framebuffers and client buffers. */
public final class GlUtil {
    /** Log tag of the GL helpers. */
    public static final String tag = "GlUtil";

    /** The full-screen quad as a triangle strip, and its texture coordinates. */
    public static final float[] VERTEX_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Paired vertex by vertex with VERTEX_COORDS: (-1,-1) takes (0,0) and (1,1) takes (1,1), so
     * the whole texture covers the whole quad unrotated.
     */
    public static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * Built once at class load and shared by every user, so anyone moving a buffer's position must
     * rewind it, as BaseFilter.drawWithTexture does.
     */
    public static final FloatBuffer POSITION_BUFFER = createFloatBuffer(VERTEX_COORDS);
    public static final FloatBuffer TEXCOORD_BUFFER = createFloatBuffer(TEXTURE_COORDS);
    /**
     * A separate buffer with the same values as TEXCOORD_BUFFER, so position changes on one leave
     * the other alone.
     */
    public static final FloatBuffer defaultTextureBuffer = createFloatBuffer(TEXTURE_COORDS);

    private GlUtil() {}

    public static FloatBuffer createFloatBuffer(float[] data) {
        // Direct and in native byte order, as client-side arrays for glVertexAttribPointer need;
        // at 4 bytes per float, 8 floats take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds after the put so GL reads from the first value.
        buffer.put(data).position(0);
        return buffer;
    }

    public static ShortBuffer createIndexBuffer(short[] indices) {
        // 2 bytes per short, rewound the same way.
        ShortBuffer buffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        buffer.put(indices).position(0);
        return buffer;
    }

    public static ShortBuffer createShortBuffer(short[] indices) {
        return createIndexBuffer(indices);
    }

    public static float[] createIdentityMatrix() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    public static float[] newMatrix() {
        return createIdentityMatrix();
    }

    /** The text of an asset (a shader), or null when it can't be read. */
    public static String loadShaderSource(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // Decoded as UTF-8. Try-with-resources closes the stream on both the success and the
            // failure path.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readShaderSource(Context context, String path) {
        return loadShaderSource(context, path);
    }

    /**
     * On failure the shader object is deleted and 0 returned; the compile log is not read.
     */
    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Links a program from the two shaders; 0 when either fails to compile or the link fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            // glDeleteShader ignores 0, so deleting both is harmless when only one compiled.
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Attached shaders may be deleted at once; GL keeps them until the program itself is
        // deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /** Binds the texture to the unit and points the sampler uniform at it. */
    public static void bindTexture(int location, int textureId, int unit) {
        // The unit is given as a plain index: unit 1 selects GL_TEXTURE1, and the sampler uniform
        // gets the value 1, not the enum.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // glUniform acts on the program in use, so the program owning location must already be
        // bound.
        GLES20.glUniform1i(location, unit);
    }

    public static void deleteTexture(int textureId) {
        // Both 0 and -1 mean no texture here, so neither reaches GL.
        if (textureId != -1 && textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    /** A new linear-filtered, edge-clamped texture holding the bitmap; 0 for an unusable bitmap. */
    public static int createTexture(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        // Linear filtering without mipmaps, plus clamp-to-edge wrapping, keeps a non-power-of-two
        // texture complete in ES 2.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Format and type come from the bitmap. The new texture stays bound to the active unit on
        // return.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return ids[0];
    }

    public static int loadTexture(Bitmap bitmap) {
        return createTexture(bitmap);
    }

    public static int loadTexture(Bitmap bitmap, int textureId) {
        return reloadTexture(bitmap, textureId);
    }

    /** A texture of the asset image at path; -1 when it can't be decoded. */
    public static int loadTexture(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
            // A failed decode gives -1, unlike createTexture's own failure value of 0.
            return bitmap == null ? -1 : createTexture(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** Uploads the bitmap into the texture, creating it when the id is -1; returns the id. */
    public static int reloadTexture(Bitmap bitmap, int textureId) {
        if (bitmap == null || bitmap.isRecycled()) {
            // An unusable bitmap leaves the texture untouched and returns the same id.
            return textureId;
        }
        // 0 is handled like -1, as no texture yet, and gets a new one.
        if (textureId == -1 || textureId == 0) {
            return createTexture(bitmap);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // texSubImage2D writes into existing storage without resizing it, so the bitmap must fit
        // within the texture and match its format.
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
        return textureId;
    }

    /** One framebuffer with an empty RGBA colour texture of the given size per array slot. */
    public static void createFramebuffers(int width, int height, int[] framebuffers, int[] textures) {
        // Framebuffers and textures are used in pairs by index, so textures must be at least as
        // long as framebuffers.
        GLES20.glGenFramebuffers(framebuffers.length, framebuffers, 0);
        GLES20.glGenTextures(textures.length, textures, 0);
        for (int i = 0; i < framebuffers.length; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // Null data allocates storage without filling it; the contents are undefined until
            // something is drawn into it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[i], 0);
        }
        // Unbinds both, so later draws go to the default framebuffer and later texture calls do
        // not touch the last texture made.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public static void createFramebuffer(int width, int height, int[] framebuffers, int[] textures) {
        createFramebuffers(width, height, framebuffers, textures);
    }
}
