/*
 * Copies an input texture into the filter's framebuffer as one full-screen quad through the vertex
 * and texture matrices, with no makeup layers.
 */
package makeup.gpu;

import app.bitmap.FileShareUtils;
import gl.GlUtil;

import android.opengl.GLES20;

public final class ImageInputFilter extends BaseGlFilter {

    /**
     * Runs after the base constructor, so the program and framebuffer already exist when both
     * matrices are set to identity.
     */
    public ImageInputFilter(){
        vertexMatrix = GlUtil.createIdentityMatrix();
        texMatrix=GlUtil.createIdentityMatrix();

    }


    @Override public final String getFragmentShaderPath() {
        return GlUtil.readShaderSource(FileShareUtils.INSTANCE.getAppContext(), "shader/GPUImageInput3.glsl");
    }

    /**
     * Unlike the base render, this ignores layers and enableValue, and returns -1 rather than the
     * input when no framebuffer exists.
     */
    @Override public final int render(int textureId)  {
        if (framebuffers == null) return -1;
        GLES20.glViewport(0, 0, framebufferWidth, framebufferHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);

        GLES20.glUseProgram(program);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputTextureLoc, 0);
        uploadVertexMatrix();

        positionBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);

        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // This upload replaces the identity just sent by uploadVertexMatrix, so a non-null
        // vertexMatrix decides the vertex transform.
        if (vertexMatrix != null) {
            GLES20.glUniformMatrix4fv(vertexMatrixLoc, 1, false, vertexMatrix, 0);
        }
        if (texMatrix != null) {
            GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        }

        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glEnableVertexAttribArray(texCoordLoc);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        return outputTextures[0];
    }





}
