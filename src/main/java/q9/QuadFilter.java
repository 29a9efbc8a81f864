/*
 * Wraps one GLES 2.0 program that places two-component vertices through mvpMatrix and samples
 * inputImageTexture through texMatrix. In mode 2 it mixes inputImageTexture2 over that texture by
 * the alpha of inputImageTexture3, and in any other mode it copies the first texture. The
 * constructor compiles and links the shaders and caches every location, so it needs a current GL
 * context. Callers fill vertexBuffer and texCoordBuffer, or call setMesh, before draw. release
 * frees the program and whatever frameBuffers and frameTextures hold.
 */
package q9;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import gl.GlUtil;
import k9.GlUtils;

/**
 * A textured mesh pass of the reshape view: the quad (triangle strip) or an indexed mesh
 * (setMesh, drawMode GL_TRIANGLES), through a texture matrix and an MVP matrix. Drawing into
 * frameBuffers / frameTextures happens when they have been made for the pass.
 */
public class QuadFilter {
    /**
     * Each position arrives as two floats in a vec4, so z and w default to 0 and 1. The texture
     * coordinate likewise becomes (s, t, 0, 1) before texMatrix, and only its xy is kept.
     */
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 texMatrix;\n"
            + "uniform mat4 mvpMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n{\n    gl_Position = mvpMatrix * position;\n"
            + "    textureCoordinate = (texMatrix * inputTextureCoordinate).xy;\n}";
    /**
     * mix uses the mask's alpha, so 0 shows base, 1 shows result and 0.5 gives an even blend. draw
     * never sets mode, so the program keeps the last value set on it, which is 0 after linking.
     */
    public static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform int mode;\n"
            + "void main()\n{\n    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    if (mode == 2) {\n        vec4 result = texture2D(inputImageTexture2, textureCoordinate);\n"
            + "        float mask = texture2D(inputImageTexture3, textureCoordinate).a;\n"
            + "        gl_FragColor = mix(base, result, mask);\n    } else {\n        gl_FragColor = base;\n    }\n}";

    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public int texture2Location;
    public int texture3Location;
    public int texMatrixLocation;
    public int mvpMatrixLocation;
    public int modeLocation;
    public float[] texMatrix = GlUtils.identityMatrix();
    public float[] mvpMatrix = GlUtils.identityMatrix();
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public ShortBuffer indexBuffer;
    /**
     * Only GL_TRIANGLES with a non-null indexBuffer draws indexed; any other value draws the
     * 4-vertex strip.
     */
    public int drawMode = GLES20.GL_TRIANGLE_STRIP;
    /**
     * This is the number of indices that draw passes; a value of 0 or less draws the whole
     * indexBuffer by its capacity.
     */
    public int indexCount;
    public int[] frameBuffers;
    public int[] frameTextures;
    public int outputWidth;
    public int outputHeight;

    public QuadFilter() {
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        texture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        texture3Location = GLES20.glGetUniformLocation(program, "inputImageTexture3");
        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "mvpMatrix");
        modeLocation = GLES20.glGetUniformLocation(program, "mode");
    }

    /** The mesh: positions (GL coordinates), its triangles and how many indices to draw; texture coordinates follow the positions when mapTexture. */
    public final void setMesh(float[] vertices, short[] indices, int count, boolean mapTexture) {
        vertexBuffer = GlUtils.toFloatBuffer(vertices);
        // When mapTexture is false, the earlier texCoordBuffer stays in place, so its vertex count
        // must still match the new positions.
        if (mapTexture) {
            float[] coords = new float[vertices.length];
            for (int i = 0; i < vertices.length; i++) {
                // Maps GL coordinates -1..1 to texture coordinates 0..1, so -1 gives 0, 0 gives
                // 0.5 and 1 gives 1. An undeformed mesh therefore shows the picture flat.
                coords[i] = vertices[i] * 0.5f + 0.5f;
            }
            texCoordBuffer = GlUtils.toFloatBuffer(coords);
        }
        indexBuffer = GlUtils.toShortBuffer(indices);
        indexCount = count;
    }

    public final void setMatrix(float[] matrix) {
        // A null matrix falls back to identity, so positions are drawn as given.
        mvpMatrix = matrix != null ? matrix : GlUtils.identityMatrix();
    }

    public final void draw(int textureId, float[] texMatrix, float[] mvpMatrix, FloatBuffer vertices, FloatBuffer texCoords) {
        GLES20.glUseProgram(program);
        GlUtil.bindTexture(textureLocation, textureId, 0);
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
        // Each buffer is rewound because GL reads client arrays from their current position.
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        texCoords.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        if (drawMode == GLES20.GL_TRIANGLES && indexBuffer != null) {
            indexBuffer.position(0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount > 0 ? indexCount : indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        } else {
            // Exactly four vertices are drawn, so both buffers need at least eight floats.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
    }

    public void release() {
        // The null checks let release run when no framebuffers or textures were made, and clearing
        // the fields stops a second call from deleting the same names again.
        if (frameTextures != null) {
            GLES20.glDeleteTextures(frameTextures.length, frameTextures, 0);
            frameTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
        GLES20.glDeleteProgram(program);
    }
}
