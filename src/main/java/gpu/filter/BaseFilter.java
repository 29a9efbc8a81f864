/*
 * Draws one input texture over a full-screen quad with a shader program. The output goes either
 * into an off-screen framebuffer texture, so passes can be chained, or to the current surface.
 * init builds the program lazily on the first render, so construction makes no GL calls while
 * every render, initFramebuffer and destroy call must be on the GL thread. Work queued with
 * runOnDraw from any thread runs in order after the program is bound and before the quad is drawn.
 * Subclasses extend initLocations and applyMvpMatrix to add uniforms.
 */
package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.util.LinkedList;

import gl.GlUtil;
import gl.util.Rotation;

/**
 * One GL pass: a program drawing an input texture over the quad, either into its own framebuffer
 * (renderToTexture, once initFramebuffer has sized one) or to the screen (renderToScreen). Uniform
 * changes are queued with runOnDraw and applied on the GL thread before the next draw.
 */
public class BaseFilter {
    /**
     * initLocations looks up the attribute and uniform names used in these sources, so a custom
     * shader must use the same names to receive the quad and the input.
     */
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 mvpMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n{\n    gl_Position = mvpMatrix * position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n{\n    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

    public final Context context;
    public final String vertexShader;
    public final String fragmentShader;
    /**
     * Guarded by its own lock, since runOnDraw may be called from threads other than the one
     * draining the queue.
     */
    private final LinkedList<Runnable> pendingOnDraw = new LinkedList<>();
    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int inputTextureLocation;
    public int mvpMatrixLocation;
    /**
     * Identity by default, so the quad fills the viewport unchanged.
     */
    public float[] mvpMatrix = new float[16];
    /**
     * width and height set the off-screen viewport; outputWidth and outputHeight set the on-screen
     * one.
     */
    public int width;
    public int height;
    public int outputWidth;
    public int outputHeight;
    public boolean initialized;
    public boolean enabled = true;
    public Rotation rotation = Rotation.NORMAL;
    public int[] framebuffers;
    public int[] framebufferTextures;

    public BaseFilter(Context context) {
        this(context, VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public BaseFilter(Context context, String vertexShader, String fragmentShader) {
        this.context = context;
        // A null shader falls back to the pass-through source.
        this.vertexShader = vertexShader != null ? vertexShader : VERTEX_SHADER;
        this.fragmentShader = fragmentShader != null ? fragmentShader : FRAGMENT_SHADER;
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    /** Builds the program on the GL thread the first time the filter draws. */
    public final void init() {
        // Runs once. After destroy clears initialized, the next render rebuilds the program.
        if (!initialized) {
            // A failed build leaves program at 0 and is not retried, since initialized is still
            // set.
            program = GlUtil.createProgram(vertexShader, fragmentShader);
            initLocations();
            initialized = true;
        }
    }

    public void initLocations() {
        // -1 for any name the shader lacks or the compiler removed.
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "mvpMatrix");
    }

    /** Sets the uniforms of one draw; subclasses add their own after calling this. */
    public void applyMvpMatrix() {
        if (mvpMatrixLocation >= 0) {
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
        }
    }

    public void onInputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onOutputSizeChanged(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    /**
     * The viewport later uses the width and height fields, not these arguments, so
     * onInputSizeChanged should get the same size. Any earlier framebuffer is replaced.
     */
    public void initFramebuffer(int width, int height) {
        releaseFramebuffer();
        framebuffers = new int[1];
        framebufferTextures = new int[1];
        GlUtil.createFramebuffers(width, height, framebuffers, framebufferTextures);
    }

    public void releaseFramebuffer() {
        if (framebufferTextures != null) {
            // Nulling the arrays makes renderToTexture pass its input through again.
            GLES20.glDeleteTextures(framebufferTextures.length, framebufferTextures, 0);
            framebufferTextures = null;
        }
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            framebuffers = null;
        }
    }

    /** Draws the texture into this filter's framebuffer and returns its texture; the input as it is without one. */
    public int renderToTexture(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        init();
        // Without a framebuffer the input comes back unchanged, so a chain still yields a texture.
        if (textureId == -1 || framebuffers == null) {
            return textureId;
        }
        // Uses the input size: a 1080x1440 input fills a 1080x1440 area of the framebuffer.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glUseProgram(program);
        // Queued uniforms run after glUseProgram because glUniform writes to the program in use.
        runPendingOnDraw();
        drawWithTexture(textureId, cubeBuffer, textureBuffer);
        // Restores the default framebuffer so the next pass or screen draw does not land here.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return framebufferTextures[0];
    }

    /** Draws the texture to the current surface; false when there is nothing to draw. */
    public boolean renderToScreen(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        init();
        if (textureId == -1) {
            return false;
        }
        // Uses the output size; until onOutputSizeChanged runs it is 0x0 and nothing shows.
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glUseProgram(program);
        runPendingOnDraw();
        drawWithTexture(textureId, cubeBuffer, textureBuffer);
        return true;
    }

    public void drawWithTexture(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Rewinding both buffers lets shared buffers be reused on every draw.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // The input always goes on unit 0, so a subclass's second texture needs another unit.
        GlUtil.bindTexture(inputTextureLocation, textureId, 0);
        // Called after the input is bound, so subclass uniforms are set on the program in use
        // before the draw.
        applyMvpMatrix();
        // Four strip vertices form the quad's two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void destroy() {
        releaseFramebuffer();
        if (initialized) {
            // Deleted only if built; clearing initialized lets a later render rebuild it.
            GLES20.glDeleteProgram(program);
        }
        initialized = false;
    }

    public final void runOnDraw(Runnable runnable) {
        synchronized (pendingOnDraw) {
            pendingOnDraw.addLast(runnable);
        }
    }

    public final void runPendingOnDraw() {
        synchronized (pendingOnDraw) {
            while (!pendingOnDraw.isEmpty()) {
                // The lock is held while tasks run. A task that calls runOnDraw re-enters on the
                // same thread and is run in this same loop.
                pendingOnDraw.removeFirst().run();
            }
        }
    }

    public final void setFloat(final float value, final int location) {
        // Location and value are captured now. The uniform is set on this filter's program at its
        // next draw.
        runOnDraw(() -> GLES20.glUniform1f(location, value));
    }
}
